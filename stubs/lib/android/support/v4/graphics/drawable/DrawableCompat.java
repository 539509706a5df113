/*
 * Shim for android.support.v4.graphics.drawable.DrawableCompat (support library, replaced by
 * androidx): material-dialogs 0.9.6.0 tints its radio buttons, check boxes and seek bars with it.
 */
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Hands on to the androidx DrawableCompat (final, so not extended).
 */
public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
    }
}
