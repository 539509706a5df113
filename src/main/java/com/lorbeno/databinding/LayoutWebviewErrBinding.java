/*
 * Inflates R.layout.layout_webview_err and binds a retry button, a text view and an image view.
 * The root ConstraintLayout is also exposed as layoutErr, so that field and getRoot() point at the
 * same object. bind looks up the three children in order and throws a NullPointerException naming
 * the first ID not found. Callers show the root and act through the public fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class LayoutWebviewErrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnErrRetry;

  @NonNull
  public final ConstraintLayout layoutErr;

  @NonNull
  public final TextView txtErrDes;

  @NonNull
  public final ImageView txtOops;

  private LayoutWebviewErrBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnErrRetry,
      @NonNull ConstraintLayout layoutErr, @NonNull TextView txtErrDes,
      @NonNull ImageView txtOops) {
    this.rootView = rootView;
    this.btnErrRetry = btnErrRetry;
    this.layoutErr = layoutErr;
    this.txtErrDes = txtErrDes;
    this.txtOops = txtOops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview_err, parent, false);
    // parent must be non-null here, since it is used without a check when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewErrBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if btn_err_retry is found but txt_err_des is not, the message
    // names txt_err_des and txt_oops is never searched.
    missingId: {
      id = R.id.btn_err_retry;
      Button btnErrRetry = rootView.findViewById(id);
      if (btnErrRetry == null) {
        break missingId;
      }

      // layoutErr comes from the root by cast, not by ID, so it cannot fail the missing-view check
      // and id is left unchanged.
      ConstraintLayout layoutErr = (ConstraintLayout) rootView;

      id = R.id.txt_err_des;
      TextView txtErrDes = rootView.findViewById(id);
      if (txtErrDes == null) {
        break missingId;
      }

      // txt_oops is typed as ImageView; if the view under that ID is of another class, the
      // assignment throws ClassCastException rather than taking the missing-ID path.
      id = R.id.txt_oops;
      ImageView txtOops = rootView.findViewById(id);
      if (txtOops == null) {
        break missingId;
      }

      return new LayoutWebviewErrBinding((ConstraintLayout) rootView, btnErrRetry, layoutErr,
          txtErrDes, txtOops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
