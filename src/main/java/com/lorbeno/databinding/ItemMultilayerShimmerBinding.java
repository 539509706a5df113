/*
 * Binds the item_multilayer_shimmer layout: a CardView, three image views and one text view under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind checks the five ids in order
 * and creates the instance only when all are present. The field names and ids match
 * ItemMultilayerBinding, but the two classes are separate types tied to separate layouts.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemMultilayerShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHolder;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView textTitle;

  private ItemMultilayerShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHolder, @NonNull ImageView imgArrow, @NonNull ImageView imgFolder,
      @NonNull ImageView imgView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.imgArrow = imgArrow;
    this.imgFolder = imgFolder;
    this.imgView = imgView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultilayerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultilayerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, and the view is added manually afterwards.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_multilayer_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultilayerShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both imgArrow and textTitle
      // are missing, only imgArrow appears in the exception, because the first miss ends the
      // block.
      id = R.id.cardHolder;
      CardView cardHolder = rootView.findViewById(id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgFolder;
      ImageView imgFolder = rootView.findViewById(id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // textTitle is the last check. Once it passes, every field of the binding is known to be
      // non-null.
      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemMultilayerShimmerBinding((ConstraintLayout) rootView, cardHolder, imgArrow,
          imgFolder, imgView, textTitle);
    }
    // Turns the stored id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
