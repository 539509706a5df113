/*
 * Stand-in for com.veinhorn.scrollgalleryview.builder.GallerySettings (ScrollGalleryView, not
 * served by any registry).
 */
package com.veinhorn.scrollgalleryview.builder;

import androidx.fragment.app.FragmentManager;

/**
 * Settings of a gallery: GallerySettings.from(fm).thumbnailSize(px).enableZoom(b).build().
 */
public class GallerySettings {
    private final int mThumbnailSize;
    private final boolean mZoomEnabled;

    private GallerySettings(Builder builder) {
        mThumbnailSize = builder.mThumbnailSize;
        mZoomEnabled = builder.mZoomEnabled;
    }

    /**
     * The gallery's pages are plain views (see ScrollGalleryView), so the fragment manager the
     * callers hand in is not needed and not kept.
     */
    public static Builder from(FragmentManager fragmentManager) {
        return new Builder();
    }

    /** Edge of a thumbnail in pixels. */
    public int getThumbnailSize() {
        return mThumbnailSize;
    }

    public boolean isZoomEnabled() {
        return mZoomEnabled;
    }

    public static class Builder {
        private int mThumbnailSize = 100;
        private boolean mZoomEnabled;

        Builder() {
        }

        public Builder thumbnailSize(int size) {
            mThumbnailSize = size;
            return this;
        }

        public Builder enableZoom(boolean enabled) {
            mZoomEnabled = enabled;
            return this;
        }

        public GallerySettings build() {
            return new GallerySettings(this);
        }
    }
}
