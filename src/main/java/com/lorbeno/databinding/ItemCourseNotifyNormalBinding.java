/*
 * Binds the item_course_notify_normal layout, a CardView root with eight required children
 * including two Guidelines and a ConstraintLayout. The inflate overloads create the tree and bind
 * collects the children by id. A missing id produces a NullPointerException naming it, instead of
 * a binding with null fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemCourseNotifyNormalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline6;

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
  public final View vertView;

  private ItemCourseNotifyNormalBinding(@NonNull CardView rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline6, @NonNull ImageView imgHead, @NonNull ImageView imgInfo,
      @NonNull ConstraintLayout layoutMinimal, @NonNull TextView txtHead,
      @NonNull TextView txtInfo, @NonNull View vertView) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline6 = guideline6;
    this.imgHead = imgHead;
    this.imgInfo = imgInfo;
    this.layoutMinimal = layoutMinimal;
    this.txtHead = txtHead;
    this.txtInfo = txtInfo;
    this.vertView = vertView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNotifyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNotifyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned. addView then attaches it only on
    // request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_course_notify_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNotifyNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. With img_info missing, guideline2, guideline6 and img_head
    // are found, id is left as R.id.img_info, and the four later ids are never searched.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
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

      // Typed as plain View, so any widget class at this id satisfies the lookup.
      id = R.id.vert_view;
      View vertView = rootView.findViewById(id);
      if (vertView == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast throws ClassCastException unless the
      // root is a CardView.
      return new ItemCourseNotifyNormalBinding((CardView) rootView, guideline2, guideline6, imgHead,
          imgInfo, layoutMinimal, txtHead, txtInfo, vertView);
    }
    // getResourceName turns the id into a readable name, such as one ending in id/img_info, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
