/*
 * Gives typed access to the views of the individual_course_item layout, whose root is a CardView.
 * Callers reach bind through either inflate overload or call it directly on an inflated root. bind
 * finds six children by id, checking each for null, and takes the remaining card reference from
 * the root itself. A missing child makes bind throw with the name of the first absent id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public final class IndividualCourseItemBinding implements ViewBinding {
  /**
   * The CardView root; idIndividualCourceItem refers to the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idAccessText;

  @NonNull
  public final ImageView idCrsImgIndividual;

  @NonNull
  public final AppCompatTextView idDuration;

  /**
   * Not a child. bind assigns it from the root view, so it and getRoot return the same instance.
   */
  @NonNull
  public final CardView idIndividualCourceItem;

  @NonNull
  public final TextView idIndividualCourceName;

  /**
   * A custom view class whose declared type must match the layout, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressStateView indiCourseCardCompletionBar;

  @NonNull
  public final TextView indiCoursePercentage;

  @NonNull
  public final TextView prtv;

  private IndividualCourseItemBinding(@NonNull CardView rootView, @NonNull TextView idAccessText,
      @NonNull ImageView idCrsImgIndividual, @NonNull AppCompatTextView idDuration,
      @NonNull CardView idIndividualCourceItem, @NonNull TextView idIndividualCourceName,
      @NonNull ProgressStateView indiCourseCardCompletionBar,
      @NonNull TextView indiCoursePercentage, @NonNull TextView prtv) {
    this.rootView = rootView;
    this.idAccessText = idAccessText;
    this.idCrsImgIndividual = idCrsImgIndividual;
    this.idDuration = idDuration;
    this.idIndividualCourceItem = idIndividualCourceItem;
    this.idIndividualCourceName = idIndividualCourceName;
    this.indiCourseCardCompletionBar = indiCourseCardCompletionBar;
    this.indiCoursePercentage = indiCoursePercentage;
    this.prtv = prtv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndividualCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-based layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. It is added to the parent only when
    // attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.individual_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualCourseItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup for the error message after the block.
    int id;
    missingId: {
      id = R.id.idAccessText;
      TextView idAccessText = rootView.findViewById(id);
      if (idAccessText == null) {
        break missingId;
      }

      id = R.id.idCrsImgIndividual;
      ImageView idCrsImgIndividual = rootView.findViewById(id);
      if (idCrsImgIndividual == null) {
        break missingId;
      }

      id = R.id.idDuration;
      AppCompatTextView idDuration = rootView.findViewById(id);
      if (idDuration == null) {
        break missingId;
      }

      // The root is used directly rather than found by id, so the id variable is left unchanged
      // here and this step cannot trigger the missing-view path.
      CardView idIndividualCourceItem = (CardView) rootView;

      id = R.id.idIndividualCourceName;
      TextView idIndividualCourceName = rootView.findViewById(id);
      if (idIndividualCourceName == null) {
        break missingId;
      }

      id = R.id.indi_course_card_completion_bar;
      // A child of this type under the id is required, just as the plain text views are.
      ProgressStateView indiCourseCardCompletionBar = rootView.findViewById(id);
      if (indiCourseCardCompletionBar == null) {
        break missingId;
      }

      id = R.id.indi_course_percentage;
      TextView indiCoursePercentage = rootView.findViewById(id);
      if (indiCoursePercentage == null) {
        break missingId;
      }

      id = R.id.prtv;
      TextView prtv = rootView.findViewById(id);
      if (prtv == null) {
        break missingId;
      }

      // The root is cast to CardView twice, here and in the idIndividualCourceItem step, so a root
      // of another type fails at that earlier cast.
      return new IndividualCourseItemBinding((CardView) rootView, idAccessText, idCrsImgIndividual,
          idDuration, idIndividualCourceItem, idIndividualCourceName,
          indiCourseCardCompletionBar, indiCoursePercentage, prtv);
    }
    // Names the first absent child, such as the prtv id if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
