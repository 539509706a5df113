/*
 * Gives typed access to the sixteen child views of the onboarding_login_fragment layout under a
 * ConstraintLayout root: two EditTexts, a TextInputLayout, a LinearLayout, a ProgressBar, two
 * plain Views, a ConstraintLayout and eight TextViews. inflate creates the layout and passes its
 * root to bind; bind can also wrap a root inflated elsewhere. bind checks each id in a fixed order
 * and either builds a fully populated instance or throws NullPointerException naming the first
 * missing id. Because the constructor is private and only bind calls it, every public field is
 * non-null in any instance.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class OnboardingLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consPassword;

  /**
   * Declared as EditText, so any EditText subclass placed under this id in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final EditText onboardingMobileEdit;

  @NonNull
  public final TextView onboardingMobileLabel;

  @NonNull
  public final EditText onboardingMobilePasswordEdittext;

  /**
   * Found by its own id, like the password EditText field, which is looked up separately rather
   * than taken from this layout.
   */
  @NonNull
  public final TextInputLayout onboardingMobilePasswordInputlayout;

  @NonNull
  public final TextView onboardingMobilePasswordTxt;

  @NonNull
  public final TextView onboardingOtpCountryCode;

  @NonNull
  public final LinearLayout onboardingOtpCountryContainer;

  @NonNull
  public final TextView onboardingOtpError;

  @NonNull
  public final TextView onboardingOtpLabel;

  /**
   * Declared as plain View, so any view type under this id passes the lookup and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View onboardingOtpMobileLine;

  @NonNull
  public final View onboardingOtpPasswordLine;

  @NonNull
  public final ProgressBar onboardingOtpProgress;

  @NonNull
  public final TextView onboardingPasswordError;

  /**
   * Typed as TextView, so only TextView members are reachable without a cast; click handling goes
   * through the View listener methods any view has.
   */
  @NonNull
  public final TextView onboardingSendOtpButton;

  @NonNull
  public final TextView txtLoginViaPassword;

  /**
   * Private so that instances come only from bind, which passes a checked non-null view for every
   * parameter.
   */
  private OnboardingLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consPassword, @NonNull EditText onboardingMobileEdit,
      @NonNull TextView onboardingMobileLabel, @NonNull EditText onboardingMobilePasswordEdittext,
      @NonNull TextInputLayout onboardingMobilePasswordInputlayout,
      @NonNull TextView onboardingMobilePasswordTxt, @NonNull TextView onboardingOtpCountryCode,
      @NonNull LinearLayout onboardingOtpCountryContainer, @NonNull TextView onboardingOtpError,
      @NonNull TextView onboardingOtpLabel, @NonNull View onboardingOtpMobileLine,
      @NonNull View onboardingOtpPasswordLine, @NonNull ProgressBar onboardingOtpProgress,
      @NonNull TextView onboardingPasswordError, @NonNull TextView onboardingSendOtpButton,
      @NonNull TextView txtLoginViaPassword) {
    this.rootView = rootView;
    this.consPassword = consPassword;
    this.onboardingMobileEdit = onboardingMobileEdit;
    this.onboardingMobileLabel = onboardingMobileLabel;
    this.onboardingMobilePasswordEdittext = onboardingMobilePasswordEdittext;
    this.onboardingMobilePasswordInputlayout = onboardingMobilePasswordInputlayout;
    this.onboardingMobilePasswordTxt = onboardingMobilePasswordTxt;
    this.onboardingOtpCountryCode = onboardingOtpCountryCode;
    this.onboardingOtpCountryContainer = onboardingOtpCountryContainer;
    this.onboardingOtpError = onboardingOtpError;
    this.onboardingOtpLabel = onboardingOtpLabel;
    this.onboardingOtpMobileLine = onboardingOtpMobileLine;
    this.onboardingOtpPasswordLine = onboardingOtpPasswordLine;
    this.onboardingOtpProgress = onboardingOtpProgress;
    this.onboardingPasswordError = onboardingPasswordError;
    this.onboardingSendOtpButton = onboardingSendOtpButton;
    this.txtLoginViaPassword = txtLoginViaPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root; every field above is a descendant of it except rootView
    // itself.
    return rootView;
  }

  @NonNull
  public static OnboardingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, while parent
    // still supplies its layout params; bind needs that root.
    View root = inflater.inflate(R.layout.onboarding_login_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step assigns id before its lookup, so a break leaves id naming the first absent view
    // in this order; e.g. if cons_password and onboarding_mobile_edit are found but
    // onboarding_mobile_label is not, id is R.id.onboarding_mobile_label.
    missingId: {
      id = R.id.cons_password;
      ConstraintLayout consPassword = rootView.findViewById(id);
      if (consPassword == null) {
        break missingId;
      }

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

      id = R.id.onboarding_mobile_password_edittext;
      EditText onboardingMobilePasswordEdittext = rootView.findViewById(id);
      if (onboardingMobilePasswordEdittext == null) {
        break missingId;
      }

      id = R.id.onboarding_mobile_password_inputlayout;
      TextInputLayout onboardingMobilePasswordInputlayout = rootView.findViewById(id);
      if (onboardingMobilePasswordInputlayout == null) {
        break missingId;
      }

      id = R.id.onboarding_mobile_password_txt;
      TextView onboardingMobilePasswordTxt = rootView.findViewById(id);
      if (onboardingMobilePasswordTxt == null) {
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
      // With View as the target type no cast can fail, so this check only catches an id absent
      // from the tree.
      View onboardingOtpMobileLine = rootView.findViewById(id);
      if (onboardingOtpMobileLine == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_password_line;
      View onboardingOtpPasswordLine = rootView.findViewById(id);
      if (onboardingOtpPasswordLine == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_progress;
      ProgressBar onboardingOtpProgress = rootView.findViewById(id);
      if (onboardingOtpProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_password_error;
      TextView onboardingPasswordError = rootView.findViewById(id);
      if (onboardingPasswordError == null) {
        break missingId;
      }

      id = R.id.onboarding_send_otp_button;
      TextView onboardingSendOtpButton = rootView.findViewById(id);
      if (onboardingSendOtpButton == null) {
        break missingId;
      }

      id = R.id.txt_login_via_password;
      TextView txtLoginViaPassword = rootView.findViewById(id);
      if (txtLoginViaPassword == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root would throw ClassCastException.
      return new OnboardingLoginFragmentBinding((ConstraintLayout) rootView, consPassword,
          onboardingMobileEdit, onboardingMobileLabel, onboardingMobilePasswordEdittext,
          onboardingMobilePasswordInputlayout, onboardingMobilePasswordTxt, onboardingOtpCountryCode,
          onboardingOtpCountryContainer, onboardingOtpError, onboardingOtpLabel,
          onboardingOtpMobileLine, onboardingOtpPasswordLine, onboardingOtpProgress,
          onboardingPasswordError, onboardingSendOtpButton, txtLoginViaPassword);
    }
    // getResourceName maps the id left by the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
