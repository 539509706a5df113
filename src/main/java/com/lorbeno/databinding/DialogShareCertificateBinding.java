/*
 * Binds the dialog_share_certificate layout, rooted at a ConstraintLayout, to a holder with five
 * ImageView and six TextView fields. Both inflate overloads create the view tree and call bind,
 * which looks up the eleven children in a fixed order and throws at the first one that is absent.
 * The root is kept private and reached through getRoot, which is typed as ConstraintLayout so
 * callers need no cast.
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

public final class DialogShareCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView shareFb;

  @NonNull
  public final ImageView shareInsta;

  @NonNull
  public final ImageView shareLinkedin;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtFacebook;

  @NonNull
  public final TextView txtInsta;

  @NonNull
  public final TextView txtLink;

  @NonNull
  public final TextView txtLinkedIN;

  @NonNull
  public final TextView txtPageLink;

  private DialogShareCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgCopy, @NonNull ImageView shareFb,
      @NonNull ImageView shareInsta, @NonNull ImageView shareLinkedin,
      @NonNull TextView textView5, @NonNull TextView txtFacebook, @NonNull TextView txtInsta,
      @NonNull TextView txtLink, @NonNull TextView txtLinkedIN, @NonNull TextView txtPageLink) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCopy = imgCopy;
    this.shareFb = shareFb;
    this.shareInsta = shareInsta;
    this.shareLinkedin = shareLinkedin;
    this.textView5 = textView5;
    this.txtFacebook = txtFacebook;
    this.txtInsta = txtInsta;
    this.txtLink = txtLink;
    this.txtLinkedIN = txtLinkedIN;
    this.txtPageLink = txtPageLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it. The attachToParent flag only triggers the explicit addView, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_share_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCertificateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step overwrites id before its lookup, so on break it names the view that failed rather
    // than any view checked earlier.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = rootView.findViewById(id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.share_fb;
      ImageView shareFb = rootView.findViewById(id);
      if (shareFb == null) {
        break missingId;
      }

      id = R.id.share_insta;
      ImageView shareInsta = rootView.findViewById(id);
      if (shareInsta == null) {
        break missingId;
      }

      id = R.id.share_linkedin;
      ImageView shareLinkedin = rootView.findViewById(id);
      if (shareLinkedin == null) {
        break missingId;
      }

      // textView5 and the txt fields are TextView; a non-TextView at these ids fails the
      // assignment with ClassCastException instead of the missing-view error.
      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtFacebook;
      TextView txtFacebook = rootView.findViewById(id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txtInsta;
      TextView txtInsta = rootView.findViewById(id);
      if (txtInsta == null) {
        break missingId;
      }

      id = R.id.txtLink;
      TextView txtLink = rootView.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      id = R.id.txtLinkedIN;
      TextView txtLinkedIN = rootView.findViewById(id);
      if (txtLinkedIN == null) {
        break missingId;
      }

      id = R.id.txtPageLink;
      TextView txtPageLink = rootView.findViewById(id);
      if (txtPageLink == null) {
        break missingId;
      }

      // All eleven lookups passed; the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DialogShareCertificateBinding((ConstraintLayout) rootView, imgClose, imgCopy,
          shareFb, shareInsta, shareLinkedin, textView5, txtFacebook, txtInsta, txtLink,
          txtLinkedIN, txtPageLink);
    }
    // Example: if only txtPageLink is absent, ten lookups succeed, id ends as R.id.txtPageLink and
    // the message reads Missing required view with ID: com.lorbeno:id/txtPageLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
