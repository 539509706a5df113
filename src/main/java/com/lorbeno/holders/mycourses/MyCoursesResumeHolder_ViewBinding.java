/*
 * Sets the resume holder's six view fields from a row view and nulls them on unbind. All six
 * lookups are required, so a layout without any of these ids, or with another view class there,
 * fails at construction. unbind can succeed only once.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public class MyCoursesResumeHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private MyCoursesResumeHolder target;

  public MyCoursesResumeHolder_ViewBinding(MyCoursesResumeHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view is not a TextView.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idResumeCourseName, "field 'courseName'", TextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.idResumeCourseDesc, "field 'courseDesc'", TextView.class);
    target.coursePercentage = Utils.findRequiredViewAsType(source, R.id.resume_course_percentage, "field 'coursePercentage'", TextView.class);
    target.prtv = Utils.findRequiredViewAsType(source, R.id.prtv, "field 'prtv'", TextView.class);
    target.coursePercentageBar = Utils.findRequiredViewAsType(source, R.id.resume_course_card_completion_bar, "field 'coursePercentageBar'", ProgressStateView.class);
    target.resumeCourseCard = Utils.findRequiredViewAsType(source, R.id.idResumeCourseCard, "field 'resumeCourseCard'", CardView.class);
  }

  @Override
  public void unbind() {
    MyCoursesResumeHolder target = this.target;
    // Repeated unbind throws instead of clearing an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder object is kept.
    target.courseName = null;
    target.courseDesc = null;
    target.coursePercentage = null;
    target.prtv = null;
    target.coursePercentageBar = null;
    target.resumeCourseCard = null;
  }
}
