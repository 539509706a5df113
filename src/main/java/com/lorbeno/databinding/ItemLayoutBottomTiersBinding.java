/*
 * Binds the item_layout_bottom_tiers layout: three text views and a plain View under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves the four
 * ids in order and builds the instance only if none of them is missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemLayoutBottomTiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMarksRange;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTierHead;

  @NonNull
  public final View view;

  private ItemLayoutBottomTiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMarksRange, @NonNull TextView txtSub, @NonNull TextView txtTierHead,
      @NonNull View view) {
    this.rootView = rootView;
    this.txtMarksRange = txtMarksRange;
    this.txtSub = txtSub;
    this.txtTierHead = txtTierHead;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBottomTiersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params from XML are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBottomTiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. If attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.item_layout_bottom_tiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBottomTiersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. For example, if txt_marks_range is found and
      // txt_sub is not, the exception reports txt_sub.
      id = R.id.txt_marks_range;
      TextView txtMarksRange = rootView.findViewById(id);
      if (txtMarksRange == null) {
        break missingId;
      }

      id = R.id.txt_sub;
      TextView txtSub = rootView.findViewById(id);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txt_tier_head;
      TextView txtTierHead = rootView.findViewById(id);
      if (txtTierHead == null) {
        break missingId;
      }

      // Declared as View, so a view of any class carrying this id passes.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type fails this cast.
      return new ItemLayoutBottomTiersBinding((ConstraintLayout) rootView, txtMarksRange, txtSub,
          txtTierHead, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
