/*
 * Binds the shimmer_grid_simple_items layout, a LinearLayout root with no descendants referenced
 * by id, so the binding holds nothing but the root.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ShimmerGridSimpleItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerGridSimpleItemsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerGridSimpleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerGridSimpleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView attaches manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_grid_simple_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerGridSimpleItemsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId block. A null root is rejected explicitly, and a
    // root that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerGridSimpleItemsBinding((LinearLayout) rootView);
  }
}
