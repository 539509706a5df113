/*
 * Saves and restores two fields of the onboarding OTP activity, the defaultCountryCode string and
 * the mDeepLinkData parcelable, through Icepick's helper. save lets the superclass write first and
 * then adds these two fields. restore returns at once on a null bundle, and otherwise sets both
 * fields before handing the bundle to the superclass.
 */
package com.lorbeno.activity.onboarding;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorbeno.model.deeplink.DeepLinkData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingOtpActivity$$Icepick<T extends OnboardingOtpActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built with this class's name as its key prefix and shares the empty bundler map,
   * so the plain put/get helpers handle both fields.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.onboarding.OnboardingOtpActivity$$Icepick.", BUNDLERS);


  @Override public void restore(T target, @Nullable Bundle state) {
    if (state == null) return;
    target.defaultCountryCode = H.getString(state, "defaultCountryCode");
    target.mDeepLinkData = H.getParcelable(state, "mDeepLinkData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "defaultCountryCode", target.defaultCountryCode);
    H.putParcelable(state, "mDeepLinkData", target.mDeepLinkData);
  }

}
