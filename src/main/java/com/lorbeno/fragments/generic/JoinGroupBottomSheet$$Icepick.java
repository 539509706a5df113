/*
 * Saves JoinGroupBottomSheet's profileId and group fields into a Bundle and reads them back, so
 * that both survive when the fragment is recreated. restore does nothing for a null bundle;
 * otherwise it reads both fields and then defers to the superclass. save calls the superclass
 * first and then writes both fields.
 */
package com.lorbeno.fragments.generic;

import android.os.Bundle;

import com.lorbeno.model.notification.GroupGenericData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class JoinGroupBottomSheet$$Icepick<T extends JoinGroupBottomSheet> extends Injector.Object<T> {

  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is given this key prefix and the bundler map, which nothing here fills, so both
   * fields go through the helper's plain string and Parcelable methods.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.generic.JoinGroupBottomSheet$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return; // No state is being restored.
    loadField(target, state);
  }

  private void loadField(T target, Bundle bundle) {
    target.profileId = H.getString(bundle, "profileId");
    // The Parcelable read is cast back to GroupGenericData, the declared type of the field.
    target.group = (GroupGenericData) H.getParcelable(bundle, "group");

    super.restore(target, bundle);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);

    saveField(target, state);
  }

  private void saveField(T target, Bundle bundle) {
    H.putString(bundle, "profileId", target.profileId);
    H.putParcelable(bundle, "group", target.group);
  }
}
