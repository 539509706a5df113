/*
 * Binds the views of merge_onboarding_enter_otp, whose contents inflate places directly into a
 * caller-supplied parent that then serves as the binding's root. bind checks ten ids in a fixed
 * order, including a TextInputEditText and TextInputLayout from the Material components library,
 * and stops at the first absent one with a NullPointerException naming it. On success the private
 * constructor stores the root and all ten views, and the instance exposes them as final fields
 * with no further state.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class MergeOnboardingEnterOtpBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view bind receives, kept uncast as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView onboardingOtpVerifyErrorText;

  @NonNull
  public final ImageView onboardingOtpVerifyIcon;

  @NonNull
  public final TextView onboardingOtpVerifyLabel;

  @NonNull
  public final TextView onboardingOtpVerifyOnCall;

  @NonNull
  public final ProgressBar onboardingOtpVerifyProgress;

  @NonNull
  public final TextView onboardingOtpVerifyResendOtp;

  @NonNull
  public final TextView onboardingOtpVerifyTimer;

  /**
   * Looked up by its own id, not through the TextInputLayout below, so the edit field and its
   * layout each need their id present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText onboardingVerifyOtpEdit;

  @NonNull
  public final TextInputLayout onboardingVerifyOtpEditLayout;

  @NonNull
  public final TextView textView4;

  private MergeOnboardingEnterOtpBinding(@NonNull View rootView,
      @NonNull TextView onboardingOtpVerifyErrorText, @NonNull ImageView onboardingOtpVerifyIcon,
      @NonNull TextView onboardingOtpVerifyLabel, @NonNull TextView onboardingOtpVerifyOnCall,
      @NonNull ProgressBar onboardingOtpVerifyProgress,
      @NonNull TextView onboardingOtpVerifyResendOtp, @NonNull TextView onboardingOtpVerifyTimer,
      @NonNull TextInputEditText onboardingVerifyOtpEdit,
      @NonNull TextInputLayout onboardingVerifyOtpEditLayout, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.onboardingOtpVerifyErrorText = onboardingOtpVerifyErrorText;
    this.onboardingOtpVerifyIcon = onboardingOtpVerifyIcon;
    this.onboardingOtpVerifyLabel = onboardingOtpVerifyLabel;
    this.onboardingOtpVerifyOnCall = onboardingOtpVerifyOnCall;
    this.onboardingOtpVerifyProgress = onboardingOtpVerifyProgress;
    this.onboardingOtpVerifyResendOtp = onboardingOtpVerifyResendOtp;
    this.onboardingOtpVerifyTimer = onboardingOtpVerifyTimer;
    this.onboardingVerifyOtpEdit = onboardingVerifyOtpEdit;
    this.onboardingVerifyOtpEditLayout = onboardingVerifyOtpEditLayout;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is required: the layout's views are always attached to it, so this class has no
   * parent-free inflate overload.
   */
  @NonNull
  public static MergeOnboardingEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time what @NonNull only declares; a null parent fails here with message parent
    // rather than later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to it; its return
    // value is the parent itself, so it is not kept.
    inflater.inflate(R.layout.merge_onboarding_enter_otp, parent);
    // The binding's root is the parent, which may contain other children; lookups search all of
    // it, so a duplicate id already in the parent may be found first.
    return bind(parent);
  }

  /**
   * Also usable on a container already holding these views, without inflating again; rootView is
   * stored as given.
   */
  @NonNull
  public static MergeOnboardingEnterOtpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onboarding_otp_verify_error_text;
      TextView onboardingOtpVerifyErrorText = rootView.findViewById(id);
      if (onboardingOtpVerifyErrorText == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_icon;
      ImageView onboardingOtpVerifyIcon = rootView.findViewById(id);
      if (onboardingOtpVerifyIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_label;
      TextView onboardingOtpVerifyLabel = rootView.findViewById(id);
      if (onboardingOtpVerifyLabel == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_on_call;
      TextView onboardingOtpVerifyOnCall = rootView.findViewById(id);
      if (onboardingOtpVerifyOnCall == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_progress;
      ProgressBar onboardingOtpVerifyProgress = rootView.findViewById(id);
      if (onboardingOtpVerifyProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_resend_otp;
      TextView onboardingOtpVerifyResendOtp = rootView.findViewById(id);
      if (onboardingOtpVerifyResendOtp == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_verify_timer;
      TextView onboardingOtpVerifyTimer = rootView.findViewById(id);
      if (onboardingOtpVerifyTimer == null) {
        break missingId;
      }

      // Example: with every view present except onboarding_verify_otp_edit, the break happens here
      // and the TextInputLayout and textView4 lookups never run.
      id = R.id.onboarding_verify_otp_edit;
      TextInputEditText onboardingVerifyOtpEdit = rootView.findViewById(id);
      if (onboardingVerifyOtpEdit == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_otp_edit_layout;
      TextInputLayout onboardingVerifyOtpEditLayout = rootView.findViewById(id);
      if (onboardingVerifyOtpEditLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new MergeOnboardingEnterOtpBinding(rootView, onboardingOtpVerifyErrorText,
          onboardingOtpVerifyIcon, onboardingOtpVerifyLabel, onboardingOtpVerifyOnCall,
          onboardingOtpVerifyProgress, onboardingOtpVerifyResendOtp, onboardingOtpVerifyTimer,
          onboardingVerifyOtpEdit, onboardingVerifyOtpEditLayout, textView4);
    }
    // id is whatever the last assignment set; a view present with the wrong class throws
    // ClassCastException at its assignment and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
