package com.lorbeno.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * RatingBar that accepts vector star drawables in its progressDrawable layer-list. The platform
 * repeats a star along the bar (and sizes the bar as stars x star width) only for bitmap layers,
 * so each vector layer is drawn once into a bitmap and the result is set as a tiled progress
 * drawable. Bitmap layers pass through unchanged.
 */
public class RatingBarVectorFix extends AppCompatRatingBar {

    public RatingBarVectorFix(Context context) {
        super(context);
        tileVectorLayers();
    }

    public RatingBarVectorFix(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileVectorLayers();
    }

    public RatingBarVectorFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tileVectorLayers();
    }

    private void tileVectorLayers() {
        Drawable progress = getProgressDrawable();
        if (progress instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) progress;
            int count = layers.getNumberOfLayers();
            Drawable[] bitmaps = new Drawable[count];
            boolean changed = false;
            for (int i = 0; i < count; i++) {
                bitmaps[i] = toBitmapDrawable(layers.getDrawable(i));
                changed |= bitmaps[i] != layers.getDrawable(i);
            }
            if (changed) {
                LayerDrawable result = new LayerDrawable(bitmaps);
                for (int i = 0; i < count; i++) {
                    result.setId(i, layers.getId(i));
                }
                setProgressDrawableTiled(result);
            }
        }
    }

    private Drawable toBitmapDrawable(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Bitmap layers were already tiled (and progress layers clipped) by AppCompat.
        if (drawable instanceof BitmapDrawable || drawable instanceof ShapeDrawable
                || drawable instanceof ClipDrawable || width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
}
