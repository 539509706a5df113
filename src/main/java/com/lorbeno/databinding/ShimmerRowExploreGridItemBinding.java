/*
 * Binds the shimmer_row_explore_grid_item layout, whose root CardView is also exposed as
 * exploreGridContainer. No descendants are looked up, so bind only checks for null and casts, and
 * the inflate overloads pass the new root straight to it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ShimmerRowExploreGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, offered under a second name.
   */
  @NonNull
  public final CardView exploreGridContainer;

  private ShimmerRowExploreGridItemBinding(@NonNull CardView rootView,
      @NonNull CardView exploreGridContainer) {
    this.rootView = rootView;
    this.exploreGridContainer = exploreGridContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRowExploreGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerRowExploreGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout parameters; attaching waits for addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shimmer_row_explore_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerRowExploreGridItemBinding bind(@NonNull View rootView) {
    // Without id lookups there is no missing-view path, so a null root is reported directly with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    CardView exploreGridContainer = (CardView) rootView;

    return new ShimmerRowExploreGridItemBinding((CardView) rootView, exploreGridContainer);
  }
}
