/*
 * Connects the three text views of a quiz topic row (topic name, test count, attempt count) to
 * CourseChapterAdapter.CourseChapterViewHolder by id. The constructor fails, naming the field, if
 * a view is missing or is not a TextView. unbind nulls the fields and refuses a second call.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseChapterAdapter$CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseChapterAdapter.CourseChapterViewHolder target;

  @UiThread
  public CourseChapterAdapter$CourseChapterViewHolder_ViewBinding(CourseChapterAdapter.CourseChapterViewHolder target,
      View source) {
    this.target = target;

    target.topic = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_name, "field 'topic'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_tests, "field 'testCount'", TextView.class);
    target.attemptCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_attempts, "field 'attemptCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterAdapter.CourseChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets a later unbind detect the cleared state.
    this.target = null;

    target.topic = null;
    target.testCount = null;
    target.attemptCount = null;
  }
}
