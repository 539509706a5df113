/*
 * Wraps an inflated course_card_big_land layout with the same ten child ids as
 * CourseCardBigBinding, under a LinearLayout root. The difference is that the view under
 * guideline_course_big_vertical is typed as a ConstraintLayout Guideline. inflate builds the
 * layout and hands the root to bind. bind resolves every child by id, stopping at the first that
 * is absent and reporting its resource name in a NullPointerException. The private constructor
 * stores the views only after all of them are found, and callers then read them through the public
 * final fields and getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public final class CourseCardBigLandBinding implements ViewBinding {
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
   * Typed as Guideline rather than View, so bind accepts only a Guideline under this id. Any other
   * view class fails with ClassCastException when assigned.
   */
  @NonNull
  public final Guideline guidelineCourseBigVertical;

  @NonNull
  public final ImageView imageViewNoOfStudents;

  /**
   * The rating bar must be the app's RatingBarVectorFix class, or the lookup's cast fails.
   */
  @NonNull
  public final RatingBarVectorFix ratebarCourse;

  @NonNull
  public final TextView textViewCourseEducator;

  @NonNull
  public final TextView textViewCourseNoOfStudents;

  @NonNull
  public final TextView textViewCourseRating;

  private CourseCardBigLandBinding(@NonNull LinearLayout rootView, @NonNull Button courseCardButton,
      @NonNull CardView courseCardCardview, @NonNull ImageView courseCardLogo,
      @NonNull TextView courseCardTitle, @NonNull Guideline guidelineCourseBigVertical,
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
  public static CourseCardBigLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardBigLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated LinearLayout. The parent only supplies
    // layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.course_card_big_land, parent, false);
    // A true attachToParent with a null parent fails at addView, because parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardBigLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, it still names the view that
      // was not found.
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
      // findViewById is generic, so the Guideline type here is a cast applied on assignment. A
      // non-null view of another class throws ClassCastException instead of breaking out.
      Guideline guidelineCourseBigVertical = rootView.findViewById(id);
      if (guidelineCourseBigVertical == null) {
        break missingId;
      }

      id = R.id.imageView_no_of_students;
      ImageView imageViewNoOfStudents = rootView.findViewById(id);
      if (imageViewNoOfStudents == null) {
        break missingId;
      }

      id = R.id.ratebar_course;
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

      // All ten lookups passed. The root is then cast to LinearLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new CourseCardBigLandBinding((LinearLayout) rootView, courseCardButton,
          courseCardCardview, courseCardLogo, courseCardTitle, guidelineCourseBigVertical,
          imageViewNoOfStudents, ratebarCourse, textViewCourseEducator, textViewCourseNoOfStudents,
          textViewCourseRating);
    }
    // getResourceName gives a package:type/name string. For example, if textView_course_rating is
    // the only view absent, every earlier check passes and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
