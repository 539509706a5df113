/*
 * Binds the four views of a ResolutionViewHolder (the row container, the two labels and the radio
 * button) by view id from the row's root view, and nulls them again in unbind. A missing id makes
 * findRequiredViewAsType throw during construction.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseVideoResolutionAdapter$ResolutionViewHolder_ViewBinding implements Unbinder {
  private CourseVideoResolutionAdapter.ResolutionViewHolder target;

  public CourseVideoResolutionAdapter$ResolutionViewHolder_ViewBinding(
      CourseVideoResolutionAdapter.ResolutionViewHolder target, View source) {
    this.target = target;

    target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", LinearLayout.class);
    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.idItem, "field 'itemTxt'", TextView.class);
    target.itemSub = Utils.findRequiredViewAsType(source, R.id.idSubItem, "field 'itemSub'", TextView.class);
    target.radioRes = Utils.findRequiredViewAsType(source, R.id.radio_res, "field 'radioRes'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CourseVideoResolutionAdapter.ResolutionViewHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;
    target.itemTxt = null;
    target.itemSub = null;
    target.radioRes = null;
  }
}
