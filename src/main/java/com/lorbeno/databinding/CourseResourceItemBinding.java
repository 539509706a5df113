/*
 * Gives typed access to the views of the course_resource_item layout, whose root is a CardView. It
 * holds three image buttons, a text view and a Guideline. The inflate overloads inflate
 * R.layout.course_resource_item and pass it to bind. bind looks up each id in field order and
 * throws a NullPointerException naming the first missing one. If all are found, it builds the
 * binding through the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseResourceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton courseResourseIcon;

  @NonNull
  public final ImageButton courseResourseIconPdf;

  @NonNull
  public final ImageButton courseResourseIconPsd;

  @NonNull
  public final TextView courseResourseText;

  /**
   * A ConstraintLayout positioning helper, yet bind still requires it, so removing guideline13
   * from the layout makes every bind fail.
   */
  @NonNull
  public final Guideline guideline13;

  /**
   * Private, so all instances come from bind with every view already checked as non-null.
   */
  private CourseResourceItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton courseResourseIcon, @NonNull ImageButton courseResourseIconPdf,
      @NonNull ImageButton courseResourseIconPsd, @NonNull TextView courseResourseText,
      @NonNull Guideline guideline13) {
    this.rootView = rootView;
    this.courseResourseIcon = courseResourseIcon;
    this.courseResourseIconPdf = courseResourseIconPdf;
    this.courseResourseIconPsd = courseResourseIconPsd;
    this.courseResourseText = courseResourseText;
    this.guideline13 = guideline13;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by addView below, so parent affects only the layout
    // params unless attachToParent is true; then parent must be non-null.
    View root = inflater.inflate(R.layout.course_resource_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseResourceItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The three buttons are checked in the order icon, pdf, psd, then the text and the guideline.
    // A break leaves id at the first one that was not found.
    missingId: {
      id = R.id.course_resourse_icon;
      ImageButton courseResourseIcon = rootView.findViewById(id);
      if (courseResourseIcon == null) {
        break missingId;
      }

      id = R.id.course_resourse_icon_pdf;
      ImageButton courseResourseIconPdf = rootView.findViewById(id);
      if (courseResourseIconPdf == null) {
        break missingId;
      }

      id = R.id.course_resourse_icon_psd;
      ImageButton courseResourseIconPsd = rootView.findViewById(id);
      if (courseResourseIconPsd == null) {
        break missingId;
      }

      id = R.id.course_resourse_text;
      TextView courseResourseText = rootView.findViewById(id);
      if (courseResourseText == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new CourseResourceItemBinding((CardView) rootView, courseResourseIcon,
          courseResourseIconPdf, courseResourseIconPsd, courseResourseText, guideline13);
    }
    // The integer id is turned into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
