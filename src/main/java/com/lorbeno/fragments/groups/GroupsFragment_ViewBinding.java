package com.lorbeno.fragments.groups;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

/**
 * Binds the list, empty state, FAB and refresh views of GroupsFragment from fragment_groups. All
 * are required, so a missing id or a wrong view type throws in the constructor.
 */
public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.errorWarningTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorWarningTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.imageView_empty_state, "field 'emptyImageView'", ImageView.class);
    target.firstScreenText = Utils.findRequiredViewAsType(source, R.id.feed_empty_text, "field 'firstScreenText'", TextView.class);
    target.firstTimeCreateButton = Utils.findRequiredViewAsType(source, R.id.firstTimeCreateButton, "field 'firstTimeCreateButton'", Button.class);
    target.firstTimeLayout = Utils.findRequiredViewAsType(source, R.id.firstTimeLayout, "field 'firstTimeLayout'", FrameLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'floatingActionButton'", FloatingActionButton.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.emptyStateBackground = Utils.findRequiredViewAsType(source, R.id.idEmptyStateBackground, "field 'emptyStateBackground'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.errorWarningTextView = null;
    target.emptyImageView = null;
    target.firstScreenText = null;
    target.firstTimeCreateButton = null;
    target.firstTimeLayout = null;
    target.floatingActionButton = null;
    target.swipeRefresh = null;
    target.emptyStateBackground = null;
  }
}
