/*
 * Lists ParcelableHelper results in rows that each show an image, a group name and a member count,
 * and reports row taps to a listener. The adapter keeps the ArrayList passed to its constructor
 * rather than a copy, so add and clear also change the caller's list, and each notifies
 * RecyclerView of the matching change. getItem lets a click handler map the reported position back
 * to its item.
 */
package com.lorbeno.adapter.searchgroup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorbeno.R;
import com.lorbeno.helper.ParcelableHelper;
import com.lorbeno.helper.glide.GlideApp;

import java.util.ArrayList;

public class SeeMoreAdapter extends RecyclerView.Adapter<SeeMoreAdapter.ResultViewHolder> {


    private ArrayList<ParcelableHelper> myList;
    /**
     * The listener belongs to this adapter and receives clicks from its own holders only.
     */
    private onRecommendedGroupsClickListener listener;
    /**
     * Resolved once in the constructor and applied to every row image.
     */
    private final int cornerRadius;
    private Context context;

    public SeeMoreAdapter(Context context, ArrayList<ParcelableHelper> myList, onRecommendedGroupsClickListener listener) {

        this.context = context;
        this.myList = myList;
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.keyline_4x);
        this.listener = listener;
    }

    @Override
    public SeeMoreAdapter.ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Requires an Activity context; any other Context fails the cast here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        return new ResultViewHolder(inflater.inflate(R.layout.row_explore_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, int position) {

        final ParcelableHelper item = myList.get(position);
        String imageURl = item.getImageURl();
        // Crops to the view, then rounds all four corners; the placeholder stays until the image
        // arrives.
        GlideApp.with(holder.itemView)
                .load(imageURl)
                .transforms(new CenterCrop(), new RoundedCorners(cornerRadius))
                .placeholder(R.drawable.bg_dark_cream_round)
                .into(holder.imageView);

        holder.groupNameTextView.setText(item.getGroupName());
        // The group size fills the format argument of the explore_group_members string.
        holder.group_member_count.setText(context.getString(R.string.explore_group_members, item.getGroupSize()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return myList != null ? myList.size() : 0;
    }


    /**
     * The index is read before adding, so it is the new item's position, for example 5 for a list
     * of 5.
     */
    public void add(ParcelableHelper item) {
        int index = myList.size();
        myList.add(item);
        notifyItemInserted(index);
    }


    /**
     * Empties the list before a new query, so its first page is added from position 0.
     */
    public void clear() {
        myList.clear();
        notifyDataSetChanged();
    }

    /**
     * Helper method to retrieve data at position
     *
     * @param pos adapter position
     * @return the item at that position
     */
    public ParcelableHelper getItem(final int pos) {
        return this.myList.get(pos);
    }


    class ResultViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView groupNameTextView, group_member_count;
        LinearLayout joinGroup;

        ResultViewHolder(final View itemView) {

            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.group_img);
            groupNameTextView = (TextView) itemView.findViewById(R.id.group_title);
            group_member_count = (TextView) itemView.findViewById(R.id.group_member_count);
            joinGroup = (LinearLayout) itemView.findViewById(R.id.group_join_button);
            // Taps anywhere on the row reach the listener, not just taps on the join button.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // The position is read when the tap happens, so it follows inserts made
                        // after binding. It is RecyclerView.NO_POSITION (-1) while the row is
                        // being removed.
                        listener.onItemClick(getAdapterPosition(), itemView);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position and the tapped row view; getItem(position) returns the
     * matching item.
     */
    public interface onRecommendedGroupsClickListener {

        void onItemClick(int position, View v);
    }
}
