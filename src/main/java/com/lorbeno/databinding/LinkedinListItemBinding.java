/*
 * Inflates R.layout.linkedin_list_item and binds a copy image and two text views, one for a key
 * and one for a value. The ConstraintLayout root is returned by getRoot(). inflate without a
 * parent gives a detached row. The three-argument form can size the row with a parent's layout
 * params. bind then fills the final fields, or throws a NullPointerException with the resource
 * name of the first absent child.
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

public final class LinkedinListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCertificateCopy;

  @NonNull
  public final TextView textViewCertificateKey;

  @NonNull
  public final TextView textViewCertificateValue;

  private LinkedinListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCertificateCopy, @NonNull TextView textViewCertificateKey,
      @NonNull TextView textViewCertificateValue) {
    this.rootView = rootView;
    this.imageViewCertificateCopy = imageViewCertificateCopy;
    this.textViewCertificateKey = textViewCertificateKey;
    this.textViewCertificateValue = textViewCertificateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the inflater applies parent's layout params to the row but
    // leaves it detached; attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.linkedin_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as copy image, key text, value text; id is reassigned before each, so a break
    // leaves it on the missing ID. For example, if only textView_certificate_value is absent, the
    // first two succeed and the message names textView_certificate_value.
    missingId: {
      id = R.id.imageView_certificate_copy;
      ImageView imageViewCertificateCopy = rootView.findViewById(id);
      if (imageViewCertificateCopy == null) {
        break missingId;
      }

      id = R.id.textView_certificate_key;
      TextView textViewCertificateKey = rootView.findViewById(id);
      if (textViewCertificateKey == null) {
        break missingId;
      }

      id = R.id.textView_certificate_value;
      TextView textViewCertificateValue = rootView.findViewById(id);
      if (textViewCertificateValue == null) {
        break missingId;
      }

      // Reaching here means all three views were found, so no @NonNull field is null; the cast
      // requires a ConstraintLayout root.
      return new LinkedinListItemBinding((ConstraintLayout) rootView, imageViewCertificateCopy,
          textViewCertificateKey, textViewCertificateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
