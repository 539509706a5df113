package com.lorbeno.helper;

/**
 * Gallery loader for a plain image path or URL. The loading itself lives in
 * {@link com.lorbeno.utility.image.GlideImageLoader}; here the path is both the Glide model and
 * the id.
 */
public class GlideImageLoader extends com.lorbeno.utility.image.GlideImageLoader {

    public GlideImageLoader(String path) {
        super(path, path);
    }
}
