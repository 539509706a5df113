/*
 * Binds only the course-switch button and the graduate heading of this older card layout into the
 * holder, and nulls them on unbind. Both lookups throw an IllegalStateException naming the field
 * if the id is missing or the view is not the expected type.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseCardViewOldHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseCardViewOldHolder target;

  public CourseAdapter$CourseCardViewOldHolder_ViewBinding(
      CourseAdapter.CourseCardViewOldHolder target, View source) {
    this.target = target;

    target.btnCourseSwitch = Utils.findRequiredViewAsType(source, R.id.btn_courses_switch, "field 'btnCourseSwitch'", Button.class);
    target.txtGradHead = Utils.findRequiredViewAsType(source, R.id.txt_graduate_head, "field 'txtGradHead'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseCardViewOldHolder target = this.target;
    // Unbind is single use: after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCourseSwitch = null;
    target.txtGradHead = null;
  }
}
