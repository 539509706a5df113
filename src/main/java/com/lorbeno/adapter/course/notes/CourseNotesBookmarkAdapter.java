/*
 * Shows a list of notes as rows of lecture name, note text and playback time, and routes taps two
 * ways. Tapping the row posts an OnNoteItemClickEvent on the default EventBus. The option icon
 * calls the NotesListener given to the constructor with the row position and note. Notes without
 * an id are dimmed and their option icon is disabled.
 */
package com.lorbeno.adapter.course.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.db.Note;
import com.lorbeno.eventbus.note.OnNoteItemClickEvent;
import com.lorbeno.fragments.courses.notes.AddNotesBookamrkVideoSheet;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseNotesBookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Note> noteList;
    private Context context;
    private NotesListener clickListener;
    String chapterName;

    public CourseNotesBookmarkAdapter(Context context, String chapterName, List<Note> noteList, NotesListener clickListener) {
        this.chapterName = chapterName;
        this.noteList = noteList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses the same layout whatever viewType is, so onBindViewHolder always receives
        // a NotesViewHolder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_notes, parent, false);
        return new NotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotesViewHolder) {
            bindNotesHolder((NotesViewHolder) holder, position);
        }
    }

    private void bindNotesHolder(NotesViewHolder holder, int position) {
        Note noteData = noteList.get(position);

        holder.txtHead.setText(noteData.getLecutureName());
        holder.txtSubhead.setText(noteData.getNoteString());
        // Stored milliseconds are turned into a time string by
        // AddNotesBookamrkVideoSheet.getCurrentPlaybackTime, so the row uses that sheet's time
        // format.
        holder.txtTime.setText(AddNotesBookamrkVideoSheet.getCurrentPlaybackTime(noteData.getMillis()));
        // For a null or empty id, alpha drops to 0.4 and the option icon stops taking clicks, but
        // the row itself still posts its event.
        if (noteData.get_id() != null && !noteData.get_id().isEmpty()) {
            holder.consHolder.setAlpha(1f);
            holder.imgOption.setEnabled(true);
        } else {
            holder.consHolder.setAlpha(.4f);
            holder.imgOption.setEnabled(false);
        }
        // The lambda captures the position from bind time, so the listener receives the index the
        // row had when it was last bound.
        holder.imgOption.setOnClickListener(v -> clickListener.onNotesOptionClick(position, noteData));
        holder.consHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnNoteItemClickEvent(noteData));
            }
        });
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    class NotesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_head)
        TextView txtHead;
        @BindView(R.id.txt_subhead)
        TextView txtSubhead;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.img_option)
        ImageView imgOption;
        @BindView(R.id.consHolder)
        ConstraintLayout consHolder;

        public NotesViewHolder(View view) {
            super(view);
            // Binding fills the @BindView fields through the matching _ViewBinding class before
            // the adapter reads them.
            ButterKnife.bind(this, view);
        }
    }

    public interface NotesListener {
        void onNotesOptionClick(int position, Note note);
    }
}
