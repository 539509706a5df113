/*
 * Stand-in for at.huber.youtubeExtractor.YouTubeExtractor (android-youtubeExtractor, not served
 * by any registry). YouTube can't be reached from here: the app's backend stand-in plays its part,
 * listing a video's streams at /api/youtube_streams?v=<id> on this machine, on the port of the
 * app's BACKEND_PORT setting. A video it does not know has no streams and no metadata.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the stream files of a YouTube video; the result is handed to
 * {@link #onExtractionComplete} on the main thread.
 */
public abstract class YouTubeExtractor {
    private final Context mContext;

    public YouTubeExtractor(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Starts the extraction of the video at the URL on a background thread; the streams are keyed
     * by itag, both null when the video is unknown.
     */
    public void extract(final String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SparseArray<YtFile> files = new SparseArray<>();
                VideoMeta meta = null;
                try {
                    int port = mContext.getResources().getIdentifier("BACKEND_PORT", "string", mContext.getPackageName());
                    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + mContext.getString(port)
                            + "/api/youtube_streams?v=" + Uri.encode(Uri.parse(youtubeLink).getQueryParameter("v"))).openConnection();
                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        try (InputStream in = c.getInputStream()) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                body.write(buffer, 0, n);
                            }
                        }
                        JSONObject data = new JSONObject(body.toString("UTF-8")).getJSONObject("data");
                        JSONArray streams = data.getJSONArray("streams");
                        for (int i = 0; i < streams.length(); i++) {
                            JSONObject s = streams.getJSONObject(i);
                            files.put(s.getInt("itag"), new YtFile(new Format(s.getString("ext"), s.getInt("height"),
                                    s.getInt("audio_bitrate")), s.getString("url")));
                        }
                        meta = new VideoMeta(data.getString("title"));
                    }
                } catch (Exception e) {
                    meta = null;
                }
                final VideoMeta videoMeta = meta;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onExtractionComplete(videoMeta == null ? null : files, videoMeta);
                    }
                });
            }
        }).start();
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
