/*
 * Binds the kit delivery row's help text, description, loader and button into the holder, and
 * hooks debounced taps on the help text to onTxtHelpClick. Unbind nulls the four fields, then uses
 * txtHelpRef to remove the listener. It throws if called a second time.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseKitDeliveryViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseKitDeliveryViewHolder target;

  /**
   * This holds the help view past the nulling of target.txtHelp, so unbind can still detach its
   * listener.
   */
  private View txtHelpRef;

  public CourseAdapter$CourseKitDeliveryViewHolder_ViewBinding(
      final CourseAdapter.CourseKitDeliveryViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing txt_help id reports
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onTxtHelpClick'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    txtHelpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtHelpClick();
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDescription'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.idLoader, "field 'loader'", ProgressBar.class);
    // The generically named field btn is taken from btn_download_course and cast to Button.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_download_course, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseKitDeliveryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHelp = null;
    target.txtDescription = null;
    target.loader = null;
    target.btn = null;

    txtHelpRef.setOnClickListener(null);
    txtHelpRef = null;
  }
}
