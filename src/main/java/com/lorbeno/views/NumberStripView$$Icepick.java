/*
 * Copies the view's eleven @State fields into an Android Bundle and back, keyed by each field's
 * name. save nests the superclass's state inside the bundle before writing the fields; restore
 * reads the same keys, then hands the nested parent state back to the superclass.
 */
package com.lorbeno.views;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NumberStripView$$Icepick<T extends NumberStripView>
    extends Injector.View<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * One helper over the shared BUNDLERS map and this class's name prefix serves both save and
     * restore, so the keys written and read must match exactly.
     */
    private static final Injector.Helper H = new Injector.Helper("com.lorbeno.views.NumberStripView$$Icepick.", BUNDLERS);
    @SuppressWarnings("unchecked")
    public Parcelable save(T target, Parcelable state) {
        // The parent state is stored first so that restore can return it unchanged through
        // getParent.
        Bundle bundle = H.putParent(super.save(target, state));
        H.putInt(bundle, "startNumber", target.startNumber);
        H.putInt(bundle, "endNumber", target.endNumber);
        H.putInt(bundle, "commonStartNumber", target.commonStartNumber);
        H.putInt(bundle, "selectedIndex", target.selectedIndex);
        H.putBoolean(bundle, "showMoreNumbers", target.showMoreNumbers);
        H.putInt(bundle, "color", target.color);
        H.putFloat(bundle, "textSize", target.textSize);
        H.putInt(bundle, "padding", target.padding);
        H.putInt(bundle, "margin", target.margin);
        H.putInt(bundle, "viewWidth", target.viewWidth);
        H.putInt(bundle, "viewHeight", target.viewHeight);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public Parcelable restore(T target, Parcelable state) {
        // The cast assumes the state is the Bundle that save returned.
        Bundle bundle = (Bundle) state;
        target.startNumber = H.getInt(bundle, "startNumber");
        target.endNumber = H.getInt(bundle, "endNumber");
        target.commonStartNumber = H.getInt(bundle, "commonStartNumber");
        target.selectedIndex = H.getInt(bundle, "selectedIndex");
        target.showMoreNumbers = H.getBoolean(bundle, "showMoreNumbers");
        target.color = H.getInt(bundle, "color");
        target.textSize = H.getFloat(bundle, "textSize");
        target.padding = H.getInt(bundle, "padding");
        target.margin = H.getInt(bundle, "margin");
        target.viewWidth = H.getInt(bundle, "viewWidth");
        target.viewHeight = H.getInt(bundle, "viewHeight");
        // Fields are filled before the superclass restores its own state from the nested parent
        // entry.
        return super.restore(target, H.getParent(bundle));
    }

}
