/*
 * Lists free groups as rows with a picture, name and member count, and reports join taps by
 * position. Every row uses the list item layout with the free explore holder. The join view and
 * its label are optional in that layout, and the divider is hidden under the last row.
 */
package com.lorbeno.adapter.explore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.exploreNew.ExploreHorizontalViewHolderFree;
import com.lorbeno.model.explore.ExploreDataItem;

import java.util.List;

/**
 * Adapter for {@link RecyclerView} to display free groups.
 */
public class ExploreRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ExploreDataItem> list;
    private FreeGroupClickListener listener;

    public ExploreRVAdapter(Context context, List<ExploreDataItem> list, FreeGroupClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so RecyclerView does not call onBindViewHolder for it.
        if (list.size() > 0)
            return list.size();
        else
            return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.row_explore_list_item, viewGroup, false);
        return new ExploreHorizontalViewHolderFree(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The font is created from assets on every bind. It is applied to the title, the count
        // and, when present, the join label.
        final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        final ExploreHorizontalViewHolderFree viewHolder = (ExploreHorizontalViewHolderFree) holder;
        final ExploreDataItem item = list.get(position);
        GlideApp.with(context)
                .load(item.getGpic())
                .placeholder(R.drawable.ic_empty_thumbnail)
                .into(viewHolder.image);
        viewHolder.title.setTypeface(tf);
        viewHolder.memberCount.setTypeface(tf);
        if (viewHolder.join_group_textview != null) {
            viewHolder.join_group_textview.setTypeface(tf);
        }
        viewHolder.title.setText(item.getName());
        // A size of 25 shows as "25 Members".
        viewHolder.memberCount.setText(item.getSize() + " Members");
        if (viewHolder.join != null) {
            // Only the position is passed, so the listener has to look the group up in its own
            // reference to the list.
            viewHolder.join.setOnClickListener(v -> listener.onFreeGroupClick(position));
        }
        // With five items, only position 4 hides its divider. The else branch restores the divider
        // because a recycled row may still carry the hidden state.
        if (position == list.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    public interface FreeGroupClickListener {
        void onFreeGroupClick(int pos);
    }
}
