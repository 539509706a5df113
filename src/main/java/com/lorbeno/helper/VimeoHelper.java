/*
 * Wraps a Vimeo networking client. init must run first: it builds a Configuration from the access
 * token and hands it to VimeoClientUpdated.initialize. The fetch methods then go through
 * VimeoClientUpdated.getInstance() and pass their callbacks along unchanged.
 */
package com.lorbeno.helper;

import android.net.Uri;

import com.lorbeno.helper.vimeAndroidS.VimeoClientUpdated;
import com.vimeo.networking.Configuration;
import com.vimeo.networking.callbacks.ModelCallback;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.VideoList;

public class VimeoHelper {


    private VimeoHelper() {
    }

    public static void init(String access_token) {
        VimeoClientUpdated.initialize(VimeoHelper.getVimeoConfigurationBuilder(access_token).build());
    }

    private static void videosLinks(ModelCallback<VideoList> callback) {
        VimeoClientUpdated.getInstance().fetchNetworkContent("/me/videos", callback);
    }

    public static void fetchVimeoVideo(Uri uri, ModelCallback<Video> callback) {
        // Example: a URI ending in /12345 requests /videos/12345; a URI with no path segments
        // yields /videos/null, since getLastPathSegment then returns null.
        String urlPath = "/videos/" + uri.getLastPathSegment();
        VimeoClientUpdated.getInstance().fetchNetworkContent(urlPath, callback);
    }

    private static Configuration.Builder getVimeoConfigurationBuilder(String access_token) {
        return new Configuration.Builder(access_token);
    }
}
