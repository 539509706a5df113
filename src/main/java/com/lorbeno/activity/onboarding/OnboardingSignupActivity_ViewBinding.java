/*
 * Binds the signup screen's views to fields of an OnboardingSignupActivity and connects the
 * create-profile button to its click handler, and unbind undoes both. The constructor finds each
 * view by id under a root view and assigns it to the matching activity field, so those fields can
 * be used only after construction and until unbind. The create-profile view is also kept in this
 * binder so that unbind can detach its listener. unbind clears every field it set and throws if it
 * is called a second time.
 */
package com.lorbeno.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.views.HorizontalPasswordStrengthStepsIndicator;

public class OnboardingSignupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private OnboardingSignupActivity target;
  /**
   * The create-profile button's view, kept so unbind can remove the click listener attached to it.
   */
  private View view7f0a09f5;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run;
   * otherwise the required lookups below fail.
   */
  public OnboardingSignupActivity_ViewBinding(OnboardingSignupActivity onboardingSignupActivity) {
    this(onboardingSignupActivity, onboardingSignupActivity.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when an id is missing or the view has the wrong type.
   */
  public OnboardingSignupActivity_ViewBinding(final OnboardingSignupActivity onboardingSignupActivity, View view) {
    this.target = onboardingSignupActivity;
    onboardingSignupActivity.layoutContainer = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_layout_container, "field 'layoutContainer'", NestedScrollView.class);
    onboardingSignupActivity.textViewError = Utils.findRequiredViewAsType(view, R.id.error_text_top, "field 'textViewError'", TextView.class);
    onboardingSignupActivity.loader = Utils.findRequiredViewAsType(view, R.id.onboarding_otp_signup_progress, "field 'loader'", ProgressBar.class);
    // Fetched as a plain View first because this view serves two roles, the typed field and the
    // click target. The description names both so an error message covers either.
    View findRequiredView = Utils.findRequiredView(view, R.id.onboarding_signup_create_profile_button, "field 'buttonCreateProfile' and method 'onCreateProfileClick'");
    onboardingSignupActivity.buttonCreateProfile = Utils.castView(findRequiredView, R.id.onboarding_signup_create_profile_button, "field 'buttonCreateProfile'", TextView.class);
    this.view7f0a09f5 = findRequiredView;
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // on from the first, so a fast double tap normally calls onCreateProfileClick only once.
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        // The listener captures the activity, which is why unbind must remove it from the view.
        onboardingSignupActivity.onCreateProfileClick();
      }
    });
    onboardingSignupActivity.textInputLayoutChild = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_child_name_container, "field 'textInputLayoutChild'", TextInputLayout.class);
    onboardingSignupActivity.editTextName = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_name, "field 'editTextName'", EditText.class);
    onboardingSignupActivity.editTextChildName = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_child_name, "field 'editTextChildName'", EditText.class);
    onboardingSignupActivity.editTextEmail = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_email, "field 'editTextEmail'", EditText.class);
    onboardingSignupActivity.onboardingSignupEmailLayout = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_email_layout, "field 'onboardingSignupEmailLayout'", TextInputLayout.class);
    // The three role choices are bound as LinearLayout containers, and no click listener is
    // attached to them here.
    onboardingSignupActivity.chooseStudent = Utils.findRequiredViewAsType(view, R.id.idStudent, "field 'chooseStudent'", LinearLayout.class);
    onboardingSignupActivity.chooseTeacher = Utils.findRequiredViewAsType(view, R.id.idTeacher, "field 'chooseTeacher'", LinearLayout.class);
    onboardingSignupActivity.chooseParent = Utils.findRequiredViewAsType(view, R.id.idParent, "field 'chooseParent'", LinearLayout.class);
    onboardingSignupActivity.editTextPassword = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_enter_password, "field 'editTextPassword'", TextInputEditText.class);
    onboardingSignupActivity.editTextConfirmPassword = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_confirm_password, "field 'editTextConfirmPassword'", TextInputEditText.class);
    onboardingSignupActivity.editTextLayoutConfirmPassword = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_confirm_password_layout, "field 'editTextLayoutConfirmPassword'", TextInputLayout.class);
    onboardingSignupActivity.editTextLayoutEnteredPassword = Utils.findRequiredViewAsType(view, R.id.onboarding_signup_enter_password_layout, "field 'editTextLayoutEnteredPassword'", TextInputLayout.class);
    onboardingSignupActivity.stepsPasswordStrength = Utils.findRequiredViewAsType(view, R.id.steps_password_strength, "field 'stepsPasswordStrength'", HorizontalPasswordStrengthStepsIndicator.class);
    onboardingSignupActivity.txtPasswordStrength = Utils.findRequiredViewAsType(view, R.id.txtPasswordStrength, "field 'txtPasswordStrength'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the fields below can still be nulled
    // through the local.
    OnboardingSignupActivity onboardingSignupActivity = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (onboardingSignupActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    onboardingSignupActivity.layoutContainer = null;
    onboardingSignupActivity.textViewError = null;
    onboardingSignupActivity.loader = null;
    onboardingSignupActivity.buttonCreateProfile = null;
    onboardingSignupActivity.textInputLayoutChild = null;
    onboardingSignupActivity.editTextName = null;
    onboardingSignupActivity.editTextChildName = null;
    onboardingSignupActivity.editTextEmail = null;
    onboardingSignupActivity.onboardingSignupEmailLayout = null;
    onboardingSignupActivity.chooseStudent = null;
    onboardingSignupActivity.chooseTeacher = null;
    onboardingSignupActivity.chooseParent = null;
    onboardingSignupActivity.editTextPassword = null;
    onboardingSignupActivity.editTextConfirmPassword = null;
    onboardingSignupActivity.editTextLayoutConfirmPassword = null;
    onboardingSignupActivity.editTextLayoutEnteredPassword = null;
    onboardingSignupActivity.stepsPasswordStrength = null;
    onboardingSignupActivity.txtPasswordStrength = null;
    // Detaching the listener drops the view's reference back to the activity. The field is then
    // cleared so this binder keeps no views.
    this.view7f0a09f5.setOnClickListener(null);
    this.view7f0a09f5 = null;
  }
}
