/*
 * Binds the item_gradebook_certificate layout: inflate builds the tree, then bind finds four
 * required children under the ConstraintLayout root and stores them in final fields. If any lookup
 * returns null, bind stops at that point and throws a NullPointerException naming the missing ID,
 * so a returned binding never has a null field.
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

public final class ItemGradebookCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView txtMyCertTitle;

  @NonNull
  public final TextView txtNotAvailable;

  @NonNull
  public final View view8;

  private ItemGradebookCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView txtMyCertTitle,
      @NonNull TextView txtNotAvailable, @NonNull View view8) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.txtMyCertTitle = txtMyCertTitle;
    this.txtNotAvailable = txtNotAvailable;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradebookCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradebookCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root for bind; adding it to the parent afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gradebook_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradebookCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imageView2, txt_my_cert_title, txt_not_available, view8; id always holds the ID
    // just tried, so a break reports the first one missing in that order.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txt_my_cert_title;
      TextView txtMyCertTitle = rootView.findViewById(id);
      if (txtMyCertTitle == null) {
        break missingId;
      }

      id = R.id.txt_not_available;
      TextView txtNotAvailable = rootView.findViewById(id);
      if (txtNotAvailable == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type only surfaces when every child exists.
      return new ItemGradebookCertificateBinding((ConstraintLayout) rootView, imageView2,
          txtMyCertTitle, txtNotAvailable, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
