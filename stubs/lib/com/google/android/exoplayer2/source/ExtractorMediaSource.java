/*
 * Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer up to 2.11;
 * absent from the served 2.14.2). Its Factory hands on to the served ProgressiveMediaSource.Factory,
 * which took its place.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Progressive (non-adaptive) media read with extractors; only its Factory is used.
 */
public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    /** Builds progressive media sources for URIs read through the data source factory. */
    public static final class Factory {
        private final DataSource.Factory mDataSourceFactory;
        private ExtractorsFactory mExtractorsFactory = new DefaultExtractorsFactory();

        public Factory(DataSource.Factory dataSourceFactory) {
            mDataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            mExtractorsFactory = extractorsFactory;
            return this;
        }

        public MediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource.Factory(mDataSourceFactory, mExtractorsFactory).createMediaSource(uri);
        }
    }
}
