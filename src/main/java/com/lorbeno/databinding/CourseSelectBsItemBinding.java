/*
 * Gives typed access to the views of the course_select_bs_item layout, whose root is a CardView.
 * The views are an image, a rating text, a rating bar, a submit text, a title, a LinearLayout and
 * one more text view. The inflate overloads inflate R.layout.course_select_bs_item and call bind.
 * bind finds all seven views by id and throws a NullPointerException naming the first missing id.
 * If all are found, it passes them to the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public final class CourseSelectBsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idGroupPic;

  @NonNull
  public final TextView idRating;

  /**
   * Declared with the app's own RatingBarVectorFix type. The view behind idRatingBar must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBarVectorFix idRatingBar;

  /**
   * A TextView despite the button-like id; bind assigns whatever the layout has at idSubmitBtn to
   * a TextView variable.
   */
  @NonNull
  public final TextView idSubmitBtn;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so a binding exists only after bind has found all seven views; the final fields keep
   * those references for the binding's lifetime.
   */
  private CourseSelectBsItemBinding(@NonNull CardView rootView, @NonNull ImageView idGroupPic,
      @NonNull TextView idRating, @NonNull RatingBarVectorFix idRatingBar,
      @NonNull TextView idSubmitBtn, @NonNull TextView idTitle, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.idGroupPic = idGroupPic;
    this.idRating = idRating;
    this.idRatingBar = idRatingBar;
    this.idSubmitBtn = idSubmitBtn;
    this.idTitle = idTitle;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSelectBsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSelectBsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand below. Passing a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.course_select_bs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSelectBsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order. The first null breaks out with id set to that view's
    // id, so for example a missing idRating is reported even if textView2 is missing too.
    missingId: {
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root other than a CardView throws
      // ClassCastException at this cast.
      return new CourseSelectBsItemBinding((CardView) rootView, idGroupPic, idRating, idRatingBar,
          idSubmitBtn, idTitle, linearLayout2, textView2);
    }
    // The missing id is reported by resource name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
