/*
 * Saves and restores a LeftImageButton's text, color, icon ids, size, icon padding and margin,
 * text size and state through an Icepick view injector. Save lets the superclass build its state
 * first, wraps that as the parent inside a Bundle and then writes each field under its own key.
 * Restore reads the same keys back into the target's fields and hands the parent state on to the
 * superclass, so the key names in both methods must stay identical.
 */
package com.lorbeno.views;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LeftImageButton$$Icepick<T extends com.lorbeno.views.LeftImageButton> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built with this class's prefix string and the shared bundler map, and it
   * performs every key read and write below.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.views.LeftImageButton$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.text = H.getString(bundle, "text");
    target.color = H.getInt(bundle, "color");
    target.iconId = H.getInt(bundle, "iconId");
    target.selectedIconId = H.getInt(bundle, "selectedIconId");
    target.size = H.getInt(bundle, "size");
    target.iconPadding = H.getInt(bundle, "iconPadding");
    target.iconMargin = H.getInt(bundle, "iconMargin");
    target.textSize = H.getFloat(bundle, "textSize");
    target.state = H.getInt(bundle, "state");
    // The parent state is unwrapped only after all fields are read, so the superclass gets back
    // exactly what it produced in save.
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // putParent stores the superclass state inside a new Bundle, and the fields are then added
    // alongside it.
    Bundle bundle = H.putParent(super.save(target, state));
    H.putString(bundle, "text", target.text);
    H.putInt(bundle, "color", target.color);
    H.putInt(bundle, "iconId", target.iconId);
    H.putInt(bundle, "selectedIconId", target.selectedIconId);
    H.putInt(bundle, "size", target.size);
    H.putInt(bundle, "iconPadding", target.iconPadding);
    H.putInt(bundle, "iconMargin", target.iconMargin);
    H.putFloat(bundle, "textSize", target.textSize);
    H.putInt(bundle, "state", target.state);
    return bundle;
  }
}
