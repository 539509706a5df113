/*
 * Binds the five views of a RememberChoiceViewHolder to its fields by view id from the row's root
 * view, and clears them again in unbind. findRequiredViewAsType throws when a view is missing, so
 * a layout that lacks one of these ids fails here, not later at use.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseVideoResolutionAdapter$RememberChoiceViewHolder_ViewBinding implements Unbinder {
  private CourseVideoResolutionAdapter.RememberChoiceViewHolder target;

  public CourseVideoResolutionAdapter$RememberChoiceViewHolder_ViewBinding(
      CourseVideoResolutionAdapter.RememberChoiceViewHolder target, View source) {
    this.target = target;

    target.checkRemChoice = Utils.findRequiredViewAsType(source, R.id.checkRemChoice, "field 'checkRemChoice'", CheckBox.class);
    target.checkAlwaysAsk = Utils.findRequiredViewAsType(source, R.id.checkAlwaysAsk, "field 'checkAlwaysAsk'", CheckBox.class);
    target.txtNoRes = Utils.findRequiredViewAsType(source, R.id.txt_no_res, "field 'txtNoRes'", TextView.class);
    target.txtNoResDetail = Utils.findRequiredViewAsType(source, R.id.txt_no_res_detail, "field 'txtNoResDetail'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    CourseVideoResolutionAdapter.RememberChoiceViewHolder target = this.target;
    // unbind may run only once per binding. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.checkRemChoice = null;
    target.checkAlwaysAsk = null;
    target.txtNoRes = null;
    target.txtNoResDetail = null;
    target.btn = null;
  }
}
