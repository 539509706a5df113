/*
 * Binds the item_gradebook_tier layout: a ConstraintLayout root with twelve required children,
 * namely two ImageViews, five TextViews and five plain Views. inflate produces the tree and passes
 * its root to bind, which resolves each child by ID and either returns a holder with all twelve
 * set or throws a NullPointerException naming the first ID not found. The txtView and viewTier
 * fields come in parallel sets of four, but this class only holds them and sets no text, colour or
 * visibility on any of them.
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

public final class ItemGradebookTierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView txtTier;

  @NonNull
  public final TextView txtViewFour;

  @NonNull
  public final TextView txtViewOne;

  @NonNull
  public final TextView txtViewThree;

  @NonNull
  public final TextView txtViewTwo;

  @NonNull
  public final View viewTierFour;

  @NonNull
  public final View viewTierOne;

  @NonNull
  public final View viewTierThree;

  @NonNull
  public final View viewTierTwo;

  @NonNull
  public final View viewV;

  /**
   * Parameters follow the alphabetical order used in bind, not numeric order; the four txtView and
   * viewTier fields, for instance, arrive as Four, One, Three, Two, so keep call sites matched by
   * name.
   */
  private ItemGradebookTierBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDone,
      @NonNull ImageView imgInfo, @NonNull TextView txtTier, @NonNull TextView txtViewFour,
      @NonNull TextView txtViewOne, @NonNull TextView txtViewThree, @NonNull TextView txtViewTwo,
      @NonNull View viewTierFour, @NonNull View viewTierOne, @NonNull View viewTierThree,
      @NonNull View viewTierTwo, @NonNull View viewV) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgInfo = imgInfo;
    this.txtTier = txtTier;
    this.txtViewFour = txtViewFour;
    this.txtViewOne = txtViewOne;
    this.txtViewThree = txtViewThree;
    this.txtViewTwo = txtViewTwo;
    this.viewTierFour = viewTierFour;
    this.viewTierOne = viewTierOne;
    this.viewTierThree = viewTierThree;
    this.viewTierTwo = viewTierTwo;
    this.viewV = viewV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradebookTierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradebookTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than the parent, so bind sees the layout root;
    // attaching is then done explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gradebook_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradebookTierBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found; lookups run alphabetically, so if txt_view_one and txt_view_two were both absent, the
    // message would name txt_view_one.
    missingId: {
      id = R.id.img_done;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txt_tier;
      TextView txtTier = rootView.findViewById(id);
      if (txtTier == null) {
        break missingId;
      }

      id = R.id.txt_view_four;
      TextView txtViewFour = rootView.findViewById(id);
      if (txtViewFour == null) {
        break missingId;
      }

      id = R.id.txt_view_one;
      TextView txtViewOne = rootView.findViewById(id);
      if (txtViewOne == null) {
        break missingId;
      }

      id = R.id.txt_view_three;
      TextView txtViewThree = rootView.findViewById(id);
      if (txtViewThree == null) {
        break missingId;
      }

      id = R.id.txt_view_two;
      TextView txtViewTwo = rootView.findViewById(id);
      if (txtViewTwo == null) {
        break missingId;
      }

      id = R.id.view_tier_four;
      View viewTierFour = rootView.findViewById(id);
      if (viewTierFour == null) {
        break missingId;
      }

      id = R.id.view_tier_one;
      View viewTierOne = rootView.findViewById(id);
      if (viewTierOne == null) {
        break missingId;
      }

      id = R.id.view_tier_three;
      View viewTierThree = rootView.findViewById(id);
      if (viewTierThree == null) {
        break missingId;
      }

      id = R.id.view_tier_two;
      View viewTierTwo = rootView.findViewById(id);
      if (viewTierTwo == null) {
        break missingId;
      }

      // view_v is checked last, so a failure here means the eleven earlier children all exist.
      id = R.id.view_v;
      View viewV = rootView.findViewById(id);
      if (viewV == null) {
        break missingId;
      }

      return new ItemGradebookTierBinding((ConstraintLayout) rootView, imgDone, imgInfo, txtTier,
          txtViewFour, txtViewOne, txtViewThree, txtViewTwo, viewTierFour, viewTierOne,
          viewTierThree, viewTierTwo, viewV);
    }
    // Only a break reaches here, and the thrown message carries the readable name, for example
    // ending in id/view_v when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
