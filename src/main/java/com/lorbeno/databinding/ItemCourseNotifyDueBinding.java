/*
 * Binds the item_course_notify_due layout, with a CardView root, to eleven required child views:
 * two Buttons, two constraint Guidelines, two images, a ConstraintLayout, two text views and two
 * plain Views. Inflating goes through bind, which resolves each id under the root and throws a
 * NullPointerException naming the first one not found, so a binding is only ever returned
 * complete. The fields are public and final, set once in the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemCourseNotifyDueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnPay;

  /**
   * Guidelines are invisible ConstraintLayout helpers, yet bind still fails if one is missing from
   * the layout.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imgDrop;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ConstraintLayout layoutMinimal;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtSubhead;

  @NonNull
  public final View vertView;

  @NonNull
  public final View viewCenter;

  private ItemCourseNotifyDueBinding(@NonNull CardView rootView, @NonNull Button btnClear,
      @NonNull Button btnPay, @NonNull Guideline guideline3, @NonNull Guideline guideline7,
      @NonNull ImageView imgDrop, @NonNull ImageView imgHead,
      @NonNull ConstraintLayout layoutMinimal, @NonNull TextView txtHead,
      @NonNull TextView txtSubhead, @NonNull View vertView, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnPay = btnPay;
    this.guideline3 = guideline3;
    this.guideline7 = guideline7;
    this.imgDrop = imgDrop;
    this.imgHead = imgHead;
    this.layoutMinimal = layoutMinimal;
    this.txtHead = txtHead;
    this.txtSubhead = txtSubhead;
    this.vertView = vertView;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNotifyDueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached, with its layout_* attributes from
    // the XML ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNotifyDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the root. addView then attaches it if asked, and
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_course_notify_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNotifyDueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If guideline7 were missing, btn_clear, btn_pay and guideline3 are found, id holds
    // R.id.guideline7 at the break, and the remaining seven lookups never run.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.img_drop;
      ImageView imgDrop = rootView.findViewById(id);
      if (imgDrop == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.layout_minimal;
      ConstraintLayout layoutMinimal = rootView.findViewById(id);
      if (layoutMinimal == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_subhead;
      TextView txtSubhead = rootView.findViewById(id);
      if (txtSubhead == null) {
        break missingId;
      }

      id = R.id.vert_view;
      View vertView = rootView.findViewById(id);
      if (vertView == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast to CardView throws ClassCastException if bind received
      // another root type.
      return new ItemCourseNotifyDueBinding((CardView) rootView, btnClear, btnPay, guideline3,
          guideline7, imgDrop, imgHead, layoutMinimal, txtHead, txtSubhead, vertView, viewCenter);
    }
    // The integer id is turned into its resource name so the exception message names the view, for
    // example one ending in id/guideline7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
