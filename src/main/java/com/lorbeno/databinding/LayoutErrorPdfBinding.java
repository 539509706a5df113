/*
 * Inflates R.layout.layout_error_pdf, whose root is a FrameLayout, and binds the retry button by
 * ID. The root is exposed twice, as getRoot() and as layoutErrorPdf, both pointing at the same
 * object. Only the button is searched for, so it is the one view whose absence makes bind fail.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class LayoutErrorPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idTryAgainError;

  @NonNull
  public final FrameLayout layoutErrorPdf;

  private LayoutErrorPdfBinding(@NonNull FrameLayout rootView, @NonNull Button idTryAgainError,
      @NonNull FrameLayout layoutErrorPdf) {
    this.rootView = rootView;
    this.idTryAgainError = idTryAgainError;
    this.layoutErrorPdf = layoutErrorPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPdfBinding bind(@NonNull View rootView) {
    // With a single child to check, no labeled block is needed; the ID is used directly both for
    // the lookup and for the error message.
    Button idTryAgainError = rootView.findViewById(R.id.idTryAgainError);
    if (idTryAgainError == null) {
      String missingId = rootView.getResources().getResourceName(R.id.idTryAgainError);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // layoutErrorPdf is the root itself, cast rather than found, so it cannot be missing but
    // requires the root to be a FrameLayout.
    FrameLayout layoutErrorPdf = (FrameLayout) rootView;

    return new LayoutErrorPdfBinding((FrameLayout) rootView, idTryAgainError, layoutErrorPdf);
  }
}
