/*
 * Loads one image for the scroll gallery through Glide, decoding whatever source object it was
 * given into a bitmap. Each load builds a SimpleTarget that sets the bitmap on the view and then
 * fires the gallery callback, and the target is kept in a field for the loader's lifetime.
 */
package com.lorbeno.utility.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class GlideImageLoader implements MediaLoader {


    private Object loader;
    private BaseTarget<Bitmap> target;
    private BaseTarget<Bitmap> thumbTarget;
    private String id;

    public GlideImageLoader(Object loader, String id) {
        this.id = id;
        this.loader = loader;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }

    @Override
    public boolean isImage() {
        return true;
    }

    @Override
    public void loadMedia(Context context, final ImageView imageView, final SuccessCallback callback) {

        // The callback runs only on success; no failure hook is overridden, so a failed load
        // leaves the placeholder and never calls back.
        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                callback.onSuccess();

            }
        };

        GlideApp.with(context)
                .asBitmap()
                .load(loader)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.color.black)
                .fitCenter()
                .into(target);
    }

    @Override
    public void loadThumbnail(Context context, final ImageView thumbnailView, final SuccessCallback callback) {

        thumbTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                thumbnailView.setImageBitmap(resource);
                callback.onSuccess();
            }
        };

        GlideApp.with(context)
                .asBitmap()
                .load(loader)
                .thumbnail(0.3f)
                .placeholder(R.color.black)
                .fitCenter()
                .into(thumbTarget);
    }
}
