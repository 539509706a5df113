/*
 * Saves and restores the signup screen's selected role and deep-link data across instance-state
 * Bundles. save() lets the superclass write its state first and then adds both fields; restore()
 * does nothing for a null Bundle, otherwise assigns both fields and then hands on to the
 * superclass.
 */
package com.lorbeno.activity.onboarding;

import android.os.Bundle;

import com.lorbeno.model.deeplink.DeepLinkData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingSignupActivity$$Icepick<T extends OnboardingSignupActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The class-name prefix given to the helper keeps these Bundle keys apart from keys written for
   * other classes into the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.onboarding.OnboardingSignupActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentRole = H.getInt(state, "currentRole");
    target.mDeepLinkData = (DeepLinkData) H.getParcelable(state, "mDeepLinkData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentRole", target.currentRole);
    H.putParcelable(state, "mDeepLinkData", target.mDeepLinkData);
  }
}
