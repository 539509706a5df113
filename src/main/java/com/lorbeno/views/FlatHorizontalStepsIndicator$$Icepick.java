/*
 * Saves and restores the progress and numberOfSteps fields of FlatHorizontalStepsIndicator inside
 * a Bundle that nests the superclass state. save puts the parent state first and then both ints;
 * restore reads the same keys and returns the parent to super.restore. The restored values are
 * written to the fields without requesting a redraw.
 */
package com.lorbeno.views;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FlatHorizontalStepsIndicator$$Icepick<T extends com.lorbeno.views.FlatHorizontalStepsIndicator> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.views.FlatHorizontalStepsIndicator$$Icepick.", BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = (android.os.Bundle) state;
    target.progress = H.getInt(bundle, "progress");
    target.numberOfSteps = H.getInt(bundle, "numberOfSteps");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putInt(bundle, "progress", target.progress);
    H.putInt(bundle, "numberOfSteps", target.numberOfSteps);
    return bundle;
  }
}
