/*
 * Binds a GraduationFeedbackFragment to its layout, filling the feedback input, submit button,
 * title and minimum-characters hint fields and sending debounced submit clicks to
 * onFeedbackSubmitClick. Each lookup throws during construction if its id is absent or the view
 * has the wrong type, and unbind reverses the binding once.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GraduationFeedbackFragment_ViewBinding implements Unbinder {
  private GraduationFeedbackFragment target;

  private View feedbackButtonView;

  public GraduationFeedbackFragment_ViewBinding(final GraduationFeedbackFragment target,
      View source) {
    this.target = target;

    target.mFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.textView_graduation_feedback, "field 'mFeedbackEdit'", EditText.class);

    View view;
    // The button is looked up once and then cast for the field, so the same view object fills
    // mFeedbackButton and receives the listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.button_graduation_feedback, "field 'mFeedbackButton' and method 'onFeedbackSubmitClick'");
    target.mFeedbackButton = Utils.castView(view, R.id.button_graduation_feedback, "field 'mFeedbackButton'", Button.class);
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackSubmitClick();
      }
    });

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'mTitleText'", TextView.class);
    target.minimumCharactersHint = Utils.findRequiredViewAsType(source, R.id.minimum_characters_hint, "field 'minimumCharactersHint'", TextView.class);
  }

  @Override
  public void unbind() {
    GraduationFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEdit = null;
    target.mFeedbackButton = null;
    target.mTitleText = null;
    target.minimumCharactersHint = null;

    // The listener captures target, so leaving it set would keep the fragment reachable from the
    // button view after unbind.
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
  }
}
