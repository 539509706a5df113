/*
 * Gives callers typed references to the views in the activity_onboarding_interests layout, so
 * views are looked up once and not by id throughout the code. Callers either call inflate, which
 * builds the layout and passes its root to bind, or call bind on a root they already have. bind
 * searches for seven required views in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The root must be a CoordinatorLayout because bind casts
 * it. The private constructor sets every field once, and none can be reassigned.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

public final class ActivityOnboardingInterestsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout so callers get the concrete root type without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buttonOnboardingSkipInterests;

  @NonNull
  public final RecyclerView onboardingInterestContainer;

  @NonNull
  public final TextView onboardingInterestDoneButton;

  @NonNull
  public final NestedScrollView onboardingInterestScrollView;

  @NonNull
  public final ProgressBar onboardingOtpInterestProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private ActivityOnboardingInterestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView buttonOnboardingSkipInterests,
      @NonNull RecyclerView onboardingInterestContainer,
      @NonNull TextView onboardingInterestDoneButton,
      @NonNull NestedScrollView onboardingInterestScrollView,
      @NonNull ProgressBar onboardingOtpInterestProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonOnboardingSkipInterests = buttonOnboardingSkipInterests;
    this.onboardingInterestContainer = onboardingInterestContainer;
    this.onboardingInterestDoneButton = onboardingInterestDoneButton;
    this.onboardingInterestScrollView = onboardingInterestScrollView;
    this.onboardingOtpInterestProgress = onboardingOtpInterestProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; callers that need those
    // params must use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, even when attaching is requested, so the parent
    // still supplies layout params; it is then added by hand below. Passing true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingInterestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. If onboarding_interest_container is absent, the first two
    // lookups succeed, the third breaks out with id still holding that container's id, and the
    // last four views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_onboarding_skip_interests;
      TextView buttonOnboardingSkipInterests = rootView.findViewById(id);
      if (buttonOnboardingSkipInterests == null) {
        break missingId;
      }

      id = R.id.onboarding_interest_container;
      RecyclerView onboardingInterestContainer = rootView.findViewById(id);
      if (onboardingInterestContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_interest_done_button;
      TextView onboardingInterestDoneButton = rootView.findViewById(id);
      if (onboardingInterestDoneButton == null) {
        break missingId;
      }

      id = R.id.onboarding_interest_scroll_view;
      NestedScrollView onboardingInterestScrollView = rootView.findViewById(id);
      if (onboardingInterestScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_otp_interest_progress;
      ProgressBar onboardingOtpInterestProgress = rootView.findViewById(id);
      if (onboardingOtpInterestProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; a root of any type other than
      // CoordinatorLayout fails here with ClassCastException.
      return new ActivityOnboardingInterestsBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonOnboardingSkipInterests, onboardingInterestContainer,
          onboardingInterestDoneButton, onboardingInterestScrollView,
          onboardingOtpInterestProgress, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
