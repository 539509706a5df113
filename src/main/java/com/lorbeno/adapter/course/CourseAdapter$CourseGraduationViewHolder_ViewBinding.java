/*
 * Binds the graduation row's help text, graduation text, lock icon, loader and main button into
 * the holder, and sends debounced taps on the help text to onTxtHelpClick. The help view is also
 * kept in txtHelpRef, so unbind can detach its listener after nulling the holder fields. unbind
 * works once and throws on a repeat.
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

public class CourseAdapter$CourseGraduationViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseGraduationViewHolder target;

  /**
   * This is kept separate from target.txtHelp, which unbind clears before the listener is removed.
   */
  private View txtHelpRef;

  public CourseAdapter$CourseGraduationViewHolder_ViewBinding(
      final CourseAdapter.CourseGraduationViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onTxtHelpClick'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    txtHelpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since onTxtHelpClick takes no argument.
        target.onTxtHelpClick();
      }
    });
    target.txtGrad = Utils.findRequiredViewAsType(source, R.id.txt_grad, "field 'txtGrad'", TextView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.idLoader, "field 'loader'", ProgressBar.class);
    target.btnGrad = Utils.findRequiredViewAsType(source, R.id.btn_download_course, "field 'btnGrad'", Button.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseGraduationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHelp = null;
    target.txtGrad = null;
    target.imgLock = null;
    target.loader = null;
    target.btnGrad = null;

    // Detaching the listener drops the anonymous listener's hold on the now unbound holder.
    txtHelpRef.setOnClickListener(null);
    txtHelpRef = null;
  }
}
