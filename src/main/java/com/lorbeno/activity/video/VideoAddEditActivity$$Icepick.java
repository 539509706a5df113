/*
 * Saves and restores the add/edit screen's four fields in a Bundle under keys named after each
 * field: the topic and user bundle as Parcelables, and the chapter and plugin ids as strings.
 */
package com.lorbeno.activity.video;

import android.os.Bundle;

import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.model.video.VideoTopics;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoAddEditActivity$$Icepick<T extends VideoAddEditActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.video.VideoAddEditActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle leaves every field untouched. Restore reads these keys before handing on to
    // the superclass, while save writes the superclass state first.
    if (state == null) return;
    target.mTopic = (VideoTopics.DataEntity.TopicsEntity) H.getParcelable(state, "mTopic");
    target.mUserBundle = (VideoRegister) H.getParcelable(state, "mUserBundle");
    target.mChapterId = H.getString(state, "mChapterId");
    target.mPluginId = H.getString(state, "mPluginId");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mTopic", target.mTopic);
    H.putParcelable(state, "mUserBundle", target.mUserBundle);
    H.putString(state, "mChapterId", target.mChapterId);
    H.putString(state, "mPluginId", target.mPluginId);
  }
}
