/*
 * Paints a profile placeholder: a filled circle whose color comes from a fixed palette chosen by
 * the name's hash, the name's uppercase first character centered on it, and for admins a badge
 * bitmap in the top-right corner. init builds the paints, the badge and the one-character text
 * layout, and setProfileName rebuilds the layout. draw recomputes all geometry from the current
 * bounds each time, so the result fits any view size. setAlpha and setColorFilter apply to both
 * paints.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.lorbeno.R;
import com.lorbeno.helper.CommonMethods;

public class ProfileNameDrawable extends Drawable {

    private static final int textColor = Color.WHITE;
    /**
     * Twelve palette entries; getBackgroundColor maps each name to one of them by hash.
     */
    private static final int[] colors = {Color.parseColor("#6c567b"), Color.parseColor("#c06c84"), Color.parseColor("#f67280"), Color.parseColor("#6db193"),
            Color.parseColor("#8559a5"), Color.parseColor("#323232"), Color.parseColor("#6b0848"), Color.parseColor("#ec610a"),
            Color.parseColor("#6ba083"), Color.parseColor("#111f4d"), Color.parseColor("#e43a19"), Color.parseColor("#ffdd00")};

    private static final String TAG = ProfileNameDrawable.class.getCanonicalName();
    private static final String DEFAULT_PROFILE_NAME = "-";
    private TextPaint textPaint;
    private Paint backgroundPaint;
    private StaticLayout staticLayout;
    private Context context;
    private String profileName;
    private Bitmap adminBadge;
    private boolean isAdmin = false;

    public ProfileNameDrawable(Context context, String profileName, boolean isAdmin) {
        this.context = context;
        this.profileName = profileName;
        this.isAdmin = isAdmin;
        init();
    }

    private void init() {
        if (isAdmin) {
            // The vector badge is turned into a bitmap and scaled to a square of the keyline_16x
            // size, so its width and height are equal.
            adminBadge = CommonMethods.getBitmapFromVectorDrawable(context, R.drawable.ic_admin_badge);
            int w = context.getResources().getDimensionPixelSize(R.dimen.keyline_16x);
            adminBadge = Bitmap.createScaledBitmap(adminBadge, w, w, false);
        }

        // just get size from dimension xml
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.heading_secondary_text_size);

        // init background paint
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getBackgroundColor());
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setLinearText(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setElegantTextHeight(true);
        }
        textPaint.setTextSize(textSize);
        textPaint.setSubpixelText(true);

        // A null or empty name becomes "-" so that charAt(0) below has a character to read.
        if (profileName == null || profileName.isEmpty()) {
            profileName = DEFAULT_PROFILE_NAME;
        }

        // The layout is as wide as the whole name but holds only its initial; center alignment
        // puts the initial in the middle of that width, and draw then centers the layout box
        // itself.
        int textWidth = (int) textPaint.measureText(profileName);

        // retrieve only first character and all uppercase
        staticLayout = new StaticLayout(String.valueOf(profileName.charAt(0)).toUpperCase(), textPaint, textWidth
                , Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    @Override
    public int getOpacity() {
        // Reports translucency because the area outside the circle is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        // be able to handle all size of Views
        float width = bounds.width();
        float height = bounds.height();

        // get badge width and heights
        int wBadge = adminBadge == null ? 0 : adminBadge.getWidth();
        int hBadge = adminBadge == null ? 0 : adminBadge.getHeight();
        // A quarter of the badge's shorter side is taken off the circle's radius, and this is zero
        // without a badge; e.g. 100x100 bounds with a 40-pixel badge give availSpace 10 and radius
        // 40.
        int availSpace = Math.min(wBadge, hBadge) / 4;

        // draw background
        int radius = (int) Math.min(width, height) / 2 - availSpace;
        // setColor also replaces alpha, so the alpha set through setAlpha is saved here and put
        // back after the color is refreshed.
        int alpha = backgroundPaint.getAlpha();
        // The color is recomputed from the current name on every draw, so setProfileName changes
        // it too.
        backgroundPaint.setColor(getBackgroundColor());
        backgroundPaint.setAlpha(alpha);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, backgroundPaint);

        // draw text
        canvas.save();
        // The translation below is undone by canvas.restore, so the badge is drawn in untranslated
        // coordinates.
        int translateWidth = ((int) width / 2) - (staticLayout.getWidth() / 2);
        int translateHeight;
        if (isAdmin) {
            // For admins the top offset comes from the circle's size: height 100, radius 40 and
            // availSpace 10 give (100 - 20*2)/2 - 5 = 25.
            translateHeight = ((int) height - (((int) height - (2 * radius)) * 2)) / 2;
            translateHeight -= availSpace / 2;
        } else {
            // Without a badge, the layout's own height is centered vertically.
            translateHeight = (int) height / 2;
            translateHeight -= staticLayout.getHeight() / 2;
        }

        // Offsets are taken from the bounds' corner, so the text stays in place when the
        // drawable's bounds do not start at the origin.
        canvas.translate(bounds.left + translateWidth, bounds.top + translateHeight);
        staticLayout.draw(canvas);
        canvas.restore();

        // draw admin badge
        if (isAdmin) {
            // Drawn last so the badge lies over the circle's top-right area; its null paint means
            // setAlpha and setColorFilter do not change it.
            canvas.drawBitmap(adminBadge, bounds.right - adminBadge.getWidth(), bounds.top, null);
        }
    }

    @Override
    public void setAlpha(int i) {
        textPaint.setAlpha(i);
        backgroundPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    private int getBackgroundColor() {
        if (profileName == null) {
            return colors[0];
        }

        // The remainder is negative for negative hash codes, and abs maps it into 0 to 11; e.g.
        // -25 % 12 = -1 gives index 1.
        int i = Math.abs(profileName.hashCode() % colors.length);
        return colors[i];
    }

    public void setProfileName(String profileName) {
        // Only null is replaced; an empty name is kept, and the substring below then lays out an
        // empty string.
        if (profileName == null) {
            this.profileName = DEFAULT_PROFILE_NAME;
        } else {
            this.profileName = profileName;
        }

        int textWidth = (int) textPaint.measureText(this.profileName);
        // Lays out only the uppercase initial, as init does.
        staticLayout = new StaticLayout(this.profileName.substring(0, Math.min(1, this.profileName.length())).toUpperCase(), textPaint, textWidth
                , Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        invalidateSelf();
    }

    public String getProfileName() {
        return profileName;
    }

    /**
     * Recursive binary search between low and high for a pixel text size at which the text fills
     * targetWidth in exactly maxLines. The last size tried is left set on the paint.
     */
    private static float getAutofitTextSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines,
                                            float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0f;
        int lineCount = 1;
        StaticLayout layout = null;

        // applyDimension with COMPLEX_UNIT_PX returns mid unchanged.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        // For a single line no layout is built and lineCount stays 1; the width is then measured
        // with measureText.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        Log.d(TAG, "low=" + low + " high=" + high + " mid=" + mid + " target=" + targetWidth + " maxLines=" + maxLines + " lineCount=" + lineCount);

        // Too many lines means the size is too large, so the upper half is dropped, or low is
        // returned once the range is narrower than precision.
        if (lineCount > maxLines) {
            if ((high - low) < precision) {
                return low;
            } else {
                return getAutofitTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            }
        } else if (lineCount < maxLines) {
            // Too few lines moves the search up; e.g. low 10 and high 30 try 20 first, and the
            // next call searches from 20 to 30.
            return getAutofitTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxLineWidth = 0;

            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // With the line count matched, the widest line decides: wider than the target searches
            // lower, narrower searches higher, and an exact fit returns mid.
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return getAutofitTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return getAutofitTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }
}
