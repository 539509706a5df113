/*
 * Gives callers typed references to the eight required views of the activity_onboarding_otp
 * layout, with a LinearLayout as root. inflate builds the layout and passes the root to bind,
 * while bind alone serves a root that was inflated elsewhere. bind checks each id in a fixed order
 * and leaves the block at the first missing view, so only fully bound instances are ever returned.
 * Any failure becomes a NullPointerException whose message holds the resource name of the missing
 * id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.fragments.onboarding.WrapContentViewPager;

public final class ActivityOnboardingOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDeepSignGroup;

  @NonNull
  public final LinearLayout onboardingDeepLinkLayout;

  @NonNull
  public final ImageView onboardingEckovationLogo;

  @NonNull
  public final TabLayout tabLogin;

  @NonNull
  public final TextView textViewJoinDescription;

  @NonNull
  public final TextView textViewJoinGroupName;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Declared with the app's own pager class, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final WrapContentViewPager viewpagerContainer;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityOnboardingOtpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDeepSignGroup, @NonNull LinearLayout onboardingDeepLinkLayout,
      @NonNull ImageView onboardingEckovationLogo, @NonNull TabLayout tabLogin,
      @NonNull TextView textViewJoinDescription, @NonNull TextView textViewJoinGroupName,
      @NonNull View view, @NonNull WrapContentViewPager viewpagerContainer) {
    this.rootView = rootView;
    this.imageViewDeepSignGroup = imageViewDeepSignGroup;
    this.onboardingDeepLinkLayout = onboardingDeepLinkLayout;
    this.onboardingEckovationLogo = onboardingEckovationLogo;
    this.tabLogin = tabLogin;
    this.textViewJoinDescription = textViewJoinDescription;
    this.textViewJoinGroupName = textViewJoinGroupName;
    this.view = view;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent, which leaves the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout params but puts the
    // attach step in this method. A true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_onboarding_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Checked top to bottom. If textView_join_description is missing, the first four lookups pass
    // and the fifth breaks out with id set to that view's id, which the message then names.
    missingId: {
      id = R.id.imageView_deep_sign_group;
      ImageView imageViewDeepSignGroup = rootView.findViewById(id);
      if (imageViewDeepSignGroup == null) {
        break missingId;
      }

      id = R.id.onboarding_deep_link_layout;
      LinearLayout onboardingDeepLinkLayout = rootView.findViewById(id);
      if (onboardingDeepLinkLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_eckovation_logo;
      ImageView onboardingEckovationLogo = rootView.findViewById(id);
      if (onboardingEckovationLogo == null) {
        break missingId;
      }

      id = R.id.tab_login;
      TabLayout tabLogin = rootView.findViewById(id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.textView_join_description;
      TextView textViewJoinDescription = rootView.findViewById(id);
      if (textViewJoinDescription == null) {
        break missingId;
      }

      id = R.id.textView_join_group_name;
      TextView textViewJoinGroupName = rootView.findViewById(id);
      if (textViewJoinGroupName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager_container;
      // The generic findViewById casts on assignment, so a view of another class carrying this id
      // throws ClassCastException here instead of reaching the null check.
      WrapContentViewPager viewpagerContainer = rootView.findViewById(id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // The LinearLayout cast is the binding's assumption about the layout's root; a different
      // root type fails here.
      return new ActivityOnboardingOtpBinding((LinearLayout) rootView, imageViewDeepSignGroup,
          onboardingDeepLinkLayout, onboardingEckovationLogo, tabLogin, textViewJoinDescription,
          textViewJoinGroupName, view, viewpagerContainer);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
