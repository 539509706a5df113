/*
 * Builds a mixed RecyclerView list from entries of different kinds kept in one List<Object>.
 * Callers append rows in display order through addSectionHeader, addGridSection and addDataItems,
 * and each of those notifies one insertion at the end. getItemViewType classifies each entry by
 * its runtime type and by whether its data is null. onCreateViewHolder maps that type to a holder,
 * and onBindViewHolder fills the holder from the same entry. The click listener given to the
 * constructor is handed to every holder created, and two holder kinds also receive the adapter's
 * list itself.
 */
package com.lorbeno.adapter.searchgroup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.holders.explore.ExploreGridContainerHolder;
import com.lorbeno.holders.explore.ExploreSectionHeaderHolder;
import com.lorbeno.holders.explore.SearchGroupHolder;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.model.explore.ExploreSectionsItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HORIZONTAL_GRID = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_SECTION_HEADER = 3;

    private List<Object> list = new ArrayList<>();
    private final int cornerRadius;
    /**
     * Screen width in pixels, or -1 when the adapter was built with a non-Activity context; it is
     * passed unchanged to each ExploreGridContainerHolder.
     */
    private final int width;
    private final int dimen16;
    private ExploreClickListener listener;

    private Context context;


    public SearchAdapter(Context context, ExploreClickListener listener) {
        this.context = context;
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.keyline_4x);
        dimen16 = context.getResources().getDimensionPixelSize(R.dimen.keyline_12x);
        this.listener = listener;
        // The width is read from the Activity's default display; any other Context leaves it at
        // -1.
        if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity)context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
        } else {
            width = -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_NORMAL and TYPE_HORIZONTAL_GRID inflate the same container layout and differ only
        // in the holder that wraps it.
        switch (viewType) {
            case TYPE_NORMAL:
                View itemView2 = LayoutInflater.from(context).inflate(R.layout.row_explore_grid_container, parent, false);
                return new SearchGroupHolder(itemView2, listener, list);
            case TYPE_HORIZONTAL_GRID:
                View itemView = LayoutInflater.from(context).inflate(R.layout.row_explore_grid_container, parent, false);
                // A fresh LinearLayoutManager is built for every grid holder created, rather than
                // one shared instance.
                LinearLayoutManager manager=new LinearLayoutManager(context);
                return new ExploreGridContainerHolder(itemView, manager,
                        new RecyclerViewMargin(dimen16), width, listener, context);
            case TYPE_SECTION_HEADER:
                View itemView3 = LayoutInflater.from(context).inflate(R.layout.row_explore_section_header, parent, false);
                return new ExploreSectionHeaderHolder(itemView3, list, listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       if(holder instanceof SearchGroupHolder){

        }
        else if (holder instanceof ExploreSectionHeaderHolder) {
            // Header entries are the copies made by addSectionHeader, so only name and next are
            // set. The more button is VISIBLE when next is null or empty and INVISIBLE, which
            // keeps its space, otherwise.
            ExploreSectionsItem dataItem = (ExploreSectionsItem) list.get(position);
            if (dataItem.getNext() == null || dataItem.getNext().isEmpty()) {
                ((ExploreSectionHeaderHolder) holder).moreButton.setVisibility(View.VISIBLE);
            } else {
                ((ExploreSectionHeaderHolder) holder).moreButton.setVisibility(View.INVISIBLE);
            }
            ((ExploreSectionHeaderHolder) holder).sectionHeading.setText(dataItem.getName());
        } else if (holder instanceof ExploreGridContainerHolder) {
            // Grid entries are the items passed to addGridSection. Their data list is pushed into
            // the holder's inner adapter on every bind, so a recycled holder shows the new
            // section's items.
            ExploreSectionsItem dataItem = (ExploreSectionsItem) list.get(position);
            ((ExploreGridContainerHolder)holder).getGridAdapter().setDataItems(dataItem.getData());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The order of checks matters: an ExploreSectionsItem with null data is a header, any other
     * ExploreSectionsItem is a horizontal grid, and an ArrayList entry from addDataItems is a
     * TYPE_NORMAL row.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof ExploreSectionsItem && ((ExploreSectionsItem) item).getData() == null) {
            return TYPE_SECTION_HEADER;
        } else if (item instanceof ExploreSectionsItem) {
            return TYPE_HORIZONTAL_GRID;
        }
        else if(item instanceof  ArrayList)
        {
            return TYPE_NORMAL;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Appends a header row by copying only the name and next link into a new ExploreSectionsItem.
     * Its data stays null, which is what makes getItemViewType classify it as TYPE_SECTION_HEADER.
     * The size is taken before adding, so with 3 rows the header is stored and notified at
     * position 3.
     */
    public void addSectionHeader(ExploreSectionsItem dataItems) {
        int size = list.size();
        ExploreSectionsItem item = new ExploreSectionsItem();
        item.setName(dataItems.getName());
        item.setNext(dataItems.getNext());
        list.add(item);
        notifyItemInserted(size);
    }

    /**
     * Appends the section object itself: with non-null data it becomes a TYPE_HORIZONTAL_GRID row,
     * while null data would make it a header.
     */
    public void addGridSection(ExploreSectionsItem item) {
        int index = list.size();
        list.add(item);
        notifyItemInserted(index);
    }

    /**
     * getItemViewType recognises the entry added here by checking instanceof ArrayList.
     */
    public void addDataItems(List<ExploreDataItem> items) {
        int index = list.size();
        // the whole list is one row
        list.add(items);
        notifyItemInserted(index);
    }

    /**
     * Click callbacks handed to every holder this adapter creates; SearchGridAdapter takes the
     * same type for its item holders.
     */
    public interface ExploreClickListener {

        void onGridItemClick(int position, View v, ExploreDataItem groupItem);

        void onJoinClick(int position, View v, ExploreDataItem groupItem);

        void onSectionMoreClick(int position, View v, ExploreSectionsItem section);
    }
}
