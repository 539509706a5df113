/*
 * Binds the activity_course_p_d_f_view layout, with a CoordinatorLayout root, to a PDFView and a
 * Toolbar. inflate builds the tree and calls bind. bind looks both views up by ID and throws
 * NullPointerException, naming the first missing ID, when either is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.R;

public final class ActivityCoursePDFViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to CoordinatorLayout before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCoursePDFViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PDFView pdfView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePDFViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePDFViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named activity_course_p_d_f_view, so renaming the layout file breaks
    // this reference; attachToRoot is false so the layout's own root comes back.
    View root = inflater.inflate(R.layout.activity_course_p_d_f_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePDFViewBinding bind(@NonNull View rootView) {
    int id;
    // pdfView is checked before toolbar, so if both are missing the message names pdfView.
    missingId: {
      id = R.id.pdfView;
      // Typed as PDFView, so a view of another class under this ID fails with ClassCastException
      // before the null check.
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCoursePDFViewBinding((CoordinatorLayout) rootView, pdfView, toolbar);
    }
    // id still holds whichever lookup returned null, and getResourceName turns it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
