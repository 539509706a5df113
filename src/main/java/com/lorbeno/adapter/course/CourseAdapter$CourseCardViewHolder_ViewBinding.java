/*
 * Looks up the fourteen child views of a course card row inside the given root view, stores them
 * in the holder's fields, and clears those fields again on unbind. Each lookup goes through
 * ButterKnife's Utils, which throws an IllegalStateException naming the field when the id is
 * absent or the view has another type. Binding therefore stops at the first missing or mistyped
 * id, and fields set before that point stay set. The constructor runs once per holder, and unbind
 * may then run only once.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

public class CourseAdapter$CourseCardViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CourseAdapter.CourseCardViewHolder target;

  public CourseAdapter$CourseCardViewHolder_ViewBinding(CourseAdapter.CourseCardViewHolder target,
      View source) {
    this.target = target;

    target.progressText = Utils.findRequiredViewAsType(source, R.id.course_card_completion_percentage, "field 'progressText'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idCourseName, "field 'courseName'", TextView.class);
    target.progressTitle = Utils.findRequiredViewAsType(source, R.id.idProgressText, "field 'progressTitle'", TextView.class);
    target.progressStateView = Utils.findRequiredViewAsType(source, R.id.course_card_completion_bar, "field 'progressStateView'", CircleProgressStateView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtStatusDes = Utils.findRequiredViewAsType(source, R.id.txtStatusDes, "field 'txtStatusDes'", TextView.class);
    // The resume button is found under the btn_download_course id, so the card layout must carry
    // that id on a Button.
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.btn_download_course, "field 'btnResume'", Button.class);
    target.txtWatchedTime = Utils.findRequiredViewAsType(source, R.id.txt_watched_time, "field 'txtWatchedTime'", TextView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", ConstraintLayout.class);
    // viewSpace is taken as a plain View with no type check, so any kind of view under view_space
    // is accepted.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.btnCourseSwitch = Utils.findRequiredViewAsType(source, R.id.btn_courses_switch, "field 'btnCourseSwitch'", Button.class);
    target.txtGradHead = Utils.findRequiredViewAsType(source, R.id.txt_graduate_head, "field 'txtGradHead'", TextView.class);
    target.txtVidTime = Utils.findRequiredViewAsType(source, R.id.vid_time, "field 'txtVidTime'", TextView.class);
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseCardViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the inflated views.
    target.progressText = null;
    target.courseName = null;
    target.progressTitle = null;
    target.progressStateView = null;
    target.txtStatus = null;
    target.txtStatusDes = null;
    target.btnResume = null;
    target.txtWatchedTime = null;
    target.courseLayout = null;
    target.viewSpace = null;
    target.btnCourseSwitch = null;
    target.txtGradHead = null;
    target.txtVidTime = null;
    target.imgCourse = null;
  }
}
