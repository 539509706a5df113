/*
 * Binds QuizTestFormFragment's view fields from the inflated layout and wires the submit button to
 * onSubmitClick. Required lookups fail with a message naming the field when the id is absent or of
 * the wrong type. The hour and minute edit texts are optional and stay null when absent. unbind
 * clears every field and the click listener, and only one call is allowed.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;
import com.lorbeno.views.NumberStripView;

public class QuizTestFormFragment_ViewBinding implements Unbinder {
  private QuizTestFormFragment target;

  /**
   * Keeps the submit view so unbind can remove the click listener it set.
   */
  private View view2131363056;

  @UiThread
  public QuizTestFormFragment_ViewBinding(final QuizTestFormFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.quiz_test_form_input_name, "field 'name'", EditText.class);
    target.marksPerQuestion = Utils.findRequiredViewAsType(source, R.id.quiz_test_form_number_strip_marks, "field 'marksPerQuestion'", NumberStripView.class);
    target.negativeMarks = Utils.findRequiredViewAsType(source, R.id.quiz_test_form_number_strip_negative_marks, "field 'negativeMarks'", NumberStripView.class);
    target.shuffleQuestion = Utils.findRequiredViewAsType(source, R.id.checkBox_quiz_test_form_shuffle, "field 'shuffleQuestion'", CheckBox.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.checkBox_quiz_test_form_timer, "field 'timerView'", CheckBox.class);
    target.hourTextView = Utils.findRequiredViewAsType(source, R.id.textView_quiz_test_form_hour, "field 'hourTextView'", TextView.class);
    target.minuteTextView = Utils.findRequiredViewAsType(source, R.id.textView_quiz_test_form_minute, "field 'minuteTextView'", TextView.class);
    // Optional lookups return null instead of failing when the layout has no such view.
    target.hourEditView = Utils.findOptionalViewAsType(source, R.id.edittext_quiz_test_form_hour, "field 'hourEditView'", EditText.class);
    target.minuteEditView = Utils.findOptionalViewAsType(source, R.id.edittext_quiz_test_form_minute, "field 'minuteEditView'", EditText.class);
    // One lookup serves both the submitButton field and the click wiring for onSubmitClick.
    view = Utils.findRequiredView(source, R.id.fab_quiz_test_form, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.fab_quiz_test_form, "field 'submitButton'", FloatingActionButton.class);
    view2131363056 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTestFormFragment target = this.target;
    // A null target means unbind already ran, and a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.marksPerQuestion = null;
    target.negativeMarks = null;
    target.shuffleQuestion = null;
    target.timerView = null;
    target.hourTextView = null;
    target.minuteTextView = null;
    target.hourEditView = null;
    target.minuteEditView = null;
    target.submitButton = null;

    // Clearing the listener drops the view's reference to the fragment through the click callback.
    view2131363056.setOnClickListener(null);
    view2131363056 = null;
  }
}
