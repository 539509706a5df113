/*
 * Binds the admin add row holder to its layout: the label, text field, submit button, icon and
 * input layout are looked up in the row and stored in the holder. The submit button gets a
 * listener that calls submitClick, and the button is also kept in submitView so unbind can remove
 * that listener. unbind clears each field once; a second call throws IllegalStateException.
 */
package com.lorbeno.adapter.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public class QuizTestAdapter$QuizTopicAddHolder_ViewBinding implements Unbinder {
  private QuizTestAdapter.QuizTopicAddHolder target;

  private View submitView;

  public QuizTestAdapter$QuizTopicAddHolder_ViewBinding(final QuizTestAdapter.QuizTopicAddHolder target,
      View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.textView_quiz_admin, "field 'text'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext_quiz_admin, "field 'editText'", EditText.class);
    // The view is looked up once and then used both as the submit field and as the listener's
    // source; the message names both uses so a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.button_quiz_admin_add, "field 'submit' and method 'submitClick'");
    target.submit = Utils.castView(view, R.id.button_quiz_admin_add, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.imageView_quiz_add_icon, "field 'icon'", ImageView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout_quiz_admin, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    QuizTestAdapter.QuizTopicAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.editText = null;
    target.submit = null;
    target.icon = null;
    target.textInputLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
