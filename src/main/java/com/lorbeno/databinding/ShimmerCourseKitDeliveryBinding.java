/*
 * Holds typed references to the views of the shimmer_course_kit_delivery layout, whose root is a
 * CardView. Both inflate overloads end in bind, and bind can also be called on an already-inflated
 * root. bind resolves seven descendants by id, in a fixed order, before the constructor runs, so
 * every public field of a returned instance is non-null. getRoot hands back the card for placing
 * in a hierarchy.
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

public final class ShimmerCourseKitDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View btnLayout;

  @NonNull
  public final View cardImgHolder;

  /**
   * Only txtDesc and txtDesc1 are typed as TextView; the other children are plain View, so callers
   * must cast them to use subtype methods.
   */
  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final View txtHead;

  @NonNull
  public final View txtHelp;

  @NonNull
  public final View view2;

  private ShimmerCourseKitDeliveryBinding(@NonNull CardView rootView, @NonNull View btnLayout,
      @NonNull View cardImgHolder, @NonNull TextView txtDesc, @NonNull TextView txtDesc1,
      @NonNull View txtHead, @NonNull View txtHelp, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.txtDesc = txtDesc;
    this.txtDesc1 = txtDesc1;
    this.txtHead = txtHead;
    this.txtHelp = txtHelp;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCourseKitDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when a parent is given, so the parent only supplies
   * layout parameters. Attaching happens afterwards through addView, which needs parent to be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ShimmerCourseKitDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_course_kit_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCourseKitDeliveryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.btn_layout;
      View btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.card_img_holder;
      View cardImgHolder = rootView.findViewById(id);
      if (cardImgHolder == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_desc_1;
      TextView txtDesc1 = (TextView) rootView.findViewById(id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txt_head;
      View txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_help;
      View txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type fails here with
      // ClassCastException.
      return new ShimmerCourseKitDeliveryBinding((CardView) rootView, btnLayout, cardImgHolder,
          txtDesc, txtDesc1, txtHead, txtHelp, view2);
    }
    // For example, if btn_layout and card_img_holder are found but txt_desc is not, id is left at
    // R.id.txt_desc, the message names that resource, and the four later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
