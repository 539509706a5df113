/*
 * Wraps an inflated course_card_small layout whose LinearLayout root holds sixteen required views:
 * a completion indicator of the app's CircleProgressStateView type with its percentage text, a
 * course image inside a CardView, the course name, status and time texts, a button layout, and two
 * plain spacer-type Views. inflate builds the layout and passes the root to bind. bind checks each
 * id in turn and fails with a NullPointerException naming the first missing one. Only a complete
 * set reaches the private constructor, and callers then use the public final fields and getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

public final class CourseCardSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCoursesSwitch;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CardView cardImgHolder;

  /**
   * Must be the app's CircleProgressStateView. A view of another class under this id makes the
   * lookup's cast throw ClassCastException.
   */
  @NonNull
  public final CircleProgressStateView courseCardCompletionBar;

  @NonNull
  public final TextView courseCardCompletionPercentage;

  @NonNull
  public final ConstraintLayout courseLayout;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind requires that class or a subclass
   * under this id.
   */
  @NonNull
  public final AppCompatTextView idCourseName;

  @NonNull
  public final TextView idProgressText;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final TextView txtGraduateHead;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusDes;

  @NonNull
  public final TextView txtWatchedTime;

  @NonNull
  public final TextView vidTime;

  /**
   * Declared as plain View, so bind accepts any view class under these two ids.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewSpace;

  private CourseCardSmallBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCoursesSwitch, @NonNull LinearLayout btnLayout,
      @NonNull CardView cardImgHolder, @NonNull CircleProgressStateView courseCardCompletionBar,
      @NonNull TextView courseCardCompletionPercentage, @NonNull ConstraintLayout courseLayout,
      @NonNull AppCompatTextView idCourseName, @NonNull TextView idProgressText,
      @NonNull ImageView imgCourse, @NonNull TextView txtGraduateHead, @NonNull TextView txtStatus,
      @NonNull TextView txtStatusDes, @NonNull TextView txtWatchedTime, @NonNull TextView vidTime,
      @NonNull View view2, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnCoursesSwitch = btnCoursesSwitch;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.courseCardCompletionBar = courseCardCompletionBar;
    this.courseCardCompletionPercentage = courseCardCompletionPercentage;
    this.courseLayout = courseLayout;
    this.idCourseName = idCourseName;
    this.idProgressText = idProgressText;
    this.imgCourse = imgCourse;
    this.txtGraduateHead = txtGraduateHead;
    this.txtStatus = txtStatus;
    this.txtStatusDes = txtStatusDes;
    this.txtWatchedTime = txtWatchedTime;
    this.vidTime = vidTime;
    this.view2 = view2;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the LinearLayout root is what comes back for bind. With
    // true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.course_card_small, parent, false);
    // Manual attaching means a true attachToParent needs a non-null parent, which is dereferenced
    // on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_courses_switch, course_layout and txt_graduate_head are the same ids
      // CourseCardOldSmallBinding requires, and here they are checked among sixteen in field
      // order.
      id = R.id.btn_courses_switch;
      Button btnCoursesSwitch = rootView.findViewById(id);
      if (btnCoursesSwitch == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.card_img_holder;
      CardView cardImgHolder = rootView.findViewById(id);
      if (cardImgHolder == null) {
        break missingId;
      }

      id = R.id.course_card_completion_bar;
      // The generic findViewById result is cast to CircleProgressStateView on assignment. A
      // mismatched class throws before the null check can run.
      CircleProgressStateView courseCardCompletionBar = rootView.findViewById(id);
      if (courseCardCompletionBar == null) {
        break missingId;
      }

      id = R.id.course_card_completion_percentage;
      TextView courseCardCompletionPercentage = rootView.findViewById(id);
      if (courseCardCompletionPercentage == null) {
        break missingId;
      }

      id = R.id.course_layout;
      ConstraintLayout courseLayout = rootView.findViewById(id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.idCourseName;
      // A plain TextView under idCourseName would fail this cast, because the field needs
      // AppCompatTextView.
      AppCompatTextView idCourseName = rootView.findViewById(id);
      if (idCourseName == null) {
        break missingId;
      }

      id = R.id.idProgressText;
      TextView idProgressText = rootView.findViewById(id);
      if (idProgressText == null) {
        break missingId;
      }

      id = R.id.img_course;
      ImageView imgCourse = rootView.findViewById(id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.txt_graduate_head;
      TextView txtGraduateHead = rootView.findViewById(id);
      if (txtGraduateHead == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusDes;
      TextView txtStatusDes = rootView.findViewById(id);
      if (txtStatusDes == null) {
        break missingId;
      }

      id = R.id.txt_watched_time;
      TextView txtWatchedTime = rootView.findViewById(id);
      if (txtWatchedTime == null) {
        break missingId;
      }

      id = R.id.vid_time;
      TextView vidTime = rootView.findViewById(id);
      if (vidTime == null) {
        break missingId;
      }

      // view2 and view_space are the last checks. If only view_space is absent, all fifteen
      // earlier lookups succeed before the break reports it.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after every lookup succeeds, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new CourseCardSmallBinding((LinearLayout) rootView, btnCoursesSwitch, btnLayout,
          cardImgHolder, courseCardCompletionBar, courseCardCompletionPercentage, courseLayout,
          idCourseName, idProgressText, imgCourse, txtGraduateHead, txtStatus, txtStatusDes,
          txtWatchedTime, vidTime, view2, viewSpace);
    }
    // id holds the id of the first absent view, which getResourceName turns into a
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
