/*
 * Inflates or wraps the payment_recyclerview_horizontallist_item layout: a CardView root with two
 * TextViews and a tick ImageView, exposed as final fields. The inflate overloads create the tree
 * and pass it to bind, which checks all three children and builds the binding or throws with the
 * first missing id.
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

public final class PaymentRecyclerviewHorizontallistItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView daycount;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView tickImage;

  private PaymentRecyclerviewHorizontallistItemBinding(@NonNull CardView rootView,
      @NonNull TextView daycount, @NonNull TextView subTitle, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.daycount = daycount;
    this.subTitle = subTitle;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRecyclerviewHorizontallistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false attach flag leave the card detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRecyclerviewHorizontallistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; adding to it is a separate step
    // below, so the binding wraps the card and not the parent. An attach request with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.payment_recyclerview_horizontallist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRecyclerviewHorizontallistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is daycount, subTitle, tickImage, and the first null result is the one named. A
    // card missing only tickImage passes the first two checks and reports tickImage.
    missingId: {
      id = R.id.daycount;
      TextView daycount = rootView.findViewById(id);
      if (daycount == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tickImage;
      ImageView tickImage = rootView.findViewById(id);
      if (tickImage == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws
      // ClassCastException.
      return new PaymentRecyclerviewHorizontallistItemBinding((CardView) rootView, daycount,
          subTitle, tickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
