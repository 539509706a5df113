/*
 * Saves and restores five drawing fields of CircleProgressStateView in a Bundle that wraps the
 * view's superclass state. save stores the parent state first and then each field under its own
 * key. restore reads the same keys back and hands the parent state on to super.restore. Key names
 * must match between the two methods. restore casts its input to Bundle, so it expects state
 * produced by save.
 */
package com.lorbeno.views;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CircleProgressStateView$$Icepick<T extends com.lorbeno.views.CircleProgressStateView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.views.CircleProgressStateView$$Icepick.", BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = (android.os.Bundle) state;
    // Fields are written straight to the package-private members, with no invalidate and no paint
    // update. The paints keep whatever colour and stroke width they were given in init.
    target.current = H.getInt(bundle, "current");
    target.total = H.getInt(bundle, "total");
    target.radius = H.getFloat(bundle, "radius");
    target.bgColor = H.getInt(bundle, "bgColor");
    target.overlayColor = H.getInt(bundle, "overlayColor");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    // The superclass state is nested first, so restore can pull it out with getParent after
    // reading its own keys.
    Bundle bundle = H.putParent(super.save(target, state));
    H.putInt(bundle, "current", target.current);
    H.putInt(bundle, "total", target.total);
    H.putFloat(bundle, "radius", target.radius);
    H.putInt(bundle, "bgColor", target.bgColor);
    H.putInt(bundle, "overlayColor", target.overlayColor);
    return bundle;
  }
}
