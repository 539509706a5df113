/*
 * Binds the item_course_button layout, a ConstraintLayout holding a button and a progress bar, to
 * an object with one typed field per child. Both inflate overloads inflate the layout and hand its
 * root to bind, which does the lookups and fails on the first child it cannot find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemCourseButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ProgressBar idLoader;

  private ItemCourseButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ProgressBar idLoader) {
    this.rootView = rootView;
    this.btn = btn;
    this.idLoader = idLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only shapes the layout params. Attaching happens in the
    // next step, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The checks run btn first and idLoader second, so if both are absent the error names btn.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.idLoader;
      ProgressBar idLoader = rootView.findViewById(id);
      if (idLoader == null) {
        break missingId;
      }

      return new ItemCourseButtonBinding((ConstraintLayout) rootView, btn, idLoader);
    }
    // id is left at the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
