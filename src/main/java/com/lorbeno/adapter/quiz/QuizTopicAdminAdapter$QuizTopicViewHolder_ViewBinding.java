/*
 * Looks up the name, test-count and attempt-count TextViews of a QuizTopicAdminAdapter topic row
 * by id in source, and stores them on the holder. unbind sets them back to null and works once: it
 * clears target first, so a second call finds null and throws IllegalStateException.
 */
package com.lorbeno.adapter.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizTopicAdminAdapter$QuizTopicViewHolder_ViewBinding implements Unbinder {
  private QuizTopicAdminAdapter.QuizTopicViewHolder target;

  public QuizTopicAdminAdapter$QuizTopicViewHolder_ViewBinding(
      QuizTopicAdminAdapter.QuizTopicViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or names a view that is not a TextView.
    target.topic = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_name, "field 'topic'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_tests, "field 'testCount'", TextView.class);
    target.attemptCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_attempts, "field 'attemptCount'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizTopicAdminAdapter.QuizTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.testCount = null;
    target.attemptCount = null;
  }
}
