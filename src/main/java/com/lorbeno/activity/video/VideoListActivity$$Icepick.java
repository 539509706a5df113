/*
 * Saves and restores VideoListActivity's group plugin, its only @State field, as a Parcelable
 * under the key "mGroupPlugin".
 */
package com.lorbeno.activity.video;

import android.os.Bundle;

import com.lorbeno.model.GroupPlugin;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoListActivity$$Icepick<T extends VideoListActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.video.VideoListActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle leaves the field as it is. The field is read before the superclass state,
    // while save writes it after.
    if (state == null) return;
    target.mGroupPlugin = (GroupPlugin) H.getParcelable(state, "mGroupPlugin");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mGroupPlugin", target.mGroupPlugin);
  }
}
