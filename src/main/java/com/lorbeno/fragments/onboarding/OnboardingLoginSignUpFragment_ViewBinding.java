/*
 * Binds the onboarding login and sign-up layout to the fields of OnboardingLoginSignUpFragment and
 * wires three click targets to its handlers: send OTP, login via password, and the country-code
 * container. All lookups run once in the constructor against the source view. A missing or wrongly
 * typed view makes Butter Knife throw with a message naming the field or method. The three clicked
 * views are kept in private fields so that unbind can detach their listeners after it nulls the
 * fragment's ten bound fields.
 */
package com.lorbeno.fragments.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OnboardingLoginSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  private OnboardingLoginSignUpFragment target;

  private View view7f0a09f0;

  private View view7f0a118a;

  /**
   * The country container has no matching field on the fragment, so this reference is the only
   * handle unbind has on it.
   */
  private View view7f0a09e0;

  public OnboardingLoginSignUpFragment_ViewBinding(
      final OnboardingLoginSignUpFragment target, View source) {
    this.target = target;

    View view;
    target.editorErrorText = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_error,
        "field 'editorErrorText'", TextView.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.onboarding_mobile_edit,
        "field 'editTextMobile'", EditText.class);
    target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_country_code,
        "field 'textViewCountry'", TextView.class);
    target.textViewHeading = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_label,
        "field 'textViewHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onboarding_send_otp_button, "field 'buttonSendOtp' and method 'onSubmitMobileForOtpClick'");
    target.buttonSendOtp = Utils.castView(view, R.id.onboarding_send_otp_button, "field 'buttonSendOtp'", TextView.class);
    view7f0a09f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler receives the clicked view, while the password handler takes no argument.
        target.onSubmitMobileForOtpClick(p0);
      }
    });
    target.progressBarOtp = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_progress, "field 'progressBarOtp'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.txt_login_via_password, "field 'txtLoginViaPassword' and method 'onLoginViaPasswordClick'");
    target.txtLoginViaPassword = Utils.castView(view, R.id.txt_login_via_password, "field 'txtLoginViaPassword'", TextView.class);
    view7f0a118a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginViaPasswordClick();
      }
    });
    target.consPassword = Utils.findRequiredViewAsType(source, R.id.cons_password, "field 'consPassword'", ConstraintLayout.class);
    target.editTextLoginPassword = Utils.findRequiredViewAsType(source, R.id.onboarding_mobile_password_edittext, "field 'editTextLoginPassword'", EditText.class);
    target.editorPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.onboarding_password_error, "field 'editorPasswordErrorText'", TextView.class);
    // Only a method is bound here, so the view is never cast or assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.onboarding_otp_country_container, "method 'onCountrySelectClick'");
    view7f0a09e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the container itself as the clicked view.
        target.onCountrySelectClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingLoginSignUpFragment target = this.target;
    // Guards against a double unbind, because after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout views, so the fragment no
    // longer retains them.
    target.editorErrorText = null;
    target.editTextMobile = null;
    target.textViewCountry = null;
    target.textViewHeading = null;
    target.buttonSendOtp = null;
    target.progressBarOtp = null;
    target.txtLoginViaPassword = null;
    target.consPassword = null;
    target.editTextLoginPassword = null;
    target.editorPasswordErrorText = null;

    // Each stored view loses its listener before its reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the fragment reachable from those views.
    view7f0a09f0.setOnClickListener(null);
    view7f0a09f0 = null;
    view7f0a118a.setOnClickListener(null);
    view7f0a118a = null;
    view7f0a09e0.setOnClickListener(null);
    view7f0a09e0 = null;
  }
}
