/*
 * Holds typed references to twelve named views of the token_popup layout plus its ScrollView root,
 * so callers can reach them without their own lookups. inflate builds the tree and passes it to
 * bind, and bind may also be called directly on a tree inflated elsewhere. bind fetches each id in
 * field order and either returns a fully populated instance or throws naming the first id it could
 * not find, so no instance ever has a null field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class TokenPopupBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView callMeTextView;

  @NonNull
  public final Button cancelPopupButton;

  @NonNull
  public final Button createProfileButton;

  @NonNull
  public final EditText otp;

  @NonNull
  public final TextView otpMessageLength;

  @NonNull
  public final TextView otpMessageTextView;

  @NonNull
  public final TextView otpScreenMobileNumberTextView;

  @NonNull
  public final TextView otpTimerTextView;

  @NonNull
  public final RelativeLayout relativeLayoutOtpMessageRecieve;

  @NonNull
  public final RelativeLayout relativelayoutotpScreen;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private TokenPopupBinding(@NonNull ScrollView rootView, @NonNull TextView callMeTextView,
      @NonNull Button cancelPopupButton, @NonNull Button createProfileButton, @NonNull EditText otp,
      @NonNull TextView otpMessageLength, @NonNull TextView otpMessageTextView,
      @NonNull TextView otpScreenMobileNumberTextView, @NonNull TextView otpTimerTextView,
      @NonNull RelativeLayout relativeLayoutOtpMessageRecieve,
      @NonNull RelativeLayout relativelayoutotpScreen, @NonNull TextView resendOtp,
      @NonNull View view) {
    this.rootView = rootView;
    this.callMeTextView = callMeTextView;
    this.cancelPopupButton = cancelPopupButton;
    this.createProfileButton = createProfileButton;
    this.otp = otp;
    this.otpMessageLength = otpMessageLength;
    this.otpMessageTextView = otpMessageTextView;
    this.otpScreenMobileNumberTextView = otpScreenMobileNumberTextView;
    this.otpTimerTextView = otpTimerTextView;
    this.relativeLayoutOtpMessageRecieve = relativeLayoutOtpMessageRecieve;
    this.relativelayoutotpScreen = relativelayoutotpScreen;
    this.resendOtp = resendOtp;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static TokenPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * to add the root.
   */
  @NonNull
  public static TokenPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params built for parent's
    // type without adding it yet; attachment, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.token_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw, with id still holding the
    // id that failed; e.g. if otp is absent, id is R.id.otp and the three views already found are
    // discarded.
    missingId: {
      id = R.id.callMeTextView;
      TextView callMeTextView = rootView.findViewById(id);
      if (callMeTextView == null) {
        break missingId;
      }

      id = R.id.cancelPopupButton;
      Button cancelPopupButton = rootView.findViewById(id);
      if (cancelPopupButton == null) {
        break missingId;
      }

      id = R.id.createProfileButton;
      Button createProfileButton = rootView.findViewById(id);
      if (createProfileButton == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otpMessageLength;
      TextView otpMessageLength = rootView.findViewById(id);
      if (otpMessageLength == null) {
        break missingId;
      }

      id = R.id.otpMessageTextView;
      TextView otpMessageTextView = rootView.findViewById(id);
      if (otpMessageTextView == null) {
        break missingId;
      }

      id = R.id.otpScreenMobileNumberTextView;
      TextView otpScreenMobileNumberTextView = rootView.findViewById(id);
      if (otpScreenMobileNumberTextView == null) {
        break missingId;
      }

      id = R.id.otpTimerTextView;
      TextView otpTimerTextView = rootView.findViewById(id);
      if (otpTimerTextView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutOtpMessageRecieve;
      RelativeLayout relativeLayoutOtpMessageRecieve = rootView.findViewById(id);
      if (relativeLayoutOtpMessageRecieve == null) {
        break missingId;
      }

      id = R.id.relativelayoutotpScreen;
      RelativeLayout relativelayoutotpScreen = rootView.findViewById(id);
      if (relativelayoutotpScreen == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = rootView.findViewById(id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ScrollView, even when
      // every child lookup succeeded.
      return new TokenPopupBinding((ScrollView) rootView, callMeTextView, cancelPopupButton,
          createProfileButton, otp, otpMessageLength, otpMessageTextView,
          otpScreenMobileNumberTextView, otpTimerTextView, relativeLayoutOtpMessageRecieve,
          relativelayoutotpScreen, resendOtp, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
