/*
 * Copies the six @State fields of QuizTestFormFragment into a Bundle and back, each under a key
 * equal to its field name, through the typed get and put methods of an Icepick Injector.Helper.
 * save writes the superclass state before these fields. restore reads these fields and then lets
 * the superclass restore its own.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;

import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.video.VideoRegister;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class QuizTestFormFragment$$Icepick<T extends com.lorbeno.activity.quiz.QuizTestFormFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built from this class's qualified name and the BUNDLERS map, which nothing here
   * fills, so every field goes through the helper's built-in typed methods.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.quiz.QuizTestFormFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, and the fields keep their current values.
    if (state == null) {
      return;
    }
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mPluginId = H.getString(state, "mPluginId");
    target.mIsAdmin = H.getBoolean(state, "mIsAdmin");
    // The casts are needed because the helper hands back the parcelable without its concrete type.
    target.mUserBundle = (VideoRegister) H.getParcelable(state, "mUserBundle");
    target.mCategory = (QuizCategoryEntity) H.getParcelable(state, "mCategory");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putString(state, "mPluginId", target.mPluginId);
    H.putBoolean(state, "mIsAdmin", target.mIsAdmin);
    H.putParcelable(state, "mUserBundle", target.mUserBundle);
    H.putParcelable(state, "mCategory", target.mCategory);
  }
}
