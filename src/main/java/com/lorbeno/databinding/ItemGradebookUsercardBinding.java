/*
 * Holds direct references to the views of the item_gradebook_usercard layout: four image views and
 * seven text views under a ConstraintLayout root. Both inflate overloads create the view tree and
 * pass it to bind. bind can also wrap a tree that was inflated elsewhere. It looks up each child
 * by id in a fixed order and only then calls the private constructor. Every reference is final and
 * set once, so a tree that lacks any listed id produces no instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemGradebookUsercardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgStartOn;

  @NonNull
  public final ImageView imgTotalGrades;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView txtCourseTitle;

  @NonNull
  public final TextView txtStartOn;

  @NonNull
  public final TextView txtStartOnDate;

  @NonNull
  public final TextView txtTotalGrades;

  @NonNull
  public final TextView txtTotalGradesPerc;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtUuid;

  /**
   * Private so that the only way to get an instance is through bind, which has already rejected
   * every null lookup.
   */
  private ItemGradebookUsercardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgInfo, @NonNull ImageView imgStartOn, @NonNull ImageView imgTotalGrades,
      @NonNull ImageView imgUser, @NonNull TextView txtCourseTitle, @NonNull TextView txtStartOn,
      @NonNull TextView txtStartOnDate, @NonNull TextView txtTotalGrades,
      @NonNull TextView txtTotalGradesPerc, @NonNull TextView txtUsername,
      @NonNull TextView txtUuid) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.imgStartOn = imgStartOn;
    this.imgTotalGrades = imgTotalGrades;
    this.imgUser = imgUser;
    this.txtCourseTitle = txtCourseTitle;
    this.txtStartOn = txtStartOn;
    this.txtStartOnDate = txtStartOnDate;
    this.txtTotalGrades = txtTotalGrades;
    this.txtTotalGradesPerc = txtTotalGradesPerc;
    this.txtUsername = txtUsername;
    this.txtUuid = txtUuid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradebookUsercardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to build layout params from, so the root's width
    // and height attributes are not applied until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradebookUsercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand below. Passing the parent still
    // gives the root layout params that suit that parent. When attachToParent is true, parent must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gradebook_usercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradebookUsercardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if img_info and img_start_on are found but
      // img_total_grades is not, id still holds R.id.img_total_grades when control leaves the
      // block. findViewById searches the root and all its descendants, and the assignment casts to
      // the declared type.
      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_start_on;
      ImageView imgStartOn = rootView.findViewById(id);
      if (imgStartOn == null) {
        break missingId;
      }

      id = R.id.img_total_grades;
      ImageView imgTotalGrades = rootView.findViewById(id);
      if (imgTotalGrades == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txt_course_title;
      TextView txtCourseTitle = rootView.findViewById(id);
      if (txtCourseTitle == null) {
        break missingId;
      }

      id = R.id.txt_start_on;
      TextView txtStartOn = rootView.findViewById(id);
      if (txtStartOn == null) {
        break missingId;
      }

      id = R.id.txt_start_on_date;
      TextView txtStartOnDate = rootView.findViewById(id);
      if (txtStartOnDate == null) {
        break missingId;
      }

      id = R.id.txt_total_grades;
      TextView txtTotalGrades = rootView.findViewById(id);
      if (txtTotalGrades == null) {
        break missingId;
      }

      id = R.id.txt_total_grades_perc;
      TextView txtTotalGradesPerc = rootView.findViewById(id);
      if (txtTotalGradesPerc == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txt_uuid;
      TextView txtUuid = rootView.findViewById(id);
      if (txtUuid == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException even after all eleven lookups succeed.
      return new ItemGradebookUsercardBinding((ConstraintLayout) rootView, imgInfo, imgStartOn,
          imgTotalGrades, imgUser, txtCourseTitle, txtStartOn, txtStartOnDate, txtTotalGrades,
          txtTotalGradesPerc, txtUsername, txtUuid);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
