/*
 * Saves and restores a LoaderImageView's arc radius, stroke thickness, loading and remove-icon
 * flags, arc rectangle, sweep angle, color position and loader flag through an Icepick view
 * injector. Save nests the superclass state as the parent of a new Bundle and writes each field
 * under its own key. Restore reads those keys back into the target and passes the parent on to the
 * superclass, so both methods must use the same key names.
 */
package com.lorbeno.views;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoaderImageView$$Icepick<T extends com.lorbeno.views.LoaderImageView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * This helper, built with this class's prefix and the bundler map, performs every typed read and
   * write below.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.views.LoaderImageView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.radius = H.getInt(bundle, "radius");
    target.thickness = H.getInt(bundle, "thickness");
    target.isLoading = H.getBoolean(bundle, "isLoading");
    target.showRemove = H.getBoolean(bundle, "showRemove");
    // The arc rectangle is stored as a Parcelable, and the other fields use primitive getters and
    // setters.
    target.arcRect = H.getParcelable(bundle, "arcRect");
    target.swipeAngle = H.getFloat(bundle, "swipeAngle");
    target.currentColorPosition = H.getInt(bundle, "currentColorPosition");
    target.doShowLoader = H.getBoolean(bundle, "doShowLoader");
    // The parent state is unwrapped last and handed to the superclass restore.
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // putParent wraps the superclass state first so that restore can hand it back through
    // getParent.
    Bundle bundle = H.putParent(super.save(target, state));
    H.putInt(bundle, "radius", target.radius);
    H.putInt(bundle, "thickness", target.thickness);
    H.putBoolean(bundle, "isLoading", target.isLoading);
    H.putBoolean(bundle, "showRemove", target.showRemove);
    H.putParcelable(bundle, "arcRect", target.arcRect);
    H.putFloat(bundle, "swipeAngle", target.swipeAngle);
    H.putInt(bundle, "currentColorPosition", target.currentColorPosition);
    H.putBoolean(bundle, "doShowLoader", target.doShowLoader);
    return bundle;
  }
}
