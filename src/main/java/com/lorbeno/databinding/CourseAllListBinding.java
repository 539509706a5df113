/*
 * Wraps an inflated course_all_list layout in a holder whose public fields point at its list,
 * progress bar, empty-state image and text, and swipe-hint image and text. Both inflate methods
 * build the layout and hand its root to bind. bind looks up each required child by id and creates
 * the holder only when every lookup succeeds. The root also serves as containerGenericList, so
 * that field and getRoot return the same ConstraintLayout.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseAllListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view, cast to ConstraintLayout, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerGenericList;

  @NonNull
  public final RecyclerView genericList;

  @NonNull
  public final ImageView imageViewNoContent;

  @NonNull
  public final ImageView imageViewSwipeForCourse;

  @NonNull
  public final ProgressBar progressBarGeneric;

  @NonNull
  public final TextView textViewNoContent;

  @NonNull
  public final TextView textViewSwipeForCourse;

  private CourseAllListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerGenericList, @NonNull RecyclerView genericList,
      @NonNull ImageView imageViewNoContent, @NonNull ImageView imageViewSwipeForCourse,
      @NonNull ProgressBar progressBarGeneric, @NonNull TextView textViewNoContent,
      @NonNull TextView textViewSwipeForCourse) {
    this.rootView = rootView;
    this.containerGenericList = containerGenericList;
    this.genericList = genericList;
    this.imageViewNoContent = imageViewNoContent;
    this.imageViewSwipeForCourse = imageViewSwipeForCourse;
    this.progressBarGeneric = progressBarGeneric;
    this.textViewNoContent = textViewNoContent;
    this.textViewSwipeForCourse = textViewSwipeForCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and parent is passed only so the root gets layout
    // params that fit it. With true, LayoutInflater would return the parent instead of the
    // layout's root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.course_all_list, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
    // which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseAllListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is checked, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout containerGenericList = (ConstraintLayout) rootView;

      // findViewById searches the root and its descendants. Each id is stored before its lookup so
      // that a failed check can report it.
      id = R.id.generic_list;
      RecyclerView genericList = rootView.findViewById(id);
      if (genericList == null) {
        break missingId;
      }

      id = R.id.imageView_no_content;
      ImageView imageViewNoContent = rootView.findViewById(id);
      if (imageViewNoContent == null) {
        break missingId;
      }

      id = R.id.imageView_swipe_for_course;
      ImageView imageViewSwipeForCourse = rootView.findViewById(id);
      if (imageViewSwipeForCourse == null) {
        break missingId;
      }

      id = R.id.progressBar_generic;
      ProgressBar progressBarGeneric = rootView.findViewById(id);
      if (progressBarGeneric == null) {
        break missingId;
      }

      id = R.id.textView_no_content;
      TextView textViewNoContent = rootView.findViewById(id);
      if (textViewNoContent == null) {
        break missingId;
      }

      id = R.id.textView_swipe_for_course;
      TextView textViewSwipeForCourse = rootView.findViewById(id);
      if (textViewSwipeForCourse == null) {
        break missingId;
      }

      return new CourseAllListBinding((ConstraintLayout) rootView, containerGenericList,
          genericList, imageViewNoContent, imageViewSwipeForCourse, progressBarGeneric,
          textViewNoContent, textViewSwipeForCourse);
    }
    // Reached only through a break, so id holds the id of the first view not found.
    // getResourceName turns it into a readable package:type/name string. For example, if
    // generic_list is found but imageView_no_content is not, the message names
    // imageView_no_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
