/*
 * Stand-in for at.huber.youtubeExtractor.YouTubeExtractor (android-youtubeExtractor, not served
 * by any registry). YouTube can't be reached from here, so every extraction reports no streams
 * and no metadata.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Finds the stream files of a YouTube video; the result is handed to
 * {@link #onExtractionComplete} on the main thread.
 */
public abstract class YouTubeExtractor {
    public YouTubeExtractor(Context context) {
    }

    /**
     * Starts the extraction of the video at the URL. Here it always completes with null streams
     * (keyed by itag in the real library) and null metadata.
     */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onExtractionComplete(null, null);
            }
        });
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
