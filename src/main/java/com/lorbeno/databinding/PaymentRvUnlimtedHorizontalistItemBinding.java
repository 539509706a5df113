/*
 * Inflates or wraps the payment_rv_unlimted_horizontalist_item layout: a CardView root with a tick
 * ImageView and a TextView, exposed as final fields. Both inflate overloads hand the tree to bind,
 * which builds the binding only when both children exist.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class PaymentRvUnlimtedHorizontalistItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tickImage;

  @NonNull
  public final TextView unlimitedTextView;

  private PaymentRvUnlimtedHorizontalistItemBinding(@NonNull CardView rootView,
      @NonNull ImageView tickImage, @NonNull TextView unlimitedTextView) {
    this.rootView = rootView;
    this.tickImage = tickImage;
    this.unlimitedTextView = unlimitedTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRvUnlimtedHorizontalistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the card with no parent, so it has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRvUnlimtedHorizontalistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below keeps the returned binding around the card's
    // own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_rv_unlimted_horizontalist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRvUnlimtedHorizontalistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tickImage is checked first, so if both children are missing, the message names tickImage.
    missingId: {
      id = R.id.tickImage;
      ImageView tickImage = rootView.findViewById(id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.unlimitedTextView;
      TextView unlimitedTextView = rootView.findViewById(id);
      if (unlimitedTextView == null) {
        break missingId;
      }

      // rootView must be a CardView for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new PaymentRvUnlimtedHorizontalistItemBinding((CardView) rootView, tickImage,
          unlimitedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
