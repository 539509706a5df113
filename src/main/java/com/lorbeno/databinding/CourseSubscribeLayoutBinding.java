/*
 * Holds direct references to the views of the course_subscribe_layout layout, whose root is a
 * CardView, including the project's own RatingBarVectorFix. inflate builds the view tree from the
 * layout and hands it to bind. bind finds the seven required children by id under the root in a
 * fixed order and returns them in one instance. If a child is absent, it throws naming the first
 * missing id, so a mismatched layout fails at bind time rather than later on a null field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public final class CourseSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final ImageView idGroupPic;

  @NonNull
  public final TextView idRating;

  /**
   * Typed as RatingBarVectorFix, so the view with id idRatingBar must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final RatingBarVectorFix idRatingBar;

  @NonNull
  public final TextView idSubmitBtn;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  private CourseSubscribeLayoutBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cons,
      @NonNull ImageView idGroupPic, @NonNull TextView idRating,
      @NonNull RatingBarVectorFix idRatingBar, @NonNull TextView idSubmitBtn,
      @NonNull TextView idTitle, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.cons = cons;
    this.idGroupPic = idGroupPic;
    this.idRating = idRating;
    this.idRatingBar = idRatingBar;
    this.idSubmitBtn = idSubmitBtn;
    this.idTitle = idTitle;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent's layout params apply to the
    // CardView root without adding it; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.course_subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSubscribeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cons;
      // Checks run in field order, so if cons is present but idTitle and linearLayout4 are both
      // missing, the message names idTitle.
      ConstraintLayout cons = rootView.findViewById(id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.idGroupPic;
      ImageView idGroupPic = rootView.findViewById(id);
      if (idGroupPic == null) {
        break missingId;
      }

      id = R.id.idRating;
      TextView idRating = rootView.findViewById(id);
      if (idRating == null) {
        break missingId;
      }

      id = R.id.idRatingBar;
      RatingBarVectorFix idRatingBar = rootView.findViewById(id);
      if (idRatingBar == null) {
        break missingId;
      }

      id = R.id.idSubmitBtn;
      TextView idSubmitBtn = rootView.findViewById(id);
      if (idSubmitBtn == null) {
        break missingId;
      }

      id = R.id.idTitle;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to hold.
      return new CourseSubscribeLayoutBinding((CardView) rootView, cons, idGroupPic, idRating,
          idRatingBar, idSubmitBtn, idTitle, linearLayout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
