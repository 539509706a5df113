/*
 * Holds the views of one explore list row so an adapter can fill in its image, title, member
 * count, card and rating without looking each view up again on every bind. The constructor binds
 * every annotated field from the row view through ButterKnife.
 */
package com.lorbeno.holders.exploreNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;

public class ExploreHorizontalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.group_img)
    public ImageView image;

    @BindView(R.id.group_title)
    public TextView title;

    @BindView(R.id.group_member_count)
    public TextView memberCount;

    @BindView(R.id.explore_grid_container)
    public CardView container;

    /**
     * The rating bar and rating count are looked up as optional in the matching binding, so they
     * are null when the row layout lacks these ids; check before use.
     */
    @BindView(R.id.ratebar_explore_grid)
    public RatingBar ratingBar;

    @BindView(R.id.ratingcount)
    public TextView ratingcount;

    public ExploreHorizontalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
