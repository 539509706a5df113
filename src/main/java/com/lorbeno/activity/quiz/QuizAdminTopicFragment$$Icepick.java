/*
 * Copies the fragment's four @State fields into a saved-state Bundle and back, under keys named
 * after the fields and resolved through one shared helper. Save and restore use the same four
 * keys, so a field added to one method must be added to the other.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class QuizAdminTopicFragment$$Icepick<T extends QuizAdminTopicFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.quiz.QuizAdminTopicFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null state, as on first creation, leaves the fields as the fragment already set them.
    if (state == null) return;
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mPluginId = H.getString(state, "mPluginId");
    target.mUserBundle = H.getParcelable(state, "mUserBundle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putString(state, "mPluginId", target.mPluginId);
    H.putParcelable(state, "mUserBundle", target.mUserBundle);
  }
}
