/*
 * Saves and restores the permission dialog's three state fields in a Bundle. save writes them
 * after the superclass state, and restore reads them back before handing the bundle to the
 * superclass.
 */
package com.lorbeno.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class PermissionDialogFragment$$Icepick<T extends PermissionDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * A single helper made from this class's name and the shared bundler map, used for every key
   * read and write below.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.PermissionDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a first creation with nothing saved, so restore leaves the fields
    // untouched.
    if (state == null) {
      return;
    }
    // The keys are the field names, and they must match those used in save.
    target.mPermissions = H.getStringArray(state, "mPermissions");
    target.mPermissionsText = H.getStringArray(state, "mPermissionsText");
    target.mDirectText = H.getString(state, "mDirectText");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putStringArray(state, "mPermissions", target.mPermissions);
    H.putStringArray(state, "mPermissionsText", target.mPermissionsText);
    H.putString(state, "mDirectText", target.mDirectText);
  }
}
