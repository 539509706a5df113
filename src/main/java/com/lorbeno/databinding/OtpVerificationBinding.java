/*
 * Inflates or wraps the otp_verification layout and exposes its twelve required child views as
 * public final fields, keeping the ScrollView root private behind getRoot. Callers enter through
 * either inflate overload or through bind on a view tree that is already inflated, and both
 * inflate paths end in bind. bind finds every child under the root and builds an instance only
 * when all of them exist, otherwise it throws with the name of the first missing id. The fields
 * are set once in the private constructor, so each binding stays tied to the one view tree it was
 * built from.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class OtpVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot, which returns it typed
   * as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button callMeTextView;

  @NonNull
  public final Button createProfileButton;

  @NonNull
  public final ImageView editPhoneImage;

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
  public final Button resendOtp;

  /**
   * Typed only as a plain View, so a caller that needs a more specific widget has to cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so an instance can come only from bind, after all twelve lookups have succeeded; it
   * stores the references without checking them again.
   */
  private OtpVerificationBinding(@NonNull ScrollView rootView, @NonNull Button callMeTextView,
      @NonNull Button createProfileButton, @NonNull ImageView editPhoneImage, @NonNull EditText otp,
      @NonNull TextView otpMessageLength, @NonNull TextView otpMessageTextView,
      @NonNull TextView otpScreenMobileNumberTextView, @NonNull TextView otpTimerTextView,
      @NonNull RelativeLayout relativeLayoutOtpMessageRecieve,
      @NonNull RelativeLayout relativelayoutotpScreen, @NonNull Button resendOtp,
      @NonNull View view) {
    this.rootView = rootView;
    this.callMeTextView = callMeTextView;
    this.createProfileButton = createProfileButton;
    this.editPhoneImage = editPhoneImage;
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
   * Passes no parent, so the root gets no layout parameters from a container and is left detached.
   */
  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout parameters. The root is then added by hand below, which lets this method
    // return a binding around the layout's own root; inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.otp_verification, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and casts rootView to ScrollView,
   * so a root of any other type throws ClassCastException at the return below.
   */
  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labeled block skips the return and lands on the error path, with id still
    // holding the lookup that failed. The first missing view in lookup order is the one reported:
    // if callMeTextView, createProfileButton and editPhoneImage are found but otp is not, id is
    // R.id.otp when the block is left.
    missingId: {
      id = R.id.callMeTextView;
      Button callMeTextView = rootView.findViewById(id);
      if (callMeTextView == null) {
        break missingId;
      }

      id = R.id.createProfileButton;
      Button createProfileButton = rootView.findViewById(id);
      if (createProfileButton == null) {
        break missingId;
      }

      id = R.id.editPhoneImage;
      ImageView editPhoneImage = rootView.findViewById(id);
      if (editPhoneImage == null) {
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
      Button resendOtp = rootView.findViewById(id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new OtpVerificationBinding((ScrollView) rootView, callMeTextView, createProfileButton,
          editPhoneImage, otp, otpMessageLength, otpMessageTextView, otpScreenMobileNumberTextView,
          otpTimerTextView, relativeLayoutOtpMessageRecieve, relativelayoutotpScreen, resendOtp,
          view);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" string, so in the
    // otp case the message ends with ":id/otp".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception naming it, rather than a binding that carries a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
