/*
 * Finds QuizQuestionFormFragment's three views by id inside the given root, stores them in the
 * fragment's fields, and nulls them again in unbind. Each lookup throws if the id is absent or the
 * view is of another type.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizQuestionFormFragment_ViewBinding implements Unbinder {
  private QuizQuestionFormFragment target;

  @UiThread
  public QuizQuestionFormFragment_ViewBinding(QuizQuestionFormFragment target, View source) {
    this.target = target;

    target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.quiz_question_edittext, "field 'viewQuestion'", EditText.class);
    target.viewDeleteOption = Utils.findRequiredViewAsType(source, R.id.quiz_question_option_button_delete, "field 'viewDeleteOption'", AppCompatButton.class);
    target.viewAddOption = Utils.findRequiredViewAsType(source, R.id.quiz_question_option_button_add, "field 'viewAddOption'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizQuestionFormFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewQuestion = null;
    target.viewDeleteOption = null;
    target.viewAddOption = null;
  }
}
