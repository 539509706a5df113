package com.lorbeno.jobs;

import android.util.Log;
import android.util.Pair;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.JobPriority;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Offline cache for plugin web views: on a cache miss the web view client queues this job to
 * download a .js, .css or .html URL into Lorbeno.getWebViewCacheDirectory(), and later loads of
 * the same URL are answered from that file. The file name is the SHA-1 of the URL plus its
 * extension.
 */
public class DownloadForWebViewCache extends Job {
    public static final String TAG = DownloadForWebViewCache.class.getSimpleName();
    private static final int PRIORITY = JobPriority.LOW;
    private final String mUrl;

    public DownloadForWebViewCache(String url) {
        // Grouped by URL, so repeated misses of one URL download it one after the other.
        super(new Params(PRIORITY).requireNetwork().groupBy(url).addTags(TAG));
        mUrl = url;
    }

    /**
     * The cache file for a URL and the URL's extension ("js", "css", "html" or "" when the path
     * has none); the file need not exist.
     */
    public static Pair<File, String> getCacheFileLocationFromUrl(String url) throws MalformedURLException {
        String path = new URL(url).getPath();
        String lastSegment = path.substring(path.lastIndexOf('/') + 1);
        String extension = lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf('.') + 1).toLowerCase() : "";
        String name = sha1(url) + (extension.isEmpty() ? "" : "." + extension);
        return new Pair<>(new File(Lorbeno.getWebViewCacheDirectory(), name), extension);
    }

    /**
     * Deletes every cached file.
     */
    public static void clearCache() {
        File[] files = Lorbeno.getWebViewCacheDirectory().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                Log.e(TAG, "Failed to delete " + file);
            }
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        File target = getCacheFileLocationFromUrl(mUrl).first;
        if (target.exists()) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getApplicationContext().getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getApplicationContext().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(mUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                // A missing page is not cached; the web view keeps loading it from the network.
                Log.d(TAG, "Not cached, " + response.code() + ": " + mUrl);
                return;
            }
            // Written under a temporary name, so a web view never reads a half-written file.
            File temp = new File(target.getPath() + ".part");
            try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                sink.writeAll(response.body().source());
            }
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        }
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel " + mUrl);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return runCount > maxRunCount ? RetryConstraint.CANCEL : RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
