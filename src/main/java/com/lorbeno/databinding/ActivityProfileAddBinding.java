/*
 * Gives typed, non-null access to the views of the activity_profile_add layout. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated tree to
 * bind. Both paths end in bind, which finds every required child by its ID and only then calls the
 * private constructor. After that the object only holds references: each field is final and set
 * once, and getRoot returns the top-level LinearLayout so the caller can place it on screen. A
 * tree that lacks any of the listed IDs makes bind throw, so a partly filled object never comes
 * back.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityProfileAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout doneButton;

  @NonNull
  public final TextView doneButtonText;

  @NonNull
  public final LinearLayout idChooserLayout;

  @NonNull
  public final ImageView idCloseEditText;

  @NonNull
  public final LinearLayout idParent;

  @NonNull
  public final TextView idParentLabel;

  @NonNull
  public final LinearLayout idStudent;

  @NonNull
  public final TextView idStudentLabel;

  @NonNull
  public final LinearLayout idTeacher;

  @NonNull
  public final TextView idTeacherLabel;

  @NonNull
  public final AppCompatEditText primaryNameTextView;

  @NonNull
  public final AppCompatEditText secondaryNameTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it here.
   */
  private ActivityProfileAddBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout doneButton,
      @NonNull TextView doneButtonText, @NonNull LinearLayout idChooserLayout,
      @NonNull ImageView idCloseEditText, @NonNull LinearLayout idParent,
      @NonNull TextView idParentLabel, @NonNull LinearLayout idStudent,
      @NonNull TextView idStudentLabel, @NonNull LinearLayout idTeacher,
      @NonNull TextView idTeacherLabel, @NonNull AppCompatEditText primaryNameTextView,
      @NonNull AppCompatEditText secondaryNameTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneButtonText = doneButtonText;
    this.idChooserLayout = idChooserLayout;
    this.idCloseEditText = idCloseEditText;
    this.idParent = idParent;
    this.idParentLabel = idParentLabel;
    this.idStudent = idStudent;
    this.idStudentLabel = idStudentLabel;
    this.idTeacher = idTeacher;
    this.idTeacherLabel = idTeacherLabel;
    this.primaryNameTextView = primaryNameTextView;
    this.secondaryNameTextView = secondaryNameTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params and inflate returns the layout
    // root rather than the parent; attaching is done by hand below. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_profile_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is written before each lookup, so a break leaves it holding the ID that failed. For
    // example, if idParent is absent, the first four lookups succeed and the block exits with id
    // equal to R.id.idParent.
    missingId: {
      id = R.id.doneButton;
      // findViewById is generic, so a view that has this ID but is not a FrameLayout fails with
      // ClassCastException on this assignment instead of reaching the null check.
      FrameLayout doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneButtonText;
      TextView doneButtonText = rootView.findViewById(id);
      if (doneButtonText == null) {
        break missingId;
      }

      id = R.id.idChooserLayout;
      LinearLayout idChooserLayout = rootView.findViewById(id);
      if (idChooserLayout == null) {
        break missingId;
      }

      id = R.id.idCloseEditText;
      ImageView idCloseEditText = rootView.findViewById(id);
      if (idCloseEditText == null) {
        break missingId;
      }

      id = R.id.idParent;
      LinearLayout idParent = rootView.findViewById(id);
      if (idParent == null) {
        break missingId;
      }

      id = R.id.idParentLabel;
      TextView idParentLabel = rootView.findViewById(id);
      if (idParentLabel == null) {
        break missingId;
      }

      id = R.id.idStudent;
      LinearLayout idStudent = rootView.findViewById(id);
      if (idStudent == null) {
        break missingId;
      }

      id = R.id.idStudentLabel;
      TextView idStudentLabel = rootView.findViewById(id);
      if (idStudentLabel == null) {
        break missingId;
      }

      id = R.id.idTeacher;
      LinearLayout idTeacher = rootView.findViewById(id);
      if (idTeacher == null) {
        break missingId;
      }

      id = R.id.idTeacherLabel;
      TextView idTeacherLabel = rootView.findViewById(id);
      if (idTeacherLabel == null) {
        break missingId;
      }

      id = R.id.primaryNameTextView;
      AppCompatEditText primaryNameTextView = rootView.findViewById(id);
      if (primaryNameTextView == null) {
        break missingId;
      }

      id = R.id.secondaryNameTextView;
      AppCompatEditText secondaryNameTextView = rootView.findViewById(id);
      if (secondaryNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast requires the root passed to
      // bind to be a LinearLayout.
      return new ActivityProfileAddBinding((LinearLayout) rootView, doneButton, doneButtonText,
          idChooserLayout, idCloseEditText, idParent, idParentLabel, idStudent, idStudentLabel,
          idTeacher, idTeacherLabel, primaryNameTextView, secondaryNameTextView, toolbar);
    }
    // getResourceName returns the full package:id/entry name, so a missing idParent yields a
    // message ending in :id/idParent; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
