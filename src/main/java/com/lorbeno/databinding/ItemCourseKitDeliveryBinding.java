/*
 * Wraps the item_course_kit_delivery layout in an object holding a CardView root and one typed,
 * final reference for each required child view. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be used alone on a tree that already exists. It looks up
 * seven ids under the root and throws a NullPointerException naming the first id it cannot find,
 * so a returned binding never has a null field.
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

public final class ItemCourseKitDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CardView cardImgHolder;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final View view2;

  private ItemCourseKitDeliveryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnLayout, @NonNull CardView cardImgHolder, @NonNull ImageView imgHead,
      @NonNull TextView txtDesc, @NonNull TextView txtHead, @NonNull TextView txtHelp,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.imgHead = imgHead;
    this.txtDesc = txtDesc;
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
  public static ItemCourseKitDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseKitDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Attaching is
    // done afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_kit_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseKitDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the missing id. For example,
    // if txt_desc were absent, the three earlier lookups succeed and the message names txt_desc.
    missingId: {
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

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a CardView.
      return new ItemCourseKitDeliveryBinding((CardView) rootView, btnLayout, cardImgHolder,
          imgHead, txtDesc, txtHead, txtHelp, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
