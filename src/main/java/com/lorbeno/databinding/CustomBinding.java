/*
 * Binds the custom layout, a LinearLayout that holds one ImageView and one TextView. bind looks up
 * spinnerImageView and then spinnerTextView under the given root. It returns both with the root,
 * or throws naming the first absent id. inflate only builds the layout and delegates to bind.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spinnerImageView;

  @NonNull
  public final TextView spinnerTextView;

  private CustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView spinnerImageView,
      @NonNull TextView spinnerTextView) {
    this.rootView = rootView;
    this.spinnerImageView = spinnerImageView;
    this.spinnerTextView = spinnerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.spinnerImageView;
      ImageView spinnerImageView = rootView.findViewById(id);
      if (spinnerImageView == null) {
        break missingId;
      }

      id = R.id.spinnerTextView;
      // Reached only once the image view was found, so a layout lacking both views reports
      // spinnerImageView.
      TextView spinnerTextView = rootView.findViewById(id);
      if (spinnerTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new CustomBinding((LinearLayout) rootView, spinnerImageView, spinnerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
