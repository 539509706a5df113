/*
 * Binds the OTP verification screen's views to fields of an OnboardingVerifyActivity and connects
 * three clickable views to their handlers: back, call-me and resend. Each clickable view is also
 * stored in its own field of this binder so unbind can detach its listener. unbind clears the
 * activity's fields and all three listeners, and throws if it runs after an earlier unbind.
 */
package com.lorbeno.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public class OnboardingVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a repeated unbind throw.
   */
  private OnboardingVerifyActivity target;
  /**
   * The back, call-me and resend views are kept only so unbind can clear their listeners.
   */
  private View view7f0a0568;
  private View view7f0a09eb;
  private View view7f0a09ed;

  /**
   * Uses the decor view as root, so the content layout must already be set or the required lookups
   * throw.
   */
  public OnboardingVerifyActivity_ViewBinding(OnboardingVerifyActivity onboardingVerifyActivity) {
    this(onboardingVerifyActivity, onboardingVerifyActivity.getWindow().getDecorView());
  }

  public OnboardingVerifyActivity_ViewBinding(final OnboardingVerifyActivity onboardingVerifyActivity, View view) {
    this.target = onboardingVerifyActivity;
    // The back view is both a typed field and a click target, so it is found once and then cast. A
    // missing id or a non-ImageView raises IllegalStateException with this description.
    View findRequiredView = Utils.findRequiredView(view, R.id.goBackButton, "field 'backButton' and method 'onBackIconClick'");
    onboardingVerifyActivity.backButton = Utils.castView(findRequiredView, R.id.goBackButton, "field 'backButton'", ImageView.class);
    this.view7f0a0568 = findRequiredView;
    // Debounced like the other two listeners, so a rapid double tap normally calls onBackIconClick
    // once.
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        onboardingVerifyActivity.onBackIconClick();
      }
    });
    onboardingVerifyActivity.logo = Utils.findRequiredViewAsType(view, R.id.onboarding_eckovation_logo, "field 'logo'", ImageView.class);
    onboardingVerifyActivity.label = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_verify_label, "field 'label'", TextView.class);
    onboardingVerifyActivity.editTextOtp = Utils.findRequiredViewAsType(view, R.id.onboarding_verify_otp_edit, "field 'editTextOtp'", EditText.class);
    onboardingVerifyActivity.editTextOtpLayout = Utils.findRequiredViewAsType(view, R.id.onboarding_verify_otp_edit_layout, "field 'editTextOtpLayout'", TextInputLayout.class);
    onboardingVerifyActivity.loader = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_verify_progress, "field 'loader'", ProgressBar.class);
    // Same pattern as the back view: the call-me view is cast to TextView for the field and also
    // receives a click listener.
    View findRequiredView2 = Utils.findRequiredView(view, R.id.onboarding_otp_verify_on_call, "field 'buttonVerifyOnCall' and method 'onCallMeClick'");
    onboardingVerifyActivity.buttonVerifyOnCall = Utils.castView(findRequiredView2, R.id.onboarding_otp_verify_on_call, "field 'buttonVerifyOnCall'", TextView.class);
    this.view7f0a09eb = findRequiredView2;
    findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        onboardingVerifyActivity.onCallMeClick();
      }
    });
    // The resend view follows the same pattern and routes taps to onResendClick.
    View findRequiredView3 = Utils.findRequiredView(view, R.id.onboarding_otp_verify_resend_otp, "field 'buttonResendOtp' and method 'onResendClick'");
    onboardingVerifyActivity.buttonResendOtp = Utils.castView(findRequiredView3, R.id.onboarding_otp_verify_resend_otp, "field 'buttonResendOtp'", TextView.class);
    this.view7f0a09ed = findRequiredView3;
    findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        onboardingVerifyActivity.onResendClick();
      }
    });
    onboardingVerifyActivity.timerText = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_verify_timer, "field 'timerText'", TextView.class);
    onboardingVerifyActivity.errorText = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_verify_error_text, "field 'errorText'", TextView.class);
    onboardingVerifyActivity.notifyIcon = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_verify_icon, "field 'notifyIcon'", ImageView.class);
    onboardingVerifyActivity.textViewError = Utils.findRequiredViewAsType(view, R.id.error_text_top, "field 'textViewError'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the activity's fields can be nulled after target itself is
    // cleared.
    OnboardingVerifyActivity onboardingVerifyActivity = this.target;
    if (onboardingVerifyActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    onboardingVerifyActivity.backButton = null;
    onboardingVerifyActivity.logo = null;
    onboardingVerifyActivity.label = null;
    onboardingVerifyActivity.editTextOtp = null;
    onboardingVerifyActivity.editTextOtpLayout = null;
    onboardingVerifyActivity.loader = null;
    onboardingVerifyActivity.buttonVerifyOnCall = null;
    onboardingVerifyActivity.buttonResendOtp = null;
    onboardingVerifyActivity.timerText = null;
    onboardingVerifyActivity.errorText = null;
    onboardingVerifyActivity.notifyIcon = null;
    onboardingVerifyActivity.textViewError = null;
    // All three listeners are removed because each one captures the activity. Each view field is
    // nulled right after its listener is removed.
    this.view7f0a0568.setOnClickListener(null);
    this.view7f0a0568 = null;
    this.view7f0a09eb.setOnClickListener(null);
    this.view7f0a09eb = null;
    this.view7f0a09ed.setOnClickListener(null);
    this.view7f0a09ed = null;
  }
}
