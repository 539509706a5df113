/*
 * Connects a chapter header row holder to its layout. The title text view is stored on the holder,
 * and the chapter card base gets a debouncing click listener that calls the holder's
 * onMainCardClick. unbind clears both and throws if it is called again.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseDetailAdapter$CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.CourseChapterViewHolder target;

  private View view7f0a0299;

  @UiThread
  public CourseDetailAdapter$CourseChapterViewHolder_ViewBinding(
      final CourseDetailAdapter.CourseChapterViewHolder target, View source) {
    this.target = target;

    View view;
    target.textChapter = Utils.findRequiredViewAsType(source, R.id.course_chapter_detail_title, "field 'textChapter'", TextView.class);
    // Uses the chapter layout's own base id, not the expanded_view_course_base id that the other
    // row bindings share.
    view = Utils.findRequiredView(source, R.id.chapter_detail_view_course_base, "method 'onMainCardClick'");
    view7f0a0299 = view;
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
    CourseDetailAdapter.CourseChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChapter = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    view7f0a0299.setOnClickListener(null);
    view7f0a0299 = null;
  }
}
