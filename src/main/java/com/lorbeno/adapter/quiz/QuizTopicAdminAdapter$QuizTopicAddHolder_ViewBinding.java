/*
 * Connects a QuizTopicAddHolder to the views of the add row: a label, an edit text, a submit
 * button, an icon and a text input layout, each found by id in source. The submit button also gets
 * a click listener that forwards to the holder's submitClick. The button is kept in submitView so
 * unbind can detach that listener. unbind nulls every field and may run only once; a repeat call
 * throws IllegalStateException.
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

public class QuizTopicAdminAdapter$QuizTopicAddHolder_ViewBinding implements Unbinder {
  private QuizTopicAdminAdapter.QuizTopicAddHolder target;

  private View submitView;

  public QuizTopicAdminAdapter$QuizTopicAddHolder_ViewBinding(final QuizTopicAdminAdapter.QuizTopicAddHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.textView_quiz_admin, "field 'text'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext_quiz_admin, "field 'editText'", EditText.class);
    View view;
    // The button is found once as a plain View and then cast, so one reference serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.button_quiz_admin_add, "field 'submit' and method 'submitClick'");
    target.submit = Utils.castView(view, R.id.button_quiz_admin_add, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops extra clicks that arrive in the same burst, so a quick double
    // tap on submit reaches submitClick once.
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
    QuizTopicAdminAdapter.QuizTopicAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.editText = null;
    target.submit = null;
    target.icon = null;
    target.textInputLayout = null;

    // Detaching the listener stops the button from calling into the released holder.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
