/*
 * Wraps the shimmer_course_chapter_layout layout and exposes only its CardView root; bind looks up
 * no children and just checks and casts the root.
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

public final class ShimmerCourseChapterLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ShimmerCourseChapterLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCourseChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCourseChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; when attachToParent is true, addView attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_course_chapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCourseChapterLayoutBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this explicit check keeps a null root from becoming a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's top element is not a CardView, this cast throws ClassCastException.
    return new ShimmerCourseChapterLayoutBinding((CardView) rootView);
  }
}
