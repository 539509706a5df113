/*
 * Binds a test row holder to its layout: each required view is looked up in the row and stored in
 * the holder's fields, and the start, leaderboard and score buttons get listeners that call the
 * holder's matching click methods. The three button views are also kept here so unbind can detach
 * those listeners. A missing or wrongly typed view makes the lookup throw, so the row layout must
 * hold all seven ids.
 */
package com.lorbeno.adapter.quiz;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizTestAdapter$QuizTestViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private QuizTestAdapter.QuizTestViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on this button; the next two fields serve the
   * same purpose.
   */
  private View startView;

  private View leaderBoardView;

  private View scoreView;

  public QuizTestAdapter$QuizTestViewHolder_ViewBinding(final QuizTestAdapter.QuizTestViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.topic = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_name, "field 'topic'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_tests, "field 'testCount'", TextView.class);
    target.attemptCount = Utils.findRequiredViewAsType(source, R.id.text_quiz_topic_attempts, "field 'attemptCount'", TextView.class);
    target.timings = Utils.findRequiredViewAsType(source, R.id.text_quiz_tests_timing, "field 'timings'", TextView.class);
    // One lookup serves both the field and the listener, so the cast and the click handler refer
    // to the same button view.
    view = Utils.findRequiredView(source, R.id.button_quiz_test_start, "field 'buttonStart' and method 'startTestClick'");
    target.buttonStart = Utils.castView(view, R.id.button_quiz_test_start, "field 'buttonStart'", AppCompatButton.class);
    startView = view;
    // DebouncingOnClickListener drops a debounced click that arrives before the main thread runs
    // its pending re-enable, so a quick double tap calls startTestClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTestClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_quiz_test_leaderboard, "field 'buttonLeaderBoard' and method 'leaderTestClick'");
    target.buttonLeaderBoard = Utils.castView(view, R.id.button_quiz_test_leaderboard, "field 'buttonLeaderBoard'", ImageButton.class);
    leaderBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaderTestClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_quiz_test_score, "field 'buttonScore' and method 'scoreTestClick'");
    target.buttonScore = Utils.castView(view, R.id.button_quiz_test_score, "field 'buttonScore'", ImageButton.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreTestClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizTestAdapter.QuizTestViewHolder target = this.target;
    // A second unbind stops here with an exception, since the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.testCount = null;
    target.attemptCount = null;
    target.timings = null;
    target.buttonStart = null;
    target.buttonLeaderBoard = null;
    target.buttonScore = null;

    // Removing the listeners drops their references to the holder before the views themselves are
    // released.
    startView.setOnClickListener(null);
    startView = null;
    leaderBoardView.setOnClickListener(null);
    leaderBoardView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
  }
}
