/*
 * Holds the views of one catalogue card so an adapter can fill in the picture, title, rating text
 * and bar, duration and enrollment count without looking them up each time. The constructor fills
 * every annotated field from the item view through ButterKnife.
 */
package com.lorbeno.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public class CatalogueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.idGroupPic)
    public ImageView groupPic;

    @BindView(R.id.idTitle)
    public TextView title;

    @BindView(R.id.idRating)
    public TextView rating;

    @BindView(R.id.idRatingBar)
    public RatingBarVectorFix ratingBar;

    @BindView(R.id.idDuration)
    public AppCompatTextView duration;

    @BindView(R.id.idEnrollments)
    public AppCompatTextView enrollments;

    @BindView(R.id.idCatalogueContainer)
    public CardView container;

    public CatalogueViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds CatalogueViewHolder_ViewBinding by class name and runs it. Every
        // id below must exist in itemView with a compatible view type, or construction throws.
        ButterKnife.bind(this, itemView);
    }
}
