/*
 * Stand-in for icepick.Injector (Icepick 3.x runtime, not served by any registry).
 * Base of the checked-in X$$Icepick helpers: Object for activities and fragments (Bundle state),
 * View for custom views (Parcelable state), and Helper for the keyed Bundle reads and writes.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the generated state helpers.
 */
public class Injector {

    /**
     * Helper of an activity or fragment. The base writes and reads nothing; a generated subclass
     * calls super first, so a chain of helpers follows the class hierarchy.
     */
    public static class Object<T> extends Injector {
        public void save(T target, Bundle state) {
        }

        public void restore(T target, Bundle state) {
        }
    }

    /**
     * Helper of a custom view. The base hands the superclass state through unchanged; a generated
     * subclass nests it in its own Bundle with {@link Helper#putParent(Parcelable)}.
     */
    public static class View<T> extends Injector {
        public Parcelable save(T target, Parcelable state) {
            return state;
        }

        public Parcelable restore(T target, Parcelable state) {
            return state;
        }
    }

    /**
     * Reads and writes the values of one helper class in a Bundle, under keys carrying the
     * helper's prefix so that a subclass and its superclass never share a key.
     */
    public static class Helper {
        private static final String PARENT = "$$PARENT";

        private final String mPrefix;

        /** The bundler map is always empty in this app (see {@link Bundler}), so it is not kept. */
        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            mPrefix = prefix;
        }

        /** Wraps the superclass state in a new Bundle that the helper then fills. */
        public Bundle putParent(Parcelable parentState) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(mPrefix + PARENT, parentState);
            return bundle;
        }

        /** The superclass state wrapped by {@link #putParent(Parcelable)}. */
        public Parcelable getParent(Bundle state) {
            return state.getParcelable(mPrefix + PARENT);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(mPrefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(mPrefix + key, value);
        }

        public long getLong(Bundle state, String key) {
            return state.getLong(mPrefix + key);
        }

        public void putLong(Bundle state, String key, long value) {
            state.putLong(mPrefix + key, value);
        }

        public float getFloat(Bundle state, String key) {
            return state.getFloat(mPrefix + key);
        }

        public void putFloat(Bundle state, String key, float value) {
            state.putFloat(mPrefix + key, value);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(mPrefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(mPrefix + key, value);
        }

        /** A Boolean that may be null: kept as a Serializable so that null survives. */
        public Boolean getBoxedBoolean(Bundle state, String key) {
            return (Boolean) state.getSerializable(mPrefix + key);
        }

        public void putBoxedBoolean(Bundle state, String key, Boolean value) {
            state.putSerializable(mPrefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(mPrefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(mPrefix + key, value);
        }

        public String[] getStringArray(Bundle state, String key) {
            return state.getStringArray(mPrefix + key);
        }

        public void putStringArray(Bundle state, String key, String[] value) {
            state.putStringArray(mPrefix + key, value);
        }

        @SuppressWarnings("unchecked")
        public <P extends Parcelable> P getParcelable(Bundle state, String key) {
            return (P) state.getParcelable(mPrefix + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(mPrefix + key, value);
        }

        public <P extends Parcelable> ArrayList<P> getParcelableArrayList(Bundle state, String key) {
            return state.getParcelableArrayList(mPrefix + key);
        }

        public void putParcelableArrayList(Bundle state, String key, ArrayList<? extends Parcelable> value) {
            state.putParcelableArrayList(mPrefix + key, value);
        }

        @SuppressWarnings("unchecked")
        public <S extends Serializable> S getSerializable(Bundle state, String key) {
            return (S) state.getSerializable(mPrefix + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(mPrefix + key, value);
        }
    }
}
