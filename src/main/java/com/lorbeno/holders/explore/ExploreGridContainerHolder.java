/*
 * Hosts one horizontally scrolling inner list of explore items inside an outer list. The
 * constructor binds the inner RecyclerView, turns the supplied layout manager horizontal, adds the
 * given decoration and an overscroll effect, and attaches a new SearchGridAdapter for the given
 * section. Callers reach that adapter through getGridAdapter.
 */
package com.lorbeno.holders.explore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.searchgroup.SearchAdapter;
import com.lorbeno.adapter.searchgroup.SearchGridAdapter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ExploreGridContainerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerViewExploreInner) public RecyclerView recyclerViewInner;

    private SearchGridAdapter gridAdapter;


    public ExploreGridContainerHolder(View itemView, LinearLayoutManager layoutManager, RecyclerView.ItemDecoration gridLayoutManagerItemDecoration, int sectionPosition, SearchAdapter.ExploreClickListener exploreClickListener, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        gridAdapter = new SearchGridAdapter(sectionPosition, exploreClickListener, context);

        /* setting layout manager */
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A LayoutManager can be attached to only one RecyclerView, so each holder needs its own
        // instance.
        recyclerViewInner.setLayoutManager(layoutManager);

        /* setting item decoration */
        recyclerViewInner.addItemDecoration(gridLayoutManagerItemDecoration);

        // Tells RecyclerView that adapter changes never alter the inner list's own size, which
        // lets it skip re-measuring the list on those changes.
        recyclerViewInner.setHasFixedSize(true);

        /* setting overscroll effect */
        OverScrollDecoratorHelper.setUpOverScroll(recyclerViewInner, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        /* setting adapter */
        recyclerViewInner.setAdapter(gridAdapter);
    }


    public SearchGridAdapter getGridAdapter() {
        return gridAdapter;
    }
}
