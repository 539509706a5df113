/*
 * Binds the topic summary row holder: the topic name, test count and progress view are looked up
 * in the row and stored in the holder, and unbind sets them back to null. No listeners are
 * attached here, so unbind has only fields to clear, and a second call throws
 * IllegalStateException.
 */
package com.lorbeno.adapter.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public class QuizTestAdapter$QuizTopicDetailViewHolder_ViewBinding implements Unbinder {
  private QuizTestAdapter.QuizTopicDetailViewHolder target;

  public QuizTestAdapter$QuizTopicDetailViewHolder_ViewBinding(QuizTestAdapter.QuizTopicDetailViewHolder target,
      View source) {
    this.target = target;

    target.topic = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_name, "field 'topic'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_tests, "field 'testCount'", TextView.class);
    target.progressStateView = Utils.findRequiredViewAsType(source, R.id.progressStateView_quiz, "field 'progressStateView'", ProgressStateView.class);
  }

  @Override
  public void unbind() {
    QuizTestAdapter.QuizTopicDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.testCount = null;
    target.progressStateView = null;
  }
}
