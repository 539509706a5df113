/*
 * Wraps the row_future layout, whose FrameLayout root has no child views with ids to bind, so the
 * binding only carries the root returned by getRoot.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class RowFutureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RowFutureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout itself because attachToRoot is false; addView attaches
    // it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_future, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFutureBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding whose root is null,
    // since no lookup runs to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowFutureBinding((FrameLayout) rootView);
  }
}
