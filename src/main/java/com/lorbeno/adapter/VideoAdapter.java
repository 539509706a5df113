/*
 * Lists tutorial items, showing each item's chapter name and a status icon picked by its status
 * number. Callers change the list through addTuts, deleteTuts, deleteAllData and swapData, and
 * each of these tells the RecyclerView what changed. The constructor and setTuts only store the
 * reference. Taps and long presses are forwarded to a ClickListener with the adapter position, and
 * that listener must be registered before any row is touched.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.model.video.ChapterEntity;
import com.lorbeno.model.video.Tutorials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A custom {@link RecyclerView.Adapter} class.
 * Extends RecyclerView.Adapter with the generic type
 * being a video tutorial Viewholder class.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * This static map is shared by every instance. Each constructor call refills keys 1 to 3 with
     * drawables from its own context. A status with no key yields null, which leaves the icon
     * empty.
     */
    private static final HashMap<Integer,Drawable> colors=new LinkedHashMap<>();

    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    private List<Tutorials.DataEntity.ItemsEntity> tuts;
    private ClickListener clickListener;
    private Context mContext;

    /**
     * Constructor definition of the overriding class
     * @param tuts The list of {@link Tutorials.DataEntity.ItemsEntity}
     * @param context A {@link Context} object for initialization of children views
     */
    public VideoAdapter(List<Tutorials.DataEntity.ItemsEntity> tuts, Context context) {
        this.tuts = tuts;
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
        ChapterEntity videoTut=tuts.get(position).getChapter();
        holder.title.setText(videoTut.getName());
        // For example, an item with status 3 gets the completed drawable, while status 1 or 2 gets
        // the pending one.
        holder.readStatus.setImageDrawable(colors.get(tuts.get(position).getSt()));
    }

    @Override
    public int getItemCount() {
        return tuts == null ? 0 : tuts.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        ImageView readStatus;
        TextView title;
        View endLine;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.videotut_title);
            readStatus = (ImageView) itemView.findViewById(R.id.videotut_image_status);
            endLine = itemView.findViewById(R.id.video_navigation_line_end);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap throws ExceptionInInitializerError instead of being
            // ignored.
            if (null != VideoAdapter.this.clickListener)
                clickListener.onItemClick(getAdapterPosition(),v);
            else throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != VideoAdapter.this.clickListener)
                clickListener.onItemLongClick(getAdapterPosition(),v);
            else throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public List<Tutorials.DataEntity.ItemsEntity> getVideoTut() {
        return tuts;
    }

    /**
     * No notify call is made here, so the caller must refresh the RecyclerView after swapping
     * lists.
     */
    public void setTuts(List<Tutorials.DataEntity.ItemsEntity> tuts) {
        this.tuts = tuts;
    }

    /**
     * The list is cleared in place, which also empties the same list object returned earlier by
     * getVideoTut.
     */
    public void deleteAllData() {
        if (tuts == null) {
            return;
        }
        tuts.clear();
        notifyDataSetChanged();
    }

    public void deleteTuts(ChapterEntity chapterEntity) {
        Tutorials.DataEntity.ItemsEntity itemsEntity = new Tutorials.DataEntity.ItemsEntity();
        itemsEntity.setChapter(chapterEntity);
        itemsEntity.setSt(1);
        if (tuts == null) {
            return;
        }
        // Only the first item whose chapter id equals the given id is removed; an unknown id
        // leaves the list unchanged.
        int pos = getTutorialPosById(chapterEntity.getId());
        if (pos == -1) {
            return;
        }
        tuts.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * This is a linear scan returning the first match or -1; it needs a non-null list, which
     * deleteTuts checks before calling it.
     */
    public int getTutorialPosById(String id) {
        for (int i = 0; i < tuts.size(); i++) {
            if (tuts.get(i).getChapter().getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public void addTuts(ChapterEntity chapterEntity) {
        // A null chapter adds nothing and only forces a full redraw.
        if (chapterEntity == null) {
            notifyDataSetChanged();
            return;
        }
        Tutorials.DataEntity.ItemsEntity itemsEntity = new Tutorials.DataEntity.ItemsEntity();
        itemsEntity.setChapter(chapterEntity);
        // New entries start with status 1, so they show the pending icon.
        itemsEntity.setSt(1);
        if (tuts == null) {
            tuts = new ArrayList<>();
        }
        tuts.add(itemsEntity);
        // The new item is at the last index; for example, a list of 4 grows to 5 and position 4 is
        // reported as inserted.
        notifyItemInserted(tuts.size() - 1);
        for (Tutorials.DataEntity.ItemsEntity itemsEntity1 : tuts) {
            Log.d("addTut", "addTuts: " + getItemCount() + " tut::" + itemsEntity1.getChapter().getName());
        }
    }

    public void swapData(Tutorials tutorials) {
        if (tutorials != null) {
            // This requires getData() to be non-null; a null Tutorials sets the list to null,
            // giving zero rows.
            tuts = tutorials.getData().getItems();
        }
        else {
            tuts = null;
        }
        notifyDataSetChanged();
    }
}
