package com.lorbeno.helper.vimeAndroidS;

import com.vimeo.networking.Configuration;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.ModelCallback;

import retrofit2.Call;

/**
 * The app's one Vimeo API client. VimeoClient is final, so this wraps the library's shared
 * instance; initialize must run (VimeoHelper.init) before getInstance.
 */
public final class VimeoClientUpdated {
    private static VimeoClientUpdated sInstance;
    private final VimeoClient mClient;

    private VimeoClientUpdated(VimeoClient client) {
        mClient = client;
    }

    public static synchronized void initialize(Configuration configuration) {
        VimeoClient.initialize(configuration);
        sInstance = new VimeoClientUpdated(VimeoClient.getInstance());
    }

    public static synchronized VimeoClientUpdated getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("VimeoClientUpdated.initialize must be called first");
        }
        return sInstance;
    }

    /**
     * GETs the URI (e.g. "/videos/123") bypassing the cache; the callback's type decides the model.
     */
    public Call<Object> fetchNetworkContent(String uri, ModelCallback callback) {
        return mClient.fetchNetworkContent(uri, callback);
    }
}
