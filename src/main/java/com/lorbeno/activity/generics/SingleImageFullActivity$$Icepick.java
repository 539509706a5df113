/*
 * Saves and restores SingleImageFullActivity's title, link and image model in a Bundle, with keys
 * prefixed by this class's name.
 */
package com.lorbeno.activity.generics;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SingleImageFullActivity$$Icepick<T extends SingleImageFullActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.generics.SingleImageFullActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // Restore returns early on a null bundle, leaving all three fields unchanged.
    if (state == null) return;
    target.title = H.getString(state, "title");
    target.link = H.getString(state, "link");
    target.tokenGlideModel = H.getParcelable(state, "tokenGlideModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Parent state is written before this class's fields.
    super.save(target, state);
    H.putString(state, "title", target.title);
    H.putString(state, "link", target.link);
    H.putParcelable(state, "tokenGlideModel", target.tokenGlideModel);
  }
}
