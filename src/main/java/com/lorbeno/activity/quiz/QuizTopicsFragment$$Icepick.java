/*
 * Saves and restores the seven @State fields of QuizTopicsFragment through a Bundle, using helper
 * H with one string key per field. save writes the parent's state first and then the fields.
 * restore does nothing on a null bundle; otherwise it reads the same keys back into the target and
 * then lets the parent restore its own state. A key must be spelled the same in both methods, or
 * the value is not found on restore.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;

import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.video.VideoRegister;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class QuizTopicsFragment$$Icepick<T extends com.lorbeno.activity.quiz.QuizTopicsFragment>
    extends Injector.Object<T> {
  /**
   * No custom bundlers are registered, so this map stays empty and is only handed to the helper.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.quiz.QuizTopicsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mPluginId = H.getString(state, "mPluginId");
    target.mIdentifier = H.getString(state, "mIdentifier");
    target.userBundle = (VideoRegister) H.getParcelable(state, "userBundle");
    target.mGroupPlugin = (GroupPlugin) H.getParcelable(state, "mGroupPlugin");
    target.isAdmin = H.getBoolean(state, "isAdmin");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putString(state, "mPluginId", target.mPluginId);
    H.putString(state, "mIdentifier", target.mIdentifier);
    H.putParcelable(state, "userBundle", target.userBundle);
    H.putParcelable(state, "mGroupPlugin", target.mGroupPlugin);
    H.putBoolean(state, "isAdmin", target.isAdmin);
  }
}
