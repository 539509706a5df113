/*
 * Saves and restores the @State fields of a VideoWatchActivity in a Bundle. Both methods go
 * through one shared helper, which puts this class's name in front of every key. With an empty
 * bundler map, only the built-in Bundle types are used. Save and restore must list the same keys
 * with the same types, or a value is read under a key it was never written to.
 */
package com.lorbeno.activity.video;

import android.os.Bundle;

import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.video.VideoRegister;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoWatchActivity$$Icepick<T extends VideoWatchActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.video.VideoWatchActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved bundle, as on a first start, the fields keep whatever values they already
    // hold, and the parent's restore is skipped as well.
    if (state == null) return;
    target.topicsEntityList = H.getParcelableArrayList(state, "topicsEntityList");
    target.currentPos = H.getInt(state, "currentPos");
    target.mUserBundle = H.getParcelable(state, "mUserBundle");
    target.mProfileId = H.getString(state, "mProfileId");
    target.mPluginId = H.getString(state, "mPluginId");
    target.mGroupId = H.getString(state, "mGroupId");
    target.mGroupCode = H.getString(state, "mGroupCode");
    target.mTopicName = H.getString(state, "mTopicName");
    target.isGroupAlreadyJoined = H.getBoolean(state, "isGroupAlreadyJoined");
    target.mGroupPlugin = H.getParcelable(state, "mGroupPlugin");
    target.isDirectWindowOpen = H.getBoolean(state, "isDirectWindowOpen");
    target.mDownloadedFileID = H.getLong(state, "mDownloadedFileID");
    target.genericGroup = H.getParcelable(state, "genericGroup");
    // State declared by the activity's parent classes is restored after this class's own fields,
    // while save writes the parent's state first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The list, plugin, user bundle and generic group are written as Parcelables, so their classes
    // must implement Parcelable.
    H.putParcelableArrayList(state, "topicsEntityList", target.topicsEntityList);
    H.putInt(state, "currentPos", target.currentPos);
    H.putParcelable(state, "mUserBundle", target.mUserBundle);
    H.putString(state, "mProfileId", target.mProfileId);
    H.putString(state, "mPluginId", target.mPluginId);
    H.putString(state, "mGroupId", target.mGroupId);
    H.putString(state, "mGroupCode", target.mGroupCode);
    H.putString(state, "mTopicName", target.mTopicName);
    H.putBoolean(state, "isGroupAlreadyJoined", target.isGroupAlreadyJoined);
    H.putParcelable(state, "mGroupPlugin", target.mGroupPlugin);
    H.putBoolean(state, "isDirectWindowOpen", target.isDirectWindowOpen);
    H.putLong(state, "mDownloadedFileID", target.mDownloadedFileID);
    H.putParcelable(state, "genericGroup", target.genericGroup);
  }
}
