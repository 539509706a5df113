/*
 * Binds the item_multilayer layout: a CardView, three image views and a text view under a
 * ConstraintLayout root. inflate creates the tree and defers to bind. bind finds the five children
 * by id and constructs the binding only if all five exist. ItemMultilayerShimmerBinding looks up
 * the same five id names, but in a different layout.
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

public final class ItemMultilayerBinding implements ViewBinding {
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

  private ItemMultilayerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardHolder,
      @NonNull ImageView imgArrow, @NonNull ImageView imgFolder, @NonNull ImageView imgView,
      @NonNull TextView textTitle) {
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
  public static ItemMultilayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without its XML layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultilayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only produces layout params. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multilayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultilayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // These ids use camelCase resource names, and the error message shows them exactly as they
      // appear here. If cardHolder is absent, the message ends in id/cardHolder and no further
      // lookups run.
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

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemMultilayerBinding((ConstraintLayout) rootView, cardHolder, imgArrow, imgFolder,
          imgView, textTitle);
    }
    // Only a break reaches this line, so id always names a view that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
