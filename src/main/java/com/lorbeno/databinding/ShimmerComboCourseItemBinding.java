/*
 * Wraps the shimmer_combo_course_item layout, whose root CardView is its only bound view, so bind
 * casts the root instead of searching children and stores it under two fields.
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

public final class ShimmerComboCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idComboCourseItem;

  private ShimmerComboCourseItemBinding(@NonNull CardView rootView,
      @NonNull CardView idComboCourseItem) {
    this.rootView = rootView;
    this.idComboCourseItem = idComboCourseItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerComboCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerComboCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_combo_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerComboCourseItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // idComboCourseItem and rootView are the same CardView; a root of another type throws
    // ClassCastException.
    CardView idComboCourseItem = (CardView) rootView;

    return new ShimmerComboCourseItemBinding((CardView) rootView, idComboCourseItem);
  }
}
