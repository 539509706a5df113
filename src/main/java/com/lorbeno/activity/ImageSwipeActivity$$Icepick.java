/*
 * Saves and restores the mImagePosition field of an ImageSwipeActivity in a Bundle through
 * Icepick's helper. restore does nothing for a null bundle, so a fresh start keeps the value set
 * in onCreate. Otherwise the saved int replaces it before the parent injector restores its own
 * state.
 */
package com.lorbeno.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ImageSwipeActivity$$Icepick<T extends ImageSwipeActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    @Override
    public void restore(T target, Bundle state) {
      if (state == null) {
        return;
      }
      target.mImagePosition = helper.getInt(state, "mImagePosition");
      super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
      super.save(target, state);
      helper.putInt(state, "mImagePosition", target.mImagePosition);
    }

    private static final Injector.Helper helper = new Injector.Helper("com.lorbeno.activity.ImageSwipeActivity$$Icepick.", BUNDLERS);
}
