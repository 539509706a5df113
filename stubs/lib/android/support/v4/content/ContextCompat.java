/*
 * Shim for android.support.v4.content.ContextCompat (support library, replaced by androidx):
 * material-dialogs 0.9.6.0 calls getColor and getDrawable. Static calls through this name
 * resolve to the inherited androidx methods.
 */
package android.support.v4.content;

/**
 * The androidx ContextCompat under its support name.
 */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
