/*
 * Binds the help sheet's Send button, close icon, subject field and message field from the
 * inflated view into the sheet's fields, and sets them to null on unbind. A missing id or a wrong
 * view type fails in the constructor, and a second unbind throws.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseNeedHelpSheet_ViewBinding implements Unbinder {
  private CourseNeedHelpSheet target;

  @UiThread
  public CourseNeedHelpSheet_ViewBinding(CourseNeedHelpSheet target, View source) {
    this.target = target;

    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.etSub = Utils.findRequiredViewAsType(source, R.id.et_sub, "field 'etSub'", EditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNeedHelpSheet target = this.target;
    // Clearing target before the fields makes any later call stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.imgClose = null;
    target.etSub = null;
    target.etMsg = null;
  }
}
