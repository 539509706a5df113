/*
 * Registers a loader with Glide so that FeedTokenGlideModel models can be fetched as InputStreams
 * through a nested loader factory.
 */
package com.lorbeno.helper.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.lorbeno.helper.feed.AmazonImageLoader;
import com.lorbeno.helper.feed.FeedTokenGlideModel;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds this loader after Glide's built-in loaders rather than replacing them.
        registry.append(FeedTokenGlideModel.class, InputStream.class, new AmazonImageLoader.Factory());
    }
}
