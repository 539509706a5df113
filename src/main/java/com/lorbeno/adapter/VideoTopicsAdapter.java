/*
 * Lists video topics, showing each topic's name and a status icon picked by its status number. The
 * ViewHolder forwards taps to a registered ClickListener together with the topic entity at that
 * position, and forwards long presses with the position only. Both handlers ignore holders that
 * are not bound to a position, and both throw if no listener is set. setTopics replaces the
 * backing list without refreshing the view.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.model.video.VideoTopics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A custom {@link RecyclerView.Adapter} class.
 * Extends RecyclerView.Adapter with the generic type
 * being a video topic Viewholder class.
 */
public class VideoTopicsAdapter extends RecyclerView.Adapter<VideoTopicsAdapter.ViewHolder> {

    /**
     * This static map is shared across instances and refilled by every constructor call; statuses
     * other than 1, 2 or 3 map to null and show no icon.
     */
    private static final HashMap<Integer,Drawable> colors=new LinkedHashMap<>();

    private ArrayList<VideoTopics.DataEntity.TopicsEntity> topics;
    private ClickListener clickListener;
    private Context mContext;

    /**
     * Constructor definition of the overriding class
     * @param topics The list of {@link VideoTopics.DataEntity.TopicsEntity}
     * @param context A {@link Context} object for initialization of children views
     */
    public VideoTopicsAdapter(ArrayList<VideoTopics.DataEntity.TopicsEntity> topics, Context context) {
        this.topics = topics;
        mContext = context;
        Drawable pending = AppCompatDrawableManager.get().getDrawable(context,R.drawable.ic_video_pending);
        Drawable waiting = AppCompatDrawableManager.get().getDrawable(context,R.drawable.ic_video_pending);
        Drawable completed= AppCompatDrawableManager.get().getDrawable(context,R.drawable.ic_video_completed);
        colors.put(1,pending);
        colors.put(2,waiting);
        colors.put(3,completed);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The displayed name comes from the nested topic data object, not from the list entry
        // itself.
        VideoTopics.DataEntity.TopicsEntity.TopicsDataEntity topic= topics.get(position).getTpc();
        holder.title.setText(topic.getName());
        // Status 3 shows the completed icon, and statuses 1 and 2 both show the pending icon.
        holder.readStatus.setImageDrawable(colors.get(topics.get(position).getSt()));
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, VideoTopics.DataEntity.TopicsEntity topics, View v);
        void onLongItemClick(int position, View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView readStatus;
        TextView title;
        View endLine;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.videotut_title);
            readStatus = itemView.findViewById(R.id.videotut_image_status);
            endLine = itemView.findViewById(R.id.video_navigation_line_end);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener check comes first, so a tap without a registered listener throws even
            // when the holder has no position.
            if (null != clickListener) {
                int position = getAdapterPosition();
                // NO_POSITION appears while the holder is detached or its data is changing; such
                // taps are dropped rather than indexing the list with -1.
                if (position != RecyclerView.NO_POSITION)
                    clickListener.onItemClick(position, topics.get(position), v);
            }
            else throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != clickListener) {
                // Long presses get the same position guard and are consumed by returning true,
                // even when dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    clickListener.onLongItemClick(getAdapterPosition(), v);
            }
            else throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            return true;
        }
    }

    /**
     * This returns the adapter's own list object, not a copy.
     */
    public ArrayList<VideoTopics.DataEntity.TopicsEntity> getVideoTut() {
        return topics;
    }

    /**
     * Only the reference is replaced; the caller must notify the adapter for the rows to redraw.
     */
    public void setTopics(ArrayList<VideoTopics.DataEntity.TopicsEntity> topics) {
        this.topics = topics;
    }
}
