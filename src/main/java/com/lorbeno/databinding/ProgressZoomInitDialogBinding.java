/*
 * Binds the progress_zoom_init_dialog layout into final fields. Its ConstraintLayout root holds a
 * Lottie animation, a card, a progress bar, a title, an inner ConstraintLayout, a circular image
 * and a plain View. Both inflate methods end in bind, which fetches the children by id and stops
 * at the first missing one. bind does not look up cpBgView; it is the root itself, so cpBgView and
 * getRoot always return the same object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProgressZoomInitDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also handed to the constructor a second time as cpBgView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLive;

  /**
   * Same object as rootView: bind assigns the root to it without a lookup, so it is always the
   * outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cpBgView;

  @NonNull
  public final CardView cpCardview;

  @NonNull
  public final ProgressBar cpPbar;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final ConstraintLayout cpView;

  @NonNull
  public final CircleImageView imgCircle;

  /**
   * Typed only as View, so callers can use only View members on it unless they cast it.
   */
  @NonNull
  public final View view;

  private ProgressZoomInitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLive, @NonNull ConstraintLayout cpBgView,
      @NonNull CardView cpCardview, @NonNull ProgressBar cpPbar, @NonNull TextView cpTitle,
      @NonNull ConstraintLayout cpView, @NonNull CircleImageView imgCircle, @NonNull View view) {
    this.rootView = rootView;
    this.animationLive = animationLive;
    this.cpBgView = cpBgView;
    this.cpCardview = cpCardview;
    this.cpPbar = cpPbar;
    this.cpTitle = cpTitle;
    this.cpView = cpView;
    this.imgCircle = imgCircle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressZoomInitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressZoomInitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's ConstraintLayout, which bind
    // casts for cpBgView.
    View root = inflater.inflate(R.layout.progress_zoom_init_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressZoomInitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animation_live;
      LottieAnimationView animationLive = rootView.findViewById(id);
      if (animationLive == null) {
        break missingId;
      }

      // cpBgView is the root itself, so it is cast instead of looked up and has no missing-id
      // case. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout cpBgView = (ConstraintLayout) rootView;

      // id still held animation_live's value after the cast; that is harmless because the cast
      // cannot leave the block through break.
      id = R.id.cp_cardview;
      CardView cpCardview = rootView.findViewById(id);
      if (cpCardview == null) {
        break missingId;
      }

      id = R.id.cp_pbar;
      ProgressBar cpPbar = rootView.findViewById(id);
      if (cpPbar == null) {
        break missingId;
      }

      id = R.id.cp_title;
      TextView cpTitle = rootView.findViewById(id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.cp_view;
      ConstraintLayout cpView = rootView.findViewById(id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.img_circle;
      CircleImageView imgCircle = rootView.findViewById(id);
      if (imgCircle == null) {
        break missingId;
      }

      // The plain View is looked up like the others, so a layout lacking it fails with that id's
      // resource name.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts yield the same
      // object, which is also passed as cpBgView.
      return new ProgressZoomInitDialogBinding((ConstraintLayout) rootView, animationLive, cpBgView,
          cpCardview, cpPbar, cpTitle, cpView, imgCircle, view);
    }
    // Only ids set inside the block reach here, so the name always belongs to a lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
