/*
 * Wraps the graduation_wronged_row layout, whose only bound view is its LinearLayout root. There
 * are no child lookups, so bind only checks for null and casts.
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

public final class GraduationWrongedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GraduationWrongedRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationWrongedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationWrongedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graduation_wronged_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationWrongedRowBinding bind(@NonNull View rootView) {
    // With no findViewById call to dereference rootView, this check is the only thing that rejects
    // null. Without it, the cast below would accept null and create a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new GraduationWrongedRowBinding((LinearLayout) rootView);
  }
}
