/*
 * Wraps an inflated course_card_big layout. Its LinearLayout root holds a card view, a logo, a
 * title, an educator line, a student count with its icon, a RatingBarVectorFix, a rating text, a
 * button and a view under a guideline id. inflate builds the layout and passes its root to bind.
 * bind finds all ten children by id in a fixed order and throws NullPointerException naming the
 * first one absent. Only when every child is present does the private constructor store them, for
 * callers to reach through getRoot and the public final fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public final class CourseCardBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button courseCardButton;

  @NonNull
  public final CardView courseCardCardview;

  @NonNull
  public final ImageView courseCardLogo;

  @NonNull
  public final TextView courseCardTitle;

  /**
   * Declared as plain View, so any view with the guideline id satisfies bind.
   * CourseCardBigLandBinding declares the same id as Guideline.
   */
  @NonNull
  public final View guidelineCourseBigVertical;

  @NonNull
  public final ImageView imageViewNoOfStudents;

  /**
   * Holds the app's own rating bar class, so the view with this id must be a RatingBarVectorFix or
   * bind fails.
   */
  @NonNull
  public final RatingBarVectorFix ratebarCourse;

  @NonNull
  public final TextView textViewCourseEducator;

  @NonNull
  public final TextView textViewCourseNoOfStudents;

  @NonNull
  public final TextView textViewCourseRating;

  private CourseCardBigBinding(@NonNull LinearLayout rootView, @NonNull Button courseCardButton,
      @NonNull CardView courseCardCardview, @NonNull ImageView courseCardLogo,
      @NonNull TextView courseCardTitle, @NonNull View guidelineCourseBigVertical,
      @NonNull ImageView imageViewNoOfStudents, @NonNull RatingBarVectorFix ratebarCourse,
      @NonNull TextView textViewCourseEducator, @NonNull TextView textViewCourseNoOfStudents,
      @NonNull TextView textViewCourseRating) {
    this.rootView = rootView;
    this.courseCardButton = courseCardButton;
    this.courseCardCardview = courseCardCardview;
    this.courseCardLogo = courseCardLogo;
    this.courseCardTitle = courseCardTitle;
    this.guidelineCourseBigVertical = guidelineCourseBigVertical;
    this.imageViewNoOfStudents = imageViewNoOfStudents;
    this.ratebarCourse = ratebarCourse;
    this.textViewCourseEducator = textViewCourseEducator;
    this.textViewCourseNoOfStudents = textViewCourseNoOfStudents;
    this.textViewCourseRating = textViewCourseRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own LinearLayout
    // root, which bind needs. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.course_card_big, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first failure skips the rest. If several views are
      // absent, only the earliest one in this order is reported.
      id = R.id.course_card_button;
      Button courseCardButton = rootView.findViewById(id);
      if (courseCardButton == null) {
        break missingId;
      }

      id = R.id.course_card_cardview;
      CardView courseCardCardview = rootView.findViewById(id);
      if (courseCardCardview == null) {
        break missingId;
      }

      id = R.id.course_card_logo;
      ImageView courseCardLogo = rootView.findViewById(id);
      if (courseCardLogo == null) {
        break missingId;
      }

      id = R.id.course_card_title;
      TextView courseCardTitle = rootView.findViewById(id);
      if (courseCardTitle == null) {
        break missingId;
      }

      id = R.id.guideline_course_big_vertical;
      View guidelineCourseBigVertical = rootView.findViewById(id);
      if (guidelineCourseBigVertical == null) {
        break missingId;
      }

      id = R.id.imageView_no_of_students;
      ImageView imageViewNoOfStudents = rootView.findViewById(id);
      if (imageViewNoOfStudents == null) {
        break missingId;
      }

      id = R.id.ratebar_course;
      // findViewById's result is cast to the declared type on assignment. A view with this id that
      // is not a RatingBarVectorFix throws ClassCastException here, not the missing-view
      // exception.
      RatingBarVectorFix ratebarCourse = rootView.findViewById(id);
      if (ratebarCourse == null) {
        break missingId;
      }

      id = R.id.textView_course_educator;
      TextView textViewCourseEducator = rootView.findViewById(id);
      if (textViewCourseEducator == null) {
        break missingId;
      }

      id = R.id.textView_course_no_of_students;
      TextView textViewCourseNoOfStudents = rootView.findViewById(id);
      if (textViewCourseNoOfStudents == null) {
        break missingId;
      }

      id = R.id.textView_course_rating;
      TextView textViewCourseRating = rootView.findViewById(id);
      if (textViewCourseRating == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all lookups pass. A missing child is
      // therefore reported before a wrong root type would raise ClassCastException.
      return new CourseCardBigBinding((LinearLayout) rootView, courseCardButton, courseCardCardview,
          courseCardLogo, courseCardTitle, guidelineCourseBigVertical, imageViewNoOfStudents,
          ratebarCourse, textViewCourseEducator, textViewCourseNoOfStudents, textViewCourseRating);
    }
    // id still holds the value set just before the failed lookup. For example, a layout lacking
    // ratebar_course but having the six views checked before it yields a message ending in
    // ratebar_course's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
