/*
 * Generated view binding for CoursePDFViewActivity. The constructor finds each required view in
 * the layout, stores it in the activity's fields, and wires the two retry buttons to the
 * activity's retry methods. unbind reverses this by nulling those fields and clearing both click
 * listeners, and it can run only once per binding.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.R;

public class CoursePDFViewActivity_ViewBinding implements Unbinder {
  private CoursePDFViewActivity target;

  /**
   * The two button views are kept so that unbind can detach their listeners.
   */
  private View tryAgainBtnNIView;
  private View tryAgainErrorView;

  @UiThread
  public CoursePDFViewActivity_ViewBinding(CoursePDFViewActivity target) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePDFViewActivity_ViewBinding(final CoursePDFViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.noInternetScreen = Utils.findRequiredViewAsType(source, R.id.idNoInternetLayout, "field 'noInternetScreen'", FrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error_pdf, "field 'errorLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.consLayoutPdfLoading = Utils.findRequiredViewAsType(source, R.id.layout_pdf_loading, "field 'consLayoutPdfLoading'", ConstraintLayout.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.txtPercentage = Utils.findRequiredViewAsType(source, R.id.txtPercentage, "field 'txtPercentage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.idTryAgainBtnNI, "method 'onInternetRetryClick'");
    tryAgainBtnNIView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // starts one retry rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInternetRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.idTryAgainError, "method 'onErrorTryAgainClick'");
    tryAgainErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorTryAgainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePDFViewActivity target = this.target;
    // target serves as the bound flag: it is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInternetScreen = null;
    target.errorLayout = null;
    target.toolbar = null;
    target.pdfView = null;
    target.consLayoutPdfLoading = null;
    target.txtFileName = null;
    target.mProgressBar = null;
    target.txtPercentage = null;

    tryAgainBtnNIView.setOnClickListener(null);
    tryAgainBtnNIView = null;
    tryAgainErrorView.setOnClickListener(null);
    tryAgainErrorView = null;
  }
}
