/*
 * Binds the views of merge_onboarding_enter_mobile without giving them a root of their own:
 * inflate adds the layout's contents straight into the caller's parent, and bind then treats that
 * parent as the root. The ten required views are found by id below whatever root bind gets and
 * stored once through the private constructor; the first one missing aborts with a
 * NullPointerException naming its id. Because the root is the parent, getRoot returns a container
 * that may also hold unrelated children.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class MergeOnboardingEnterMobileBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container rather than a view of fixed class; bind stores
   * it without any cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText onboardingMobileEdit;

  @NonNull
  public final TextView onboardingMobileLabel;

  @NonNull
  public final TextView onboardingOtpCountryCode;

  @NonNull
  public final LinearLayout onboardingOtpCountryContainer;

  @NonNull
  public final TextView onboardingOtpError;

  @NonNull
  public final TextView onboardingOtpLabel;

  /**
   * Typed as plain View, so any view class under this id passes bind.
   */
  @NonNull
  public final View onboardingOtpMobileLine;

  @NonNull
  public final ProgressBar onboardingOtpProgress;

  @NonNull
  public final TextView onboardingSendOtpButton;

  @NonNull
  public final TextView txtLoginPassword;

  private MergeOnboardingEnterMobileBinding(@NonNull View rootView,
      @NonNull EditText onboardingMobileEdit, @NonNull TextView onboardingMobileLabel,
      @NonNull TextView onboardingOtpCountryCode,
      @NonNull LinearLayout onboardingOtpCountryContainer, @NonNull TextView onboardingOtpError,
      @NonNull TextView onboardingOtpLabel, @NonNull View onboardingOtpMobileLine,
      @NonNull ProgressBar onboardingOtpProgress, @NonNull TextView onboardingSendOtpButton,
      @NonNull TextView txtLoginPassword) {
    this.rootView = rootView;
    this.onboardingMobileEdit = onboardingMobileEdit;
    this.onboardingMobileLabel = onboardingMobileLabel;
    this.onboardingOtpCountryCode = onboardingOtpCountryCode;
    this.onboardingOtpCountryContainer = onboardingOtpCountryContainer;
    this.onboardingOtpError = onboardingOtpError;
    this.onboardingOtpLabel = onboardingOtpLabel;
    this.onboardingOtpMobileLine = onboardingOtpMobileLine;
    this.onboardingOtpProgress = onboardingOtpProgress;
    this.onboardingSendOtpButton = onboardingSendOtpButton;
    this.txtLoginPassword = txtLoginPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a required parent and no attach flag: the layout is always added to that parent, and
   * there is no overload that inflates on its own.
   */
  @NonNull
  public static MergeOnboardingEnterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, with message
    // parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to it and returns
    // the parent, which is ignored because bind is called on parent directly.
    inflater.inflate(R.layout.merge_onboarding_enter_mobile, parent);
    // bind searches the whole parent, so if it already held a view with one of these ids,
    // findViewById can return that older view instead of the one just added.
    return bind(parent);
  }

  @NonNull
  public static MergeOnboardingEnterMobileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onboarding_mobile_edit;
      EditText onboardingMobileEdit = rootView.findViewById(id);
      if (onboardingMobileEdit == null) {
        break missingId;
      }

      id = R.id.onboarding_mobile_label;
      TextView onboardingMobileLabel = rootView.findViewById(id);
      if (onboardingMobileLabel == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_country_code;
      TextView onboardingOtpCountryCode = rootView.findViewById(id);
      if (onboardingOtpCountryCode == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_country_container;
      LinearLayout onboardingOtpCountryContainer = rootView.findViewById(id);
      if (onboardingOtpCountryContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_error;
      TextView onboardingOtpError = rootView.findViewById(id);
      if (onboardingOtpError == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_label;
      TextView onboardingOtpLabel = rootView.findViewById(id);
      if (onboardingOtpLabel == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_mobile_line;
      View onboardingOtpMobileLine = rootView.findViewById(id);
      if (onboardingOtpMobileLine == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_progress;
      ProgressBar onboardingOtpProgress = rootView.findViewById(id);
      if (onboardingOtpProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_send_otp_button;
      TextView onboardingSendOtpButton = rootView.findViewById(id);
      if (onboardingSendOtpButton == null) {
        break missingId;
      }

      id = R.id.txt_login_password;
      TextView txtLoginPassword = rootView.findViewById(id);
      if (txtLoginPassword == null) {
        break missingId;
      }

      // rootView is passed uncast, so this step cannot throw ClassCastException, unlike bindings
      // with a typed root.
      return new MergeOnboardingEnterMobileBinding(rootView, onboardingMobileEdit,
          onboardingMobileLabel, onboardingOtpCountryCode, onboardingOtpCountryContainer,
          onboardingOtpError, onboardingOtpLabel, onboardingOtpMobileLine, onboardingOtpProgress,
          onboardingSendOtpButton, txtLoginPassword);
    }
    // id is the one set just before the break, e.g. R.id.onboarding_otp_progress when only the
    // ProgressBar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
