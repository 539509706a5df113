/*
 * Wraps an inflated course_card_old_small layout whose root is a CardView holding a button, a
 * ConstraintLayout and a header text. inflate creates the layout and passes its root to bind. bind
 * finds the three children by id, throws NullPointerException naming the first one missing, and
 * otherwise returns a holder exposing them as public final fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseCardOldSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCoursesSwitch;

  @NonNull
  public final ConstraintLayout courseLayout;

  @NonNull
  public final TextView txtGraduateHead;

  private CourseCardOldSmallBinding(@NonNull CardView rootView,
      @NonNull Button btnCoursesSwitch, @NonNull ConstraintLayout courseLayout,
      @NonNull TextView txtGraduateHead) {
    this.rootView = rootView;
    this.btnCoursesSwitch = btnCoursesSwitch;
    this.courseLayout = courseLayout;
    this.txtGraduateHead = txtGraduateHead;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardOldSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardOldSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the CardView root itself comes back. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.course_card_old_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardOldSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three checks run in field order, and the first null stops the rest. For example, with
      // course_layout absent, id keeps that value when the loop breaks, and txt_graduate_head is
      // never looked up.
      id = R.id.btn_courses_switch;
      Button btnCoursesSwitch = rootView.findViewById(id);
      if (btnCoursesSwitch == null) {
        break missingId;
      }

      id = R.id.course_layout;
      ConstraintLayout courseLayout = rootView.findViewById(id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.txt_graduate_head;
      TextView txtGraduateHead = rootView.findViewById(id);
      if (txtGraduateHead == null) {
        break missingId;
      }

      // The root is cast to CardView only after all children are found, so a root of another type
      // gives ClassCastException, not the missing-view message.
      return new CourseCardOldSmallBinding((CardView) rootView, btnCoursesSwitch, courseLayout,
          txtGraduateHead);
    }
    // Turns the stored id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
