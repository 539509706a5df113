/*
 * Binds the item_course_notify_request layout: inflate builds the view tree and hands its root to
 * bind, which looks up ten child views by ID and wraps them, with the CardView root, in a holder
 * whose fields are all final. One instance belongs to one inflated tree; binding another tree
 * means calling inflate or bind again. bind throws a NullPointerException naming the first absent
 * ID, so a returned binding never has a null field, and it throws a ClassCastException if the root
 * is not a CardView.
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

public final class ItemCourseNotifyRequestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ConstraintLayout layoutMinimal;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtRequested;

  @NonNull
  public final View vertView;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the tree.
   */
  private ItemCourseNotifyRequestBinding(@NonNull CardView rootView, @NonNull Button btnRequest,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull ImageView imgHead,
      @NonNull ImageView imgInfo, @NonNull ConstraintLayout layoutMinimal,
      @NonNull TextView txtHead, @NonNull TextView txtInfo, @NonNull TextView txtRequested,
      @NonNull View vertView) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.imgHead = imgHead;
    this.imgInfo = imgInfo;
    this.layoutMinimal = layoutMinimal;
    this.txtHead = txtHead;
    this.txtInfo = txtInfo;
    this.txtRequested = txtRequested;
    this.vertView = vertView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNotifyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNotifyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets its layout parameters apply to the root, while false makes
    // inflate return the new root rather than the parent, which is what bind needs; attaching then
    // happens separately, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_notify_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNotifyRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the first ID not found; lookups run in field order, so if both txt_head
    // and txt_info were absent the error would name txt_head.
    missingId: {
      id = R.id.btn_request;
      Button btnRequest = rootView.findViewById(id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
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

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtRequested;
      TextView txtRequested = rootView.findViewById(id);
      if (txtRequested == null) {
        break missingId;
      }

      id = R.id.vert_view;
      View vertView = rootView.findViewById(id);
      if (vertView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ItemCourseNotifyRequestBinding((CardView) rootView, btnRequest, guideline11,
          guideline12, imgHead, imgInfo, layoutMinimal, txtHead, txtInfo, txtRequested, vertView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
