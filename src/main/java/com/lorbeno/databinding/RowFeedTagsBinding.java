/*
 * Binds a layout whose root is itself the feed-tags RecyclerView, so the single exposed view and
 * the root are the same object. inflate loads row_feed_tags, and bind only checks for null and
 * casts.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class RowFeedTagsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  private RowFeedTagsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tagsRecyclerView) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_feed_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeedTagsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. Without this check the cast below would
    // accept null and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so a root of another class throws ClassCastException here.
    RecyclerView tagsRecyclerView = (RecyclerView) rootView;

    return new RowFeedTagsBinding((RecyclerView) rootView, tagsRecyclerView);
  }
}
