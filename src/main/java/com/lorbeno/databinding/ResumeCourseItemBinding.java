/*
 * Binds the resume-course card layout, whose root is a CardView, to typed fields for its name,
 * description, completion bar and percentage, plus a TextView with id prtv. inflate loads
 * resume_course_item and calls bind. bind looks up the children by id in a fixed order and throws,
 * naming the first missing id. idResumeCourseCard is not looked up: it is the root card itself, so
 * it and getRoot() return the same object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public final class ResumeCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, so anything set on it applies to the whole item.
   */
  @NonNull
  public final CardView idResumeCourseCard;

  @NonNull
  public final TextView idResumeCourseDesc;

  @NonNull
  public final TextView idResumeCourseName;

  @NonNull
  public final TextView prtv;

  @NonNull
  public final ProgressStateView resumeCourseCardCompletionBar;

  @NonNull
  public final TextView resumeCoursePercentage;

  private ResumeCourseItemBinding(@NonNull CardView rootView, @NonNull CardView idResumeCourseCard,
      @NonNull TextView idResumeCourseDesc, @NonNull TextView idResumeCourseName,
      @NonNull TextView prtv, @NonNull ProgressStateView resumeCourseCardCompletionBar,
      @NonNull TextView resumeCoursePercentage) {
    this.rootView = rootView;
    this.idResumeCourseCard = idResumeCourseCard;
    this.idResumeCourseDesc = idResumeCourseDesc;
    this.idResumeCourseName = idResumeCourseName;
    this.prtv = prtv;
    this.resumeCourseCardCompletionBar = resumeCourseCardCompletionBar;
    this.resumeCoursePercentage = resumeCoursePercentage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no container LayoutParams; a caller that needs params
    // matching a container must use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; with attachToRoot false the inflater returns the
    // card itself, and addView attaches it when asked. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.resume_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeCourseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root serves as this field, so it needs no lookup or null check; a root that is not a
      // CardView throws ClassCastException here, before any child is searched.
      CardView idResumeCourseCard = (CardView) rootView;

      // Lookups run in declaration order, and the first failed check leaves the block. If both the
      // description and the name are missing, only idResumeCourseDesc is reported.
      id = R.id.idResumeCourseDesc;
      TextView idResumeCourseDesc = rootView.findViewById(id);
      if (idResumeCourseDesc == null) {
        break missingId;
      }

      id = R.id.idResumeCourseName;
      TextView idResumeCourseName = rootView.findViewById(id);
      if (idResumeCourseName == null) {
        break missingId;
      }

      id = R.id.prtv;
      TextView prtv = rootView.findViewById(id);
      if (prtv == null) {
        break missingId;
      }

      id = R.id.resume_course_card_completion_bar;
      ProgressStateView resumeCourseCardCompletionBar = rootView.findViewById(id);
      if (resumeCourseCardCompletionBar == null) {
        break missingId;
      }

      id = R.id.resume_course_percentage;
      TextView resumeCoursePercentage = rootView.findViewById(id);
      if (resumeCoursePercentage == null) {
        break missingId;
      }

      return new ResumeCourseItemBinding((CardView) rootView, idResumeCourseCard,
          idResumeCourseDesc, idResumeCourseName, prtv, resumeCourseCardCompletionBar,
          resumeCoursePercentage);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/prtv when the prtv view is absent, so the message names the layout child
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
