/*
 * Binds the fallback row holder for items of no known class, storing the icon, title and time
 * views on it. Unlike the other row bindings it attaches no click listener and does not bind the
 * completion tick, so unbind only clears these three fields.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseDetailAdapter$CourseInvalidViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.CourseInvalidViewHolder target;

  @UiThread
  public CourseDetailAdapter$CourseInvalidViewHolder_ViewBinding(CourseDetailAdapter.CourseInvalidViewHolder target,
      View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_icon, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_text, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.CourseInvalidViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.time = null;
  }
}
