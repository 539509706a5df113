package com.lorbeno.holders.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.searchgroup.SearchAdapter;
import com.lorbeno.model.explore.ExploreDataItem;

import java.util.List;

public class ExploreGridItemHolder extends RecyclerView.ViewHolder {

    public View container;
    @BindView(R.id.group_title) public TextView title;
    @BindView(R.id.group_member_count) public TextView memberCount;
    @BindView(R.id.group_img) public ImageView image;
    /**
     * Layouts without these ids leave these two fields null, so check them before use.
     */
    @BindView(R.id.ratebar_explore_grid) public @Nullable RatingBar ratingBar;
    @BindView(R.id.group_join_button) public @Nullable TextView joinButton;


    /**
     * 1. ButterKnife view binding
     * 2. fetching container reference
     * 3. handling card click
     * @param view
     */
    public ExploreGridItemHolder(View view, final List<Object> exploreDataItems, final SearchAdapter.ExploreClickListener exploreClickListener) {
        super(view);
        ButterKnife.bind(this, view);

        // Looked up directly rather than bound, so this is null if the layout has no such id.
        this.container = view.findViewById(R.id.explore_grid_container);

        /* card click listener */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJoinClick(exploreDataItems, exploreClickListener);
            }
        });
    }


    /**
     * handling card click
     * @param exploreDataItems - list of explore data objects
     * @param exploreClickListener - listener class
     */
    private void onJoinClick(List<Object> exploreDataItems, SearchAdapter.ExploreClickListener exploreClickListener) {

        if (exploreClickListener == null)
            return;

        /* checking if item position is valid or not */
        if (getAdapterPosition() == RecyclerView.NO_POSITION)
            return;

        /* returning the explore item object from object list */
        Object exploreIem = exploreDataItems.get(getAdapterPosition());

        if (exploreIem instanceof ExploreDataItem) {

            /* typecasting the object into explore data item */
            ExploreDataItem exploreDataItem = (ExploreDataItem) exploreIem;

            if (exploreDataItem.getUrl() == null)
                /* in this option user will redirect towards join the group */
                exploreClickListener.onJoinClick(getAdapterPosition(), itemView, exploreDataItem);
            else
                /* in this option user will redirect towards some url */
                exploreClickListener.onGridItemClick(getAdapterPosition(), itemView, exploreDataItem);
        }
    }
}
