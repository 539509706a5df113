/*
 * Saves and restores the fragment's mActiveProfileId string through a Bundle, using a helper built
 * with a class-name key prefix and an empty bundler map. A null Bundle on restore leaves the field
 * untouched.
 */
package com.lorbeno.fragments.searchgroups;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchGroupFragment$$Icepick<T extends SearchGroupFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.searchgroups.SearchGroupFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.mActiveProfileId = H.getString(state, "mActiveProfileId");
        // The parent state is restored after this class's own field, while save writes the parent
        // state first.
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    }
}
