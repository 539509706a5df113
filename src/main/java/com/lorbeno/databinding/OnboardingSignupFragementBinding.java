/*
 * Wraps the onboarding_signup_fragement layout, whose ConstraintLayout root exposes no child
 * views. bind does no lookups; it only checks the root for null and casts it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class OnboardingSignupFragementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OnboardingSignupFragementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSignupFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSignupFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_signup_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSignupFragementBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and produce an instance whose getRoot returns
    // null; here a null argument fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new OnboardingSignupFragementBinding((ConstraintLayout) rootView);
  }
}
