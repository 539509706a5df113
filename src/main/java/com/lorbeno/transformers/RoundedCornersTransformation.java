package com.lorbeno.transformers;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image (all of them, or only those of one
 * side) with the given radius, inset by margin pixels. Apply it after any crop so the corners are
 * cut on the cropped bitmap.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.lorbeno.transformers.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        float right = width - mMargin;
        float bottom = height - mMargin;
        float r = mRadius;
        RectF rounded = new RectF(mMargin, mMargin, right, bottom);
        canvas.drawRoundRect(rounded, r, r, paint);
        // Square off the corners that are not to be rounded by painting plain rectangles over them.
        switch (mCornerType) {
            case TOP:
                canvas.drawRect(mMargin, bottom - r, right, bottom, paint);
                break;
            case BOTTOM:
                canvas.drawRect(mMargin, mMargin, right, mMargin + r, paint);
                break;
            case LEFT:
                canvas.drawRect(right - r, mMargin, right, bottom, paint);
                break;
            case RIGHT:
                canvas.drawRect(mMargin, mMargin, mMargin + r, bottom, paint);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mMargin == mMargin && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 10000 + mMargin * 100 + mCornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mMargin + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
