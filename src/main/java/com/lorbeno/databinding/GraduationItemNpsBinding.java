/*
 * Holds typed references to the views of the graduation_item_nps layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view that is
 * already inflated. bind looks up the seven children by resource id in a fixed order. It builds an
 * instance only when every child is found, and otherwise throws, naming the first id that failed.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.NumberStripHandleView;

public final class GraduationItemNpsBinding implements ViewBinding {
  /**
   * The same view that bind was given, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGraduationNps;

  @NonNull
  public final LinearLayout graduationNpsContentLayout;

  @NonNull
  public final AppCompatImageView imageGraduationNpsFace;

  @NonNull
  public final CardView npsCardView;

  @NonNull
  public final NumberStripHandleView numberHandlerNpsGraduation;

  @NonNull
  public final TextView textGraduationNpsRated;

  @NonNull
  public final AppCompatTextView textView14;

  /**
   * Private, so the only way to get an instance is through bind, after each reference has been
   * checked for null.
   */
  private GraduationItemNpsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGraduationNps, @NonNull LinearLayout graduationNpsContentLayout,
      @NonNull AppCompatImageView imageGraduationNpsFace, @NonNull CardView npsCardView,
      @NonNull NumberStripHandleView numberHandlerNpsGraduation,
      @NonNull TextView textGraduationNpsRated, @NonNull AppCompatTextView textView14) {
    this.rootView = rootView;
    this.buttonGraduationNps = buttonGraduationNps;
    this.graduationNpsContentLayout = graduationNpsContentLayout;
    this.imageGraduationNpsFace = imageGraduationNpsFace;
    this.npsCardView = npsCardView;
    this.numberHandlerNpsGraduation = numberHandlerNpsGraduation;
    this.textGraduationNpsRated = textGraduationNpsRated;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters for the root, so
    // the layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root. Passing false
    // makes the call return the layout root rather than the parent, and bind needs that root.
    // Attaching is then done by hand, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.graduation_item_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemNpsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Only the path
    // where all lookups succeed returns from inside the block.
    missingId: {
      id = R.id.button_graduation_nps;
      // findViewById also matches rootView itself and searches its descendants. The result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // here.
      Button buttonGraduationNps = rootView.findViewById(id);
      if (buttonGraduationNps == null) {
        break missingId;
      }

      id = R.id.graduation_nps_content_layout;
      LinearLayout graduationNpsContentLayout = rootView.findViewById(id);
      if (graduationNpsContentLayout == null) {
        break missingId;
      }

      id = R.id.image_graduation_nps_face;
      AppCompatImageView imageGraduationNpsFace = rootView.findViewById(id);
      if (imageGraduationNpsFace == null) {
        break missingId;
      }

      id = R.id.nps_card_view;
      CardView npsCardView = rootView.findViewById(id);
      if (npsCardView == null) {
        break missingId;
      }

      id = R.id.number_handler_nps_graduation;
      NumberStripHandleView numberHandlerNpsGraduation = rootView.findViewById(id);
      if (numberHandlerNpsGraduation == null) {
        break missingId;
      }

      id = R.id.text_graduation_nps_rated;
      TextView textGraduationNpsRated = rootView.findViewById(id);
      if (textGraduationNpsRated == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // Requires the passed view to be a LinearLayout. Calling bind on a view inflated from
      // another layout fails at this cast.
      return new GraduationItemNpsBinding((LinearLayout) rootView, buttonGraduationNps,
          graduationNpsContentLayout, imageGraduationNpsFace, npsCardView,
          numberHandlerNpsGraduation, textGraduationNpsRated, textView14);
    }
    // getResourceName gives the package:type/name form of the id, so a missing
    // text_graduation_nps_rated is reported by that name and not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
