/*
 * Copies PopupFragment's four @State fields into a Bundle on save and back out on restore. It
 * works through a helper built with this class's qualified name as key prefix and an empty bundler
 * map. Save writes the superclass's state first, while restore reads these fields first, then
 * delegates upward, and ignores a null bundle.
 */
package com.lorbeno.fragments;

import android.os.Bundle;

import com.lorbeno.model.PopUpResponse;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "deprecation" })
public class PopupFragment$$Icepick<T extends PopupFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.PopupFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.popUpResponse = H.getParcelable(state, "popUpResponse");
    target.mTitle = H.getString(state, "mTitle");
    target.mText = H.getString(state, "mText");
    target.mImageLink = H.getString(state, "mImageLink");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "popUpResponse", target.popUpResponse);
    H.putString(state, "mTitle", target.mTitle);
    H.putString(state, "mText", target.mText);
    H.putString(state, "mImageLink", target.mImageLink);
  }
}
