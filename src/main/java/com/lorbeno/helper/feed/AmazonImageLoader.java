/*
 * Glide model loader that turns a FeedTokenGlideModel into an AmazonImageFetcher. The Factory
 * keeps one 500-entry ModelCache shared by every loader it builds, and buildLoadData() swaps each
 * incoming model for an equal one cached at the same width and height, so a signed URL or
 * refreshed token stored on that instance serves later loads.
 */
package com.lorbeno.helper.feed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class AmazonImageLoader implements ModelLoader<FeedTokenGlideModel, InputStream> {
    private final ModelCache<FeedTokenGlideModel, FeedTokenGlideModel> mModelCache;

    /**
     * The default factory for {@link AmazonImageLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<FeedTokenGlideModel, InputStream> {
        private final ModelCache<FeedTokenGlideModel, FeedTokenGlideModel> mModelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<FeedTokenGlideModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AmazonImageLoader(mModelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * @param modelCache The cache to use to avoid duplicate url fetches ( can be {@code null}).
     */
    public AmazonImageLoader(ModelCache<FeedTokenGlideModel, FeedTokenGlideModel> modelCache) {
        mModelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull FeedTokenGlideModel model, int width, int height, @NonNull Options options) {
        // With a null cache nothing is shared and each load asks the server for a new signed URL.
        if (mModelCache != null) {
            FeedTokenGlideModel cachedModel = mModelCache.get(model, width, height);
            if (cachedModel == null) {
                mModelCache.put(model, width, height, model);
            } else {
                model = cachedModel;
            }
        }

        // The cache key uses the model's equals() and hashCode(), which leave out the token and
        // signed URL, so refreshing either does not change the key.
        return new LoadData<>(new ObjectKey(model), new AmazonImageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull FeedTokenGlideModel feedToken) {
        // Claims every FeedTokenGlideModel.
        return true;
    }
}
