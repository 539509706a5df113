/*
 * Connects a quiz row holder to the same row layout the lecture and assignment rows use. The four
 * display views go into the holder's fields, and a debouncing listener on the card base calls the
 * holder's onMainCardClick. unbind sets the fields to null and detaches the listener, and it fails
 * with an IllegalStateException on a second call.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseDetailAdapter$CourseQuizViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.CourseQuizViewHolder target;

  /**
   * Base view kept only so unbind can clear its click listener.
   */
  private View view7f0a04df;

  @UiThread
  public CourseDetailAdapter$CourseQuizViewHolder_ViewBinding(final CourseDetailAdapter.CourseQuizViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_icon, "field 'logo'", ImageView.class);
    target.completeTick = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_complete_tick, "field 'completeTick'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_text, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.expanded_view_course_time, "field 'time'", TextView.class);
    // Failing to find the base view throws, using the quoted method text in the message.
    view = Utils.findRequiredView(source, R.id.expanded_view_course_base, "method 'onMainCardClick'");
    view7f0a04df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainCardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.CourseQuizViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.completeTick = null;
    target.title = null;
    target.time = null;

    view7f0a04df.setOnClickListener(null);
    view7f0a04df = null;
  }
}
