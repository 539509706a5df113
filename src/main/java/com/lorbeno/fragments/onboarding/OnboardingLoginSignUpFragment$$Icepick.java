/*
 * Saves two fragment fields, the default country code string and the deep-link parcelable, to a
 * state Bundle through Icepick's helper, and restores them from it. In both directions it also
 * calls the superclass injector.
 */
package com.lorbeno.fragments.onboarding;

import android.os.Bundle;

import com.lorbeno.model.deeplink.DeepLinkData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingLoginSignUpFragment$$Icepick<T extends OnboardingLoginSignUpFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on first creation, leaves both fields untouched and also skips the
    // superclass restore.
    if (state == null) return;
    target.defaultCountryCode = H.getString(state, "defaultCountryCode");
    target.mDeepLinkData = (DeepLinkData) H.getParcelable(state, "mDeepLinkData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "defaultCountryCode", target.defaultCountryCode);
    H.putParcelable(state, "mDeepLinkData", target.mDeepLinkData);
  }
}
