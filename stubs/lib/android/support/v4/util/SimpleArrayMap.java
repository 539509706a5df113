/*
 * Shim for android.support.v4.util.SimpleArrayMap (support library, replaced by androidx):
 * material-dialogs 0.9.6.0 caches typefaces in one when the theme names md_medium_font or
 * md_regular_font.
 */
package android.support.v4.util;

/**
 * The androidx SimpleArrayMap under its support name.
 */
public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public SimpleArrayMap() {
    }
}
