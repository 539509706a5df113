/*
 * Binds the item_course_internship layout, rooted in a CardView, to an object with eight typed
 * children, including a nested CardView, two images, three text views and a plain view. The
 * inflate overloads inflate the layout and call bind. bind finds each child under the root in a
 * fixed order and throws naming the first one it cannot find.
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

public final class ItemCourseInternshipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * A CardView nested inside the CardView root. It is found by ID like the other children, while
   * the root itself is reached only through getRoot.
   */
  @NonNull
  public final CardView cardImgHolder;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtLock;

  @NonNull
  public final View view2;

  private ItemCourseInternshipBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnLayout, @NonNull CardView cardImgHolder,
      @NonNull ImageView imgHead, @NonNull ImageView imgLock, @NonNull TextView txtHead,
      @NonNull TextView txtHelp, @NonNull TextView txtLock, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.imgHead = imgHead;
    this.imgLock = imgLock;
    this.txtHead = txtHead;
    this.txtHelp = txtHelp;
    this.txtLock = txtLock;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseInternshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseInternshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent set layout params without attaching; the addView below
    // attaches on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_internship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseInternshipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides the reported ID. If img_head and txt_lock are both absent, the
    // error names img_head because it is checked earlier.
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

      id = R.id.img_lock;
      ImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      // Each search is limited to rootView and its descendants, so an ID that appears in other
      // layouts resolves here only to the view inside this layout.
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

      id = R.id.txt_lock;
      TextView txtLock = rootView.findViewById(id);
      if (txtLock == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the inflated root is not a CardView.
      return new ItemCourseInternshipBinding((CardView) rootView, btnLayout, cardImgHolder,
          imgHead, imgLock, txtHead, txtHelp, txtLock, view2);
    }
    // Only a break reaches this line, so id is always the ID whose lookup returned null, for
    // example R.id.view2 when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
