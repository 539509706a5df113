/*
 * Holds a row view that has no fields of its own to bind, so the ButterKnife call finds nothing to
 * attach.
 */
package com.lorbeno.holders.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class EmptyHolder extends RecyclerView.ViewHolder {


    public EmptyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
