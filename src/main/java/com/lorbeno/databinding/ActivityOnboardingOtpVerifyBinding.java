/*
 * Gives typed access to the two image views in the activity_onboarding_otp_verify layout, under a
 * LinearLayout root. inflate builds the layout and hands the root to bind; bind finds goBackButton
 * and then the logo image, and returns a binding only when both exist.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityOnboardingOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final ImageView onboardingEckovationLogo;

  /**
   * Private; bind is the only caller, so both images are known to be non-null.
   */
  private ActivityOnboardingOtpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goBackButton, @NonNull ImageView onboardingEckovationLogo) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.onboardingEckovationLogo = onboardingEckovationLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attaching is requested, the root is added to the parent
    // below, which must then not be null.
    View root = inflater.inflate(R.layout.activity_onboarding_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingOtpVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If goBackButton is missing, the break happens before the logo is searched, so the error
    // names goBackButton even when both are absent.
    missingId: {
      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.onboarding_eckovation_logo;
      ImageView onboardingEckovationLogo = rootView.findViewById(id);
      if (onboardingEckovationLogo == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout.
      return new ActivityOnboardingOtpVerifyBinding((LinearLayout) rootView, goBackButton,
          onboardingEckovationLogo);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
