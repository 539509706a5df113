/*
 * Binds the internship row's help text, button, loader, lock text and lock icon into the holder,
 * and routes debounced taps on the help text to onTxtHelpClick. txtHelpRef keeps the help view, so
 * unbind can remove that listener after clearing the fields. A second unbind throws.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseInternShipViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseInternShipViewHolder target;

  /**
   * This outlives target.txtHelp during unbind, so the listener can still be cleared.
   */
  private View txtHelpRef;

  public CourseAdapter$CourseInternShipViewHolder_ViewBinding(
      final CourseAdapter.CourseInternShipViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onTxtHelpClick'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    txtHelpRef = view;
    // The listener captures the final target parameter, so it keeps the holder reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtHelpClick();
      }
    });
    // The internship button is read from btn_download_course and must be a Button.
    target.btnInternship = Utils.findRequiredViewAsType(source, R.id.btn_download_course, "field 'btnInternship'", Button.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.idLoader, "field 'loader'", ProgressBar.class);
    target.txtLock = Utils.findRequiredViewAsType(source, R.id.txt_lock, "field 'txtLock'", TextView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseInternShipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHelp = null;
    target.btnInternship = null;
    target.loader = null;
    target.txtLock = null;
    target.imgLock = null;

    // This runs after the fields are nulled. It needs only txtHelpRef, which unbind clears last.
    txtHelpRef.setOnClickListener(null);
    txtHelpRef = null;
  }
}
