/*
 * Sets and clears the tags RecyclerView field of a FeedTopicsHolder. findRequiredViewAsType throws
 * if the view is missing or is not a RecyclerView.
 */
package com.lorbeno.holders.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class FeedTopicsHolder_ViewBinding implements Unbinder {
    private FeedTopicsHolder target;

    public FeedTopicsHolder_ViewBinding(FeedTopicsHolder target, View source) {
        this.target = target;

        target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'recyclerViewTags'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedTopicsHolder target = this.target;
        // Unbinding twice throws rather than silently nulling an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewTags = null;
    }
}
