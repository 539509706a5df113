package com.lorbeno.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Replaces one of the platform's named font families (e.g. "serif") with a font from assets, so
 * views that ask for that family get the app font. Failures are only logged.
 */
public class TypefaceUtil {

    private static final String TAG = "TypefaceUtil";

    private TypefaceUtil() {
    }

    @SuppressWarnings("unchecked")
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> fontMap = (Map<String, Typeface>) field.get(null);
            if (fontMap != null) {
                fontMap.put(defaultFontNameToOverride, customFontTypeface);
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot override font " + defaultFontNameToOverride + " with " + customFontFileNameInAssets, e);
        }
    }
}
