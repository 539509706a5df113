/*
 * Stand-in for icepick.Icepick (Icepick 3.x runtime, not served by any registry).
 * Finds the checked-in X$$Icepick helper of a class by name, walking up the superclasses,
 * and lets it save or restore the @State fields.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for saving and restoring @State fields through the generated helpers.
 */
public final class Icepick {
    private static final String SUFFIX = "$$Icepick";
    /** Marks classes found to have no helper on their whole superclass chain. */
    private static final Injector NONE = new Injector();
    private static final Map<Class<?>, Injector> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    /** Writes the target's @State fields into the activity or fragment state. */
    @SuppressWarnings("unchecked")
    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            ((Injector.Object<T>) injector).save(target, state);
        }
    }

    /** Reads the target's @State fields back; a null state (first creation) leaves them alone. */
    @SuppressWarnings("unchecked")
    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            ((Injector.Object<T>) injector).restore(target, state);
        }
    }

    /** Wraps a view's superclass state together with its @State fields. */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> Parcelable saveInstanceState(T target, Parcelable state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.View) {
            return ((Injector.View<T>) injector).save(target, state);
        }
        return state;
    }

    /** Restores a view's @State fields and returns the superclass state it wrapped. */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.View && state instanceof Bundle) {
            return ((Injector.View<T>) injector).restore(target, state);
        }
        return state;
    }

    private static synchronized Injector injectorFor(Class<?> cls) {
        Injector injector = INJECTORS.get(cls);
        if (injector == null) {
            injector = find(cls);
            INJECTORS.put(cls, injector);
        }
        return injector;
    }

    /** The helper of cls or, failing that, of its nearest superclass that has one. */
    private static Injector find(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            try {
                Class<?> helper = Class.forName(name + SUFFIX, true, c.getClassLoader());
                return (Injector) helper.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no helper for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + name + SUFFIX, e);
            }
        }
        return NONE;
    }
}
