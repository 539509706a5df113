/*
 * Wraps the course_sheet_notes_bookmark layout in an object that holds its root ConstraintLayout
 * and seven child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind. bind looks up each child by id under the root and wraps the
 * layout_nothing child in its own LayoutNothingBinding. It then returns a complete instance, or
 * throws for the first id it cannot find. No state is kept beyond these final references.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseSheetNotesBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LayoutNothingBinding layoutNothing;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerSort;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView txtCourse;

  @NonNull
  public final TextView txtTitle;

  private CourseSheetNotesBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull LayoutNothingBinding layoutNothing,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerSort,
      @NonNull Spinner spinnerType, @NonNull TextView txtCourse, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutNothing = layoutNothing;
    this.recyclerView = recyclerView;
    this.spinnerSort = spinnerSort;
    this.spinnerType = spinnerType;
    this.txtCourse = txtCourse;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSheetNotesBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSheetNotesBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below by addView. So when
    // attachToParent is true, a null parent fails with a NullPointerException on that call.
    View root = inflater.inflate(R.layout.course_sheet_notes_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSheetNotesBookmarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_close;
      // findViewById searches rootView and all its descendants, and the lookup order fixes which
      // id is reported. With both spinner_sort and txt_title absent, id still holds
      // R.id.spinner_sort when the block is left.
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_nothing;
      View layoutNothing = rootView.findViewById(id);
      if (layoutNothing == null) {
        break missingId;
      }
      LayoutNothingBinding binding_layoutNothing = LayoutNothingBinding.bind(layoutNothing);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = rootView.findViewById(id);
      if (spinnerSort == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.txt_course;
      TextView txtCourse = rootView.findViewById(id);
      if (txtCourse == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CourseSheetNotesBookmarkBinding((ConstraintLayout) rootView, imgClose,
          binding_layoutNothing, recyclerView, spinnerSort, spinnerType, txtCourse, txtTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
