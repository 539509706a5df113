/*
 * Binds the item_paymentselect layout: a RadioButton, an image view and a text view under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind resolves the three ids in
 * order and builds the binding only when all three are found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemPaymentselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton arrowImage;

  @NonNull
  public final ImageView paymentImageView;

  @NonNull
  public final TextView paymentModeType;

  private ItemPaymentselectBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton arrowImage, @NonNull ImageView paymentImageView,
      @NonNull TextView paymentModeType) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.paymentImageView = paymentImageView;
    this.paymentModeType = paymentModeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentselectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from XML are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_paymentselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentselectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // arrow_image is looked up as a RadioButton. A view of another class with this id throws
      // ClassCastException at the assignment rather than reaching the null check.
      id = R.id.arrow_image;
      RadioButton arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      // If arrow_image is found but paymentImageView is not, id still holds R.id.paymentImageView
      // and the exception reports it.
      id = R.id.paymentImageView;
      ImageView paymentImageView = rootView.findViewById(id);
      if (paymentImageView == null) {
        break missingId;
      }

      id = R.id.paymentModeType;
      TextView paymentModeType = rootView.findViewById(id);
      if (paymentModeType == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or this cast throws.
      return new ItemPaymentselectBinding((LinearLayout) rootView, arrowImage, paymentImageView,
          paymentModeType);
    }
    // Reached only after a break, so the resource name always belongs to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
