/*
 * Binds a GraduationFinalFragment to its layout. It fills the LinkedIn, download, edit, image and
 * PDF view fields and hooks four buttons to the fragment's click methods through debouncing
 * listeners. The share button has no field and is kept only here, in shareView, so unbind can
 * still clear its listener. unbind throws if called twice; otherwise it nulls the five fields and
 * detaches all four listeners.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.R;

public class GraduationFinalFragment_ViewBinding implements Unbinder {
  private GraduationFinalFragment target;

  /**
   * One entry per clickable view, kept so unbind can remove listeners without relying on the
   * fragment's fields.
   */
  private View linkedinView;
  private View graduateView;
  private View editView;
  private View shareView;

  public GraduationFinalFragment_ViewBinding(final GraduationFinalFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_graduation_linkedin, "field 'mLinkedinButton' and method 'onLinkedinSubmitClick'");
    // The LinkedIn control is cast to AppCompatTextView rather than Button to match the field
    // type; a layout that declares an incompatible view fails here.
    target.mLinkedinButton = Utils.castView(view, R.id.button_graduation_linkedin, "field 'mLinkedinButton'", AppCompatTextView.class);
    linkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedinSubmitClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_graduation_graduate, "field 'mDownloadCertificate' and method 'onGraduateClick'");
    target.mDownloadCertificate = Utils.castView(view, R.id.button_graduation_graduate, "field 'mDownloadCertificate'", Button.class);
    graduateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGraduateClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_graduation_edit, "field 'mEdit' and method 'onEditClick'");
    target.mEdit = Utils.castView(view, R.id.button_graduation_edit, "field 'mEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });

    target.imgGraduate = Utils.findRequiredViewAsType(source, R.id.image_graduated, "field 'imgGraduate'", ImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);

    // The description names only the method, since no field receives this view; a missing share
    // button still throws during construction.
    view = Utils.findRequiredView(source, R.id.button_graduation_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    GraduationFinalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means a repeated unbind throws rather than repeating
    // the work.
    this.target = null;

    target.mLinkedinButton = null;
    target.mDownloadCertificate = null;
    target.mEdit = null;
    target.imgGraduate = null;
    target.pdfView = null;

    linkedinView.setOnClickListener(null);
    linkedinView = null;
    graduateView.setOnClickListener(null);
    graduateView = null;
    editView.setOnClickListener(null);
    editView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
