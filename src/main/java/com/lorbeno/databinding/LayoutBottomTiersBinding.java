/*
 * Inflates R.layout.layout_bottom_tiers and binds it: inflate builds the view tree and passes it
 * to bind, which finds the close image, the tier RecyclerView and two text views by ID. It stores
 * them in final fields next to the ConstraintLayout root. Callers take getRoot() to show the sheet
 * and use the fields instead of repeated findViewById calls. A missing view stops binding with a
 * NullPointerException that names its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class LayoutBottomTiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerViewTier;

  @NonNull
  public final TextView txtAlltiers;

  @NonNull
  public final TextView txtTierBottomMsg;

  private LayoutBottomTiersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerViewTier, @NonNull TextView txtAlltiers,
      @NonNull TextView txtTierBottomMsg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.recyclerViewTier = recyclerViewTier;
    this.txtAlltiers = txtAlltiers;
    this.txtTierBottomMsg = txtTierBottomMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. addView then attaches only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_bottom_tiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTiersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first ID not found.
    // For example, if img_close exists but recycler_view_tier does not, the message names
    // recycler_view_tier and the two text lookups never run.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_tier;
      RecyclerView recyclerViewTier = rootView.findViewById(id);
      if (recyclerViewTier == null) {
        break missingId;
      }

      id = R.id.txt_alltiers;
      TextView txtAlltiers = rootView.findViewById(id);
      if (txtAlltiers == null) {
        break missingId;
      }

      id = R.id.txt_tier_bottom_msg;
      TextView txtTierBottomMsg = rootView.findViewById(id);
      if (txtTierBottomMsg == null) {
        break missingId;
      }

      // The cast means bind only accepts a ConstraintLayout root; any other view class throws
      // ClassCastException here.
      return new LayoutBottomTiersBinding((ConstraintLayout) rootView, imgClose, recyclerViewTier,
          txtAlltiers, txtTierBottomMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
