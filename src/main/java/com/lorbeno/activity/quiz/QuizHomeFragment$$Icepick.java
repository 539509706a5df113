/*
 * Copies QuizHomeFragment's @State fields into a Bundle and back, each under a key named after its
 * field, through the shared helper H. save lets the superclass write its entries first and then
 * adds its own. restore reads its own entries first and then passes the bundle up, so every class
 * in the chain layers its state into the same bundle.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;

import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.video.VideoRegister;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class QuizHomeFragment$$Icepick<T extends QuizHomeFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper joins this class's name and a trailing dot onto each field key, so entries from
   * different classes don't collide in one bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.quiz.QuizHomeFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target's fields are left as they are.
    if (state == null) return;
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.pluginId = H.getString(state, "pluginId");
    target.mIdentifier = H.getString(state, "mIdentifier");
    target.userBundle = (VideoRegister) H.getParcelable(state, "userBundle");
    target.groupPlugin = (GroupPlugin) H.getParcelable(state, "groupPlugin");
    target.isBottomBarVisible = H.getBoolean(state, "isBottomBarVisible");
    target.seletectedItem = H.getInt(state, "seletectedItem");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);

    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putString(state, "pluginId", target.pluginId);
    H.putString(state, "mIdentifier", target.mIdentifier);
    H.putParcelable(state, "userBundle", target.userBundle);
    H.putParcelable(state, "groupPlugin", target.groupPlugin);
    H.putBoolean(state, "isBottomBarVisible", target.isBottomBarVisible);
    H.putInt(state, "seletectedItem", target.seletectedItem);
  }
}
