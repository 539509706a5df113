package com.lorbeno.utility;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Single shared holder of running download calls, keyed by chat message id, so a download can be
 * cancelled from the chat screen. Adding under an existing tag replaces the stored call.
 */
public class DownloadCallHolder {

    private static final DownloadCallHolder instance = new DownloadCallHolder();

    private final HashMap<String, Call> downloadMap = new HashMap<>();

    private DownloadCallHolder() {
    }

    public static DownloadCallHolder getInstance() {
        return instance;
    }

    public synchronized void addToDownloadMap(String tag, Call call) {
        downloadMap.put(tag, call);
    }

    /**
     * Returns null when no call is stored under this tag.
     */
    public synchronized Call getDownloadCallByTag(String tag) {
        return downloadMap.get(tag);
    }

    public synchronized void removeFromDownloadMap(String tag) {
        downloadMap.remove(tag);
    }
}
