/*
 * Binds a GraduationEmailFragment to its layout. The email input, the textView14 label and the
 * submit button go into the fragment's fields, and submit clicks go to onEmailSubmitClick through
 * a debouncing listener. unbind nulls those fields and removes the button's listener, and it
 * throws if the binding was already cleared.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GraduationEmailFragment_ViewBinding implements Unbinder {
  private GraduationEmailFragment target;

  /**
   * Kept so unbind can still remove the click listener after it has nulled the fragment's
   * mEmailButton field.
   */
  private View emailButtonView;

  public GraduationEmailFragment_ViewBinding(final GraduationEmailFragment target, View source) {
    this.target = target;

    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.textView_graduation_email, "field 'mEmailEdit'", EditText.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'label'", AppCompatTextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.button_graduation_email, "field 'mEmailButton' and method 'onEmailSubmitClick'");
    target.mEmailButton = Utils.castView(view, R.id.button_graduation_email, "field 'mEmailButton'", Button.class);
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    GraduationEmailFragment target = this.target;
    // A second unbind finds target null and throws instead of touching emailButtonView, which is
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEdit = null;
    target.label = null;
    target.mEmailButton = null;

    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
  }
}
