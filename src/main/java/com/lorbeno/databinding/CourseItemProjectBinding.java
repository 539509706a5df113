/*
 * Gives typed access to the views of the course_item_project layout, whose root is a
 * RelativeLayout. It uses the same id names as the course_item binding for seven views, but has no
 * download, lock, bottom-round or top views. The inflate overloads inflate
 * R.layout.course_item_project and call bind. bind finds each view under the root and throws a
 * NullPointerException naming the first missing id. If all are found, it builds the binding
 * through the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

public final class CourseItemProjectBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, so callers can add the whole item to a
   * parent without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewCourseChapter;

  @NonNull
  public final CardView expandedViewCourse;

  @NonNull
  public final ImageView imageViewProjectStar;

  @NonNull
  public final LinearLayout linearLayoutExpandedCourse;

  @NonNull
  public final CircleProgressStateView progressCourseChapterSummary;

  @NonNull
  public final TextView textViewCourseChapter;

  @NonNull
  public final TextView textViewCourseChapterSummary;

  /**
   * Only bind calls this, and only once all seven lookups have returned non-null views; the final
   * fields never change afterwards.
   */
  private CourseItemProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewCourseChapter, @NonNull CardView expandedViewCourse,
      @NonNull ImageView imageViewProjectStar, @NonNull LinearLayout linearLayoutExpandedCourse,
      @NonNull CircleProgressStateView progressCourseChapterSummary,
      @NonNull TextView textViewCourseChapter, @NonNull TextView textViewCourseChapterSummary) {
    this.rootView = rootView;
    this.cardViewCourseChapter = cardViewCourseChapter;
    this.expandedViewCourse = expandedViewCourse;
    this.imageViewProjectStar = imageViewProjectStar;
    this.linearLayoutExpandedCourse = linearLayoutExpandedCourse;
    this.progressCourseChapterSummary = progressCourseChapterSummary;
    this.textViewCourseChapter = textViewCourseChapter;
    this.textViewCourseChapterSummary = textViewCourseChapterSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the addView below is the only attach path. A true
    // attachToParent with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.course_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemProjectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from card_view_course_chapter to textView_course_chapter_summary. The first null
    // breaks out of the block with id set to that view's id, so later views are never searched.
    missingId: {
      id = R.id.card_view_course_chapter;
      CardView cardViewCourseChapter = rootView.findViewById(id);
      if (cardViewCourseChapter == null) {
        break missingId;
      }

      id = R.id.expanded_view_course;
      CardView expandedViewCourse = rootView.findViewById(id);
      if (expandedViewCourse == null) {
        break missingId;
      }

      id = R.id.imageView_project_star;
      ImageView imageViewProjectStar = rootView.findViewById(id);
      if (imageViewProjectStar == null) {
        break missingId;
      }

      id = R.id.linear_layout_expanded_course;
      LinearLayout linearLayoutExpandedCourse = rootView.findViewById(id);
      if (linearLayoutExpandedCourse == null) {
        break missingId;
      }

      id = R.id.progress_course_chapter_summary;
      CircleProgressStateView progressCourseChapterSummary = rootView.findViewById(id);
      if (progressCourseChapterSummary == null) {
        break missingId;
      }

      id = R.id.textView_course_chapter;
      TextView textViewCourseChapter = rootView.findViewById(id);
      if (textViewCourseChapter == null) {
        break missingId;
      }

      id = R.id.textView_course_chapter_summary;
      TextView textViewCourseChapterSummary = rootView.findViewById(id);
      if (textViewCourseChapterSummary == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed. A root of another type raises
      // ClassCastException here rather than the missing-view message.
      return new CourseItemProjectBinding((RelativeLayout) rootView, cardViewCourseChapter,
          expandedViewCourse, imageViewProjectStar, linearLayoutExpandedCourse,
          progressCourseChapterSummary, textViewCourseChapter, textViewCourseChapterSummary);
    }
    // Converts the int id into its resource name so that the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
