/*
 * Holds a row of tags: it binds a nested RecyclerView and gives it the caller's layout manager and
 * a TagsAdapter created with null data. It exposes that adapter so callers can fill it later, and
 * it adds horizontal overscroll.
 */
package com.lorbeno.holders.feed;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.feed.TagsAdapter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FeedTopicsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tags_recycler_view)
    public RecyclerView recyclerViewTags;


    private final TagsAdapter tagsAdapter;


    public FeedTopicsHolder(View itemView, RecyclerView.LayoutManager mLayoutManager,
                            TagsAdapter.TagsClickListener listener) {

        super(itemView);

        // Binding must run first, because recyclerViewTags is null until then.
        ButterKnife.bind(this, itemView);

        // A RecyclerView cannot share a layout manager that is already attached to another one, so
        // each holder needs its own instance.
        recyclerViewTags.setLayoutManager(mLayoutManager);
        recyclerViewTags.setHasFixedSize(true);

        // One adapter is made per holder and reused across binds through getTagsAdapter.
        tagsAdapter = new TagsAdapter(null, listener, false);
        recyclerViewTags.setAdapter(tagsAdapter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            OverScrollDecoratorHelper.setUpOverScroll(recyclerViewTags, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        }

    }


    public TagsAdapter getTagsAdapter() {
        return tagsAdapter;
    }
}
