/*
 * Copies the fragment's @State fields into a Bundle and back, each under a fixed field-name key
 * through the helper H. save writes the superclass state first and restore reads it last. A null
 * Bundle makes restore return at once, leaving every field unchanged.
 */
package com.lorbeno.activity.video;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoListFragment$$Icepick<T extends VideoListFragment> extends Injector.Object<T> {
  /**
   * Shared with H at class load. Nothing in this class adds entries to it.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H =
      new Injector.Helper("com.lorbeno.activity.video.VideoListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The String and Parcelable fields read here follow the same key order that save writes.
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mPluginId = H.getString(state, "mPluginId");
    target.mGroupPlugin = H.getParcelable(state, "mGroupPlugin");
    target.mIdentifier = H.getString(state, "mIdentifier");
    target.mTopic = H.getString(state, "mTopic");
    target.userBundle = H.getParcelable(state, "userBundle");
    // memberType is read as an int. Whatever the helper returns for a missing key becomes the
    // value until onViewCreated reads it again from SharedPref.
    target.memberType = H.getInt(state, "memberType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putString(state, "mPluginId", target.mPluginId);
    H.putParcelable(state, "mGroupPlugin", target.mGroupPlugin);
    H.putString(state, "mIdentifier", target.mIdentifier);
    H.putString(state, "mTopic", target.mTopic);
    H.putParcelable(state, "userBundle", target.userBundle);
    H.putInt(state, "memberType", target.memberType);
  }
}
