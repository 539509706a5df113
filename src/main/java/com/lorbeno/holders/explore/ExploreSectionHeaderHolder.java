/*
 * Shows a section title and a more button in a semibold font loaded from assets. A tap on more is
 * reported to the click listener together with the section item at this row's adapter position.
 */
package com.lorbeno.holders.explore;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.searchgroup.SearchAdapter;
import com.lorbeno.model.explore.ExploreSectionsItem;

import java.util.List;

/**
 * @class ExploreSectionHeaderHolder
 * 1. ButterKnife view binding
 * 2. setting custom font
 * 3. handling more button click action
 */

public class ExploreSectionHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.titleTag) public TextView sectionHeading;
    @BindView(R.id.more_button) public TextView moreButton;

    Typeface fontBold;

    public ExploreSectionHeaderHolder(View view, final List<Object> exploreSectionsItems, final SearchAdapter.ExploreClickListener exploreClickListener ) {
        super(view);
        ButterKnife.bind(this, view);

        // The font file is loaded again for every holder created.
        fontBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");

        sectionHeading.setTypeface(fontBold);
        moreButton.setTypeface(fontBold);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;

                if (exploreClickListener == null)
                    return;

                // The list mixes object types and is indexed by adapter position, so it must line
                // up with the adapter. Rows whose entry is not an ExploreSectionsItem ignore the
                // tap.
                Object sectionItem = exploreSectionsItems.get(getAdapterPosition());

                if (sectionItem instanceof ExploreSectionsItem)
                    exploreClickListener.onSectionMoreClick(getAdapterPosition(), moreButton, (ExploreSectionsItem) sectionItem);
            }
        });
    }
}
