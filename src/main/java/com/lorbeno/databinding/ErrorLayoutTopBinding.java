/*
 * Binds a layout holding one error text view, either attaching it into a caller's parent through
 * inflate or wrapping an existing view through bind. Binding succeeds only if a TextView with ID
 * error_text_top is found under the root; otherwise a NullPointerException names that ID.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ErrorLayoutTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorTextTop;

  private ErrorLayoutTopBinding(@NonNull View rootView, @NonNull TextView errorTextTop) {
    this.rootView = rootView;
    this.errorTextTop = errorTextTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // and getRoot returns parent.
    inflater.inflate(R.layout.error_layout_top, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorLayoutTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text_top;
      TextView errorTextTop = rootView.findViewById(id);
      if (errorTextTop == null) {
        break missingId;
      }

      return new ErrorLayoutTopBinding(rootView, errorTextTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
