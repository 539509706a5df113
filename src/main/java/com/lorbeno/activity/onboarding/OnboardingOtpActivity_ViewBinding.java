package com.lorbeno.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.fragments.onboarding.WrapContentViewPager;

/**
 * Written by hand in the shape ButterKnife generates, because none was checked in for this screen.
 * Binds OnboardingOtpActivity's views and its country and send-OTP handlers. It runs before the
 * tab fragments attach, so every id here must be in activity_onboarding_otp itself.
 */
public class OnboardingOtpActivity_ViewBinding implements Unbinder {
  private OnboardingOtpActivity target;

  private View viewCountrySelect;

  private View viewSendOtp;

  public OnboardingOtpActivity_ViewBinding(OnboardingOtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingOtpActivity_ViewBinding(final OnboardingOtpActivity target, View source) {
    this.target = target;

    View view;
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.onboarding_eckovation_logo, "field 'logoImage'", ImageView.class);
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'viewPagerContainer'", WrapContentViewPager.class);
    target.deepLinkGroupImage = Utils.findRequiredViewAsType(source, R.id.imageView_deep_sign_group, "field 'deepLinkGroupImage'", ImageView.class);
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", TabLayout.class);
    target.deepLinkTitle = Utils.findRequiredViewAsType(source, R.id.textView_join_group_name, "field 'deepLinkTitle'", TextView.class);
    target.deepLinkDescription = Utils.findRequiredViewAsType(source, R.id.textView_join_description, "field 'deepLinkDescription'", TextView.class);
    target.deepLinkLayout = Utils.findRequiredViewAsType(source, R.id.onboarding_deep_link_layout, "field 'deepLinkLayout'", LinearLayout.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.error_text_top, "field 'textViewError'", TextView.class);
    target.textViewHeading = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_label, "field 'textViewHeading'", TextView.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.onboarding_mobile_edit, "field 'editTextMobile'", EditText.class);
    target.editorErrorText = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_error, "field 'editorErrorText'", TextView.class);
    target.progressBarOtp = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_progress, "field 'progressBarOtp'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.onboarding_send_otp_button, "field 'buttonSendOtp' and method 'onSubmitMobileForOtpClick'");
    target.buttonSendOtp = Utils.castView(view, R.id.onboarding_send_otp_button, "field 'buttonSendOtp'", TextView.class);
    viewSendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitMobileForOtpClick(p0);
      }
    });
    target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.onboarding_otp_country_code, "field 'textViewCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onboarding_otp_country_select, "method 'onCountrySelectClick'");
    viewCountrySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelectClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingOtpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;
    target.viewPagerContainer = null;
    target.deepLinkGroupImage = null;
    target.tabLogin = null;
    target.deepLinkTitle = null;
    target.deepLinkDescription = null;
    target.deepLinkLayout = null;
    target.textViewError = null;
    target.textViewHeading = null;
    target.editTextMobile = null;
    target.editorErrorText = null;
    target.progressBarOtp = null;
    target.buttonSendOtp = null;
    target.textViewCountry = null;

    viewSendOtp.setOnClickListener(null);
    viewSendOtp = null;
    viewCountrySelect.setOnClickListener(null);
    viewCountrySelect = null;
  }
}
