/*
 * Binds the dialog_qr_code layout, rooted at a FrameLayout holding a card with a QR image, a group
 * image, a share icon and three text views, to a typed holder. The inflate overloads build the
 * tree and pass its root to bind, which resolves eight children by id and fails on the first
 * absent one. The root is exposed twice, through getRoot and the screen field, and both refer to
 * the same FrameLayout instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageViewQrCode;

  @NonNull
  public final CircleImageView imgGroup;

  @NonNull
  public final ImageView imgShare;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than from a lookup.
   */
  @NonNull
  public final FrameLayout screen;

  @NonNull
  public final TextView textViewHeadingQrCode;

  @NonNull
  public final TextView txtGroupBelongs;

  @NonNull
  public final TextView txtGroupName;

  private DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageViewQrCode,
      @NonNull CircleImageView imgGroup, @NonNull ImageView imgShare, @NonNull FrameLayout screen,
      @NonNull TextView textViewHeadingQrCode, @NonNull TextView txtGroupBelongs,
      @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout2 = constraintLayout2;
    this.imageViewQrCode = imageViewQrCode;
    this.imgGroup = imgGroup;
    this.imgShare = imgShare;
    this.screen = screen;
    this.textViewHeadingQrCode = textViewHeadingQrCode;
    this.txtGroupBelongs = txtGroupBelongs;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups follow a fixed order, and id is updated before each one so the error names the
    // first view that is missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView_qrCode;
      ImageView imageViewQrCode = rootView.findViewById(id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      // imgGroup is a CircleImageView from the de.hdodenhof library; a plain ImageView at this id
      // would fail the assignment with ClassCastException.
      id = R.id.img_group;
      CircleImageView imgGroup = rootView.findViewById(id);
      if (imgGroup == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      // screen is the root itself, taken by cast rather than findViewById. No null check is needed
      // and id is left unchanged, so a later break never names screen.
      FrameLayout screen = (FrameLayout) rootView;

      id = R.id.textView_heading_qrCode;
      TextView textViewHeadingQrCode = rootView.findViewById(id);
      if (textViewHeadingQrCode == null) {
        break missingId;
      }

      id = R.id.txt_group_belongs;
      TextView txtGroupBelongs = rootView.findViewById(id);
      if (txtGroupBelongs == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      // All eight lookups passed; this cast and the one for screen both require the layout root to
      // be a FrameLayout.
      return new DialogQrCodeBinding((FrameLayout) rootView, cardView, constraintLayout2,
          imageViewQrCode, imgGroup, imgShare, screen, textViewHeadingQrCode, txtGroupBelongs,
          txtGroupName);
    }
    // Example: if txt_group_name alone is missing, seven lookups succeed and the message ends in
    // com.lorbeno:id/txt_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
