/*
 * Inflates R.layout.layout_snackbar and binds its image and text view into final fields, with the
 * ConstraintLayout root returned by getRoot(). inflate builds and optionally attaches the tree,
 * then bind finds both children by ID. If either is missing, bind throws a NullPointerException
 * with that view's resource name.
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

public final class LayoutSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView txtSnack;

  private LayoutSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView txtSnack) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.txtSnack = txtSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar, parent, false);
    // Attaching is done here rather than by the inflater, so bind always receives the inflated
    // layout root itself; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw below names the missing one; with imageView3
      // absent, txtSnack is not searched and the message names imageView3.
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.txtSnack;
      TextView txtSnack = rootView.findViewById(id);
      if (txtSnack == null) {
        break missingId;
      }

      return new LayoutSnackbarBinding((ConstraintLayout) rootView, imageView3, txtSnack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
