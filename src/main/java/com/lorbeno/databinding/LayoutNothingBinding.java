/*
 * Inflates R.layout.layout_nothing and binds its image and text view. The root ConstraintLayout is
 * kept both as the private root behind getRoot() and as the public layoutNothing field, so the two
 * are the same object. bind checks the two child IDs in order and throws a NullPointerException
 * naming the first one missing.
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

public final class LayoutNothingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNothing;

  @NonNull
  public final ConstraintLayout layoutNothing;

  @NonNull
  public final TextView txtNothing;

  private LayoutNothingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNothing,
      @NonNull ConstraintLayout layoutNothing, @NonNull TextView txtNothing) {
    this.rootView = rootView;
    this.imgNothing = imgNothing;
    this.layoutNothing = layoutNothing;
    this.txtNothing = txtNothing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNothingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the single throw after the block can name the absent view;
    // for example, a missing txt_nothing is reported as txt_nothing after img_nothing was found.
    missingId: {
      id = R.id.img_nothing;
      ImageView imgNothing = rootView.findViewById(id);
      if (imgNothing == null) {
        break missingId;
      }

      // layoutNothing is taken from the root by cast, not by ID, so it never triggers the
      // missing-view path; id is not changed here for that reason.
      ConstraintLayout layoutNothing = (ConstraintLayout) rootView;

      id = R.id.txt_nothing;
      TextView txtNothing = rootView.findViewById(id);
      if (txtNothing == null) {
        break missingId;
      }

      // rootView and layoutNothing are passed as the same reference.
      return new LayoutNothingBinding((ConstraintLayout) rootView, imgNothing, layoutNothing,
          txtNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
