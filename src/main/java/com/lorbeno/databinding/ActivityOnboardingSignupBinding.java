/*
 * Gives typed references to the nineteen required views of the activity_onboarding_signup layout,
 * under a CoordinatorLayout root. The views include text input fields, each paired with a
 * TextInputLayout container, a password strength indicator and its label, three LinearLayout
 * options, a progress bar and a scroll container. inflate builds the layout and passes its root to
 * bind, and bind can also be called directly on a root that is already inflated. bind checks the
 * ids in a fixed order and returns only a fully populated binding; otherwise it throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once by
 * the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.views.HorizontalPasswordStrengthStepsIndicator;

public final class ActivityOnboardingSignupBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, so callers can hand it to a window or parent
   * without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The three LinearLayouts idParent, idStudent and idTeacher are bound separately, so a caller
   * can attach a listener or change the visibility of each one on its own.
   */
  @NonNull
  public final LinearLayout idParent;

  @NonNull
  public final LinearLayout idStudent;

  @NonNull
  public final LinearLayout idTeacher;

  @NonNull
  public final ProgressBar onboardingOtpSignupProgress;

  /**
   * onboardingSignupChildName has its own TextInputLayout container just below. The
   * confirm-password, email and enter-password fields each pair an edit text with a layout as
   * well, so messages can go on the layout while text is read from the edit text.
   */
  @NonNull
  public final TextInputEditText onboardingSignupChildName;

  @NonNull
  public final TextInputLayout onboardingSignupChildNameContainer;

  @NonNull
  public final TextInputEditText onboardingSignupConfirmPassword;

  @NonNull
  public final TextInputLayout onboardingSignupConfirmPasswordLayout;

  @NonNull
  public final TextView onboardingSignupCreateProfileButton;

  @NonNull
  public final TextInputEditText onboardingSignupEmail;

  @NonNull
  public final TextInputLayout onboardingSignupEmailLayout;

  @NonNull
  public final TextInputEditText onboardingSignupEnterPassword;

  @NonNull
  public final TextInputLayout onboardingSignupEnterPasswordLayout;

  @NonNull
  public final NestedScrollView onboardingSignupLayoutContainer;

  /**
   * onboardingSignupName is the only input field in this binding without a matching
   * TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText onboardingSignupName;

  /**
   * Declared with the app's own indicator class, so the view found under this id must be an
   * instance of it, or the assignment in bind fails.
   */
  @NonNull
  public final HorizontalPasswordStrengthStepsIndicator stepsPasswordStrength;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A plain TextView beside stepsPasswordStrength; the binding keeps both separately so a caller
   * can update each one.
   */
  @NonNull
  public final TextView txtPasswordStrength;

  /**
   * Private with nineteen view arguments plus the root, all supplied by bind in the same order as
   * the field declarations.
   */
  private ActivityOnboardingSignupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout idParent,
      @NonNull LinearLayout idStudent, @NonNull LinearLayout idTeacher,
      @NonNull ProgressBar onboardingOtpSignupProgress,
      @NonNull TextInputEditText onboardingSignupChildName,
      @NonNull TextInputLayout onboardingSignupChildNameContainer,
      @NonNull TextInputEditText onboardingSignupConfirmPassword,
      @NonNull TextInputLayout onboardingSignupConfirmPasswordLayout,
      @NonNull TextView onboardingSignupCreateProfileButton,
      @NonNull TextInputEditText onboardingSignupEmail,
      @NonNull TextInputLayout onboardingSignupEmailLayout,
      @NonNull TextInputEditText onboardingSignupEnterPassword,
      @NonNull TextInputLayout onboardingSignupEnterPasswordLayout,
      @NonNull NestedScrollView onboardingSignupLayoutContainer,
      @NonNull TextInputEditText onboardingSignupName,
      @NonNull HorizontalPasswordStrengthStepsIndicator stepsPasswordStrength,
      @NonNull Toolbar toolbar, @NonNull TextView txtPasswordStrength) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.idParent = idParent;
    this.idStudent = idStudent;
    this.idTeacher = idTeacher;
    this.onboardingOtpSignupProgress = onboardingOtpSignupProgress;
    this.onboardingSignupChildName = onboardingSignupChildName;
    this.onboardingSignupChildNameContainer = onboardingSignupChildNameContainer;
    this.onboardingSignupConfirmPassword = onboardingSignupConfirmPassword;
    this.onboardingSignupConfirmPasswordLayout = onboardingSignupConfirmPasswordLayout;
    this.onboardingSignupCreateProfileButton = onboardingSignupCreateProfileButton;
    this.onboardingSignupEmail = onboardingSignupEmail;
    this.onboardingSignupEmailLayout = onboardingSignupEmailLayout;
    this.onboardingSignupEnterPassword = onboardingSignupEnterPassword;
    this.onboardingSignupEnterPasswordLayout = onboardingSignupEnterPasswordLayout;
    this.onboardingSignupLayoutContainer = onboardingSignupLayoutContainer;
    this.onboardingSignupName = onboardingSignupName;
    this.stepsPasswordStrength = stepsPasswordStrength;
    this.toolbar = toolbar;
    this.txtPasswordStrength = txtPasswordStrength;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and attaching happens by hand below, so the parent
    // can still supply layout params. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_onboarding_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The nineteen lookups run in the order listed, and the first null ends the search. For
    // example, if onboarding_signup_email_layout is missing, eleven lookups succeed, the twelfth
    // breaks out with id holding that layout's id, and the last seven views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.idParent;
      LinearLayout idParent = rootView.findViewById(id);
      if (idParent == null) {
        break missingId;
      }

      id = R.id.idStudent;
      LinearLayout idStudent = rootView.findViewById(id);
      if (idStudent == null) {
        break missingId;
      }

      id = R.id.idTeacher;
      LinearLayout idTeacher = rootView.findViewById(id);
      if (idTeacher == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_signup_progress;
      ProgressBar onboardingOtpSignupProgress = rootView.findViewById(id);
      if (onboardingOtpSignupProgress == null) {
        break missingId;
      }

      // Each lookup uses the generic findViewById, which casts on assignment, so a view of the
      // wrong class under an expected id throws ClassCastException instead of being reported as
      // missing.
      id = R.id.onboarding_signup_child_name;
      TextInputEditText onboardingSignupChildName = rootView.findViewById(id);
      if (onboardingSignupChildName == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_child_name_container;
      TextInputLayout onboardingSignupChildNameContainer = rootView.findViewById(id);
      if (onboardingSignupChildNameContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_confirm_password;
      TextInputEditText onboardingSignupConfirmPassword = rootView.findViewById(id);
      if (onboardingSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_confirm_password_layout;
      TextInputLayout onboardingSignupConfirmPasswordLayout = rootView.findViewById(id);
      if (onboardingSignupConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_create_profile_button;
      TextView onboardingSignupCreateProfileButton = rootView.findViewById(id);
      if (onboardingSignupCreateProfileButton == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_email;
      TextInputEditText onboardingSignupEmail = rootView.findViewById(id);
      if (onboardingSignupEmail == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_email_layout;
      TextInputLayout onboardingSignupEmailLayout = rootView.findViewById(id);
      if (onboardingSignupEmailLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_enter_password;
      TextInputEditText onboardingSignupEnterPassword = rootView.findViewById(id);
      if (onboardingSignupEnterPassword == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_enter_password_layout;
      TextInputLayout onboardingSignupEnterPasswordLayout = rootView.findViewById(id);
      if (onboardingSignupEnterPasswordLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_layout_container;
      NestedScrollView onboardingSignupLayoutContainer = rootView.findViewById(id);
      if (onboardingSignupLayoutContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_name;
      TextInputEditText onboardingSignupName = rootView.findViewById(id);
      if (onboardingSignupName == null) {
        break missingId;
      }

      id = R.id.steps_password_strength;
      // The search checks this indicator's id against the whole tree, including the root view
      // itself.
      HorizontalPasswordStrengthStepsIndicator stepsPasswordStrength = rootView.findViewById(id);
      if (stepsPasswordStrength == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPasswordStrength;
      TextView txtPasswordStrength = rootView.findViewById(id);
      if (txtPasswordStrength == null) {
        break missingId;
      }

      // Runs only after all nineteen views were found; the CoordinatorLayout cast fails with
      // ClassCastException if the layout's root is of another type.
      return new ActivityOnboardingSignupBinding((CoordinatorLayout) rootView, appBarLayout,
          idParent, idStudent, idTeacher, onboardingOtpSignupProgress, onboardingSignupChildName,
          onboardingSignupChildNameContainer, onboardingSignupConfirmPassword,
          onboardingSignupConfirmPasswordLayout, onboardingSignupCreateProfileButton,
          onboardingSignupEmail, onboardingSignupEmailLayout, onboardingSignupEnterPassword,
          onboardingSignupEnterPasswordLayout, onboardingSignupLayoutContainer,
          onboardingSignupName, stepsPasswordStrength, toolbar, txtPasswordStrength);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName renders it
    // as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
