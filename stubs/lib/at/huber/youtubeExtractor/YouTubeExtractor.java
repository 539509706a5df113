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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
     * Starts the extraction of the video at the URL, asked of the stand-in over HTTP; the streams are keyed
     * by itag, both null when the video is unknown.
     */
    public void extract(final String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        int port = mContext.getResources().getIdentifier("BACKEND_PORT", "string", mContext.getPackageName());
        Request request = new Request.Builder().url("http://localhost:" + mContext.getString(port)
                + "/api/youtube_streams?v=" + Uri.encode(Uri.parse(youtubeLink).getQueryParameter("v"))).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(new SparseArray<YtFile>(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final SparseArray<YtFile> files = new SparseArray<>();
                VideoMeta meta = null;
                try (Response answer = response) {
                    if (answer.code() == 200) {
                        JSONObject data = new JSONObject(answer.body().string()).getJSONObject("data");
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
                complete(files, meta);
            }
        });
    }

    /** Hands the result on on the main thread; no streams when there is no metadata. */
    private void complete(final SparseArray<YtFile> files, final VideoMeta videoMeta) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onExtractionComplete(videoMeta == null ? null : files, videoMeta);
            }
        });
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
