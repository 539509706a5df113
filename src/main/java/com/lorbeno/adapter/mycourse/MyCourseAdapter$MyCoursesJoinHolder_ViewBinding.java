/*
 * Finds the join footer's clickable layout and label in the item view by id, failing if either
 * view is missing or of the wrong type, and clears both fields again on unbind.
 */
package com.lorbeno.adapter.mycourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class MyCourseAdapter$MyCoursesJoinHolder_ViewBinding implements Unbinder {
  private MyCourseAdapter.MyCoursesJoinHolder target;

  public MyCourseAdapter$MyCoursesJoinHolder_ViewBinding(MyCourseAdapter.MyCoursesJoinHolder target, View source) {
    this.target = target;

    target.join = Utils.findRequiredViewAsType(source, R.id.idJoinCourseCardView, "field 'join'", LinearLayout.class);
    target.join_course = Utils.findRequiredViewAsType(source, R.id.join_course, "field 'join_course'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCourseAdapter.MyCoursesJoinHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.join = null;
    target.join_course = null;
  }
}
