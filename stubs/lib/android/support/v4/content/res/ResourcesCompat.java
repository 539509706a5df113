/*
 * Shim for android.support.v4.content.res.ResourcesCompat (support library, replaced by androidx):
 * material-dialogs 0.9.6.0 calls getDrawable for its button backgrounds and icons.
 */
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Hands on to the androidx ResourcesCompat (final, so not extended).
 */
public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
