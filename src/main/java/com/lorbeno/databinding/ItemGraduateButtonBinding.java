/*
 * Binds the item_graduate_button layout, whose root is a CardView. It holds one LinearLayout, a
 * nested CardView, two image views, three text views and one plain View. inflate builds the tree
 * and defers to bind. bind finds the eight children by id in declaration order and constructs the
 * binding only if every one of them exists.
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

public final class ItemGraduateButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CardView cardImgHolder;

  @NonNull
  public final ImageView imgGrad;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txtGrad;

  @NonNull
  public final TextView txtGraduateHead;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final View view2;

  private ItemGraduateButtonBinding(@NonNull CardView rootView, @NonNull LinearLayout btnLayout,
      @NonNull CardView cardImgHolder, @NonNull ImageView imgGrad, @NonNull ImageView imgLock,
      @NonNull TextView txtGrad, @NonNull TextView txtGraduateHead, @NonNull TextView txtHelp,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.imgGrad = imgGrad;
    this.imgLock = imgLock;
    this.txtGrad = txtGrad;
    this.txtGraduateHead = txtGraduateHead;
    this.txtHelp = txtHelp;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraduateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraduateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the next step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_graduate_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraduateButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The first id that is absent stops the lookups. If btn_layout exists but card_img_holder
      // does not, the error names card_img_holder and the remaining six ids are never searched.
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

      id = R.id.img_lock;
      ImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txt_grad;
      TextView txtGrad = rootView.findViewById(id);
      if (txtGrad == null) {
        break missingId;
      }

      id = R.id.txt_graduate_head;
      TextView txtGraduateHead = rootView.findViewById(id);
      if (txtGraduateHead == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      // view2 is typed as plain View, so any view class with this id satisfies the lookup without
      // a cast failure.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Requires the inflated root to be a CardView. Any other root class throws
      // ClassCastException here.
      return new ItemGraduateButtonBinding((CardView) rootView, btnLayout, cardImgHolder, imgGrad,
          imgLock, txtGrad, txtGraduateHead, txtHelp, view2);
    }
    // Converts the id left in place by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
