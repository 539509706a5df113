/*
 * Stand-in for com.veinhorn.scrollgalleryview.loader.MediaLoader (ScrollGalleryView, not served
 * by any registry).
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item into the page's image view and into its thumbnail.
 */
public interface MediaLoader {
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /** Told when the image has been set. */
    interface SuccessCallback {
        void onSuccess();
    }
}
