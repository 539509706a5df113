/*
 * Inflates R.layout.layout_gradebook_popup_bottomsheet and binds its close image and one text
 * view. inflate only builds the tree and optionally attaches it; bind does every lookup and builds
 * the instance. Callers put getRoot() in the sheet and reach the views through the final fields. A
 * missing ID ends binding with a NullPointerException that carries the resource name.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class LayoutGradebookPopupBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtText;

  private LayoutGradebookPopupBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradebookPopupBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradebookPopupBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the addView call
    // below, which runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gradebook_popup_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradebookPopupBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the shared throw after the block reports whichever
    // view was absent. If img_close is absent, txt_text is never searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = rootView.findViewById(id);
      if (txtText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutGradebookPopupBottomsheetBinding((ConstraintLayout) rootView, imgClose,
          txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
