package com.lorbeno.activity;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores ExoPlayerBaseActivity's player state under keys made from this prefix and
 * each field name. Subclass injectors extend this one, so their save and restore also cover these
 * fields.
 */
public class ExoPlayerBaseActivity$$Icepick<T extends ExoPlayerBaseActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.ExoPlayerBaseActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.playWhenReady = H.getBoolean(state, "playWhenReady");
    target.currentWindow = H.getInt(state, "currentWindow");
    target.playbackPosition = H.getLong(state, "playbackPosition");
    target.uri = (Uri) H.getParcelable(state, "uri");
    target.isHls = H.getBoolean(state, "isHls");
    target.isFullScreen = H.getBoolean(state, "isFullScreen");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "playWhenReady", target.playWhenReady);
    H.putInt(state, "currentWindow", target.currentWindow);
    H.putLong(state, "playbackPosition", target.playbackPosition);
    H.putParcelable(state, "uri", target.uri);
    H.putBoolean(state, "isHls", target.isHls);
    H.putBoolean(state, "isFullScreen", target.isFullScreen);
  }
}
