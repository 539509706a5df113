/*
 * Binds the item_graduate_grades_button layout, whose root is a ConstraintLayout. It holds a
 * LinearLayout, a CardView, one image, two text views and a plain View. inflate creates the tree
 * and hands it to bind. bind finds each of the six children by id and calls the private
 * constructor only when all of them are found.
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

public final class ItemGraduateGradesButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CardView cardImgHolder;

  @NonNull
  public final ImageView imgGrad;

  @NonNull
  public final TextView txtGrad;

  @NonNull
  public final TextView txtMyCertTitle;

  @NonNull
  public final View view8;

  private ItemGraduateGradesButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull CardView cardImgHolder, @NonNull ImageView imgGrad,
      @NonNull TextView txtGrad, @NonNull TextView txtMyCertTitle, @NonNull View view8) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.imgGrad = imgGrad;
    this.txtGrad = txtGrad;
    this.txtMyCertTitle = txtMyCertTitle;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraduateGradesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraduateGradesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_graduate_grades_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraduateGradesButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // btn_layout, card_img_holder, img_grad and txt_grad are the same R.id values that
      // ItemGraduateButtonBinding looks up. Here they are resolved inside this layout's tree
      // instead.
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.card_img_holder;
      CardView cardImgHolder = rootView.findViewById(id);
      if (cardImgHolder == null) {
        break missingId;
      }

      id = R.id.img_grad;
      ImageView imgGrad = rootView.findViewById(id);
      if (imgGrad == null) {
        break missingId;
      }

      id = R.id.txt_grad;
      TextView txtGrad = rootView.findViewById(id);
      if (txtGrad == null) {
        break missingId;
      }

      id = R.id.txt_my_cert_title;
      TextView txtMyCertTitle = rootView.findViewById(id);
      if (txtMyCertTitle == null) {
        break missingId;
      }

      // Typed as plain View, so only the presence of view8 is checked, not its class.
      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemGraduateGradesButtonBinding((ConstraintLayout) rootView, btnLayout,
          cardImgHolder, imgGrad, txtGrad, txtMyCertTitle, view8);
    }
    // The break leaves id at the first missing view. Its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
