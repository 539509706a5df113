/*
 * Supplies Glide with the bytes of a feed image in two network steps: it takes the signed URL
 * already stored on the FeedTokenGlideModel or asks the feed server for one, then opens that URL
 * with the shared OkHttp client. loadData() does all of this synchronously and passes the stream
 * to onDataReady(), or null when a step fails or the load is cancelled. cancel() may run on
 * another thread; it raises a volatile flag that fetchStream() checks between steps and cancels
 * whichever call is stored. cleanup() closes the stream handed out last.
 */
package com.lorbeno.helper.feed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.lorbeno.Lorbeno;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;

import retrofit2.Response;

public class AmazonImageFetcher implements DataFetcher<InputStream> {
    private static final String TAG = AmazonImageFetcher.class.getName();
    /**
     * Attempt counter for fetchDownloadableUrl(): counts 1, 2 and 3 each send one request, so an
     * expired token is refreshed at most three times before the load gives up at count 4.
     */
    private static final int START_OF_REPEAT_CALL = 1;
    private static final int MAX_NUMBER_OF_REPEAT_CALL = 4;
    private final FeedTokenGlideModel model;
    private InputStream mInputStream;
    private volatile boolean mIsCanceled;
    /**
     * Each call field holds the request most recently started so cancel() can abort it; each is
     * replaced on every new request.
     */
    private Call fetchStreamCall;
    private retrofit2.Call<FeedMediaTokenBase> fetchUrlCall;

    public AmazonImageFetcher(FeedTokenGlideModel model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // Failures are not sent to onLoadFailed(); they arrive as onDataReady(null).
        InputStream result = fetchStream(this.model);
        callback.onDataReady(result);
    }

    private InputStream fetchStream(FeedTokenGlideModel model) {
        if (mIsCanceled) return null;
        String signedUrl;

        if (model.getSignedUrl() != null) {
            signedUrl = model.getSignedUrl();
        } else {
            signedUrl = fetchDownloadableUrl(model, START_OF_REPEAT_CALL);
        }

        if (signedUrl == null) return null;
        if (mIsCanceled) return null;

        // Stored before streaming so that later loads of an equal model reuse it; cleared again if
        // this stream fails so that the next load requests a new one.
        model.setSignedUrl(signedUrl);
        mInputStream = fetchStream(signedUrl);
        if (mInputStream == null) {
            model.setSignedUrl(null);
        }
        return mInputStream;
    }

    /**
     * Returns the signed URL for model, or null when the server answers other than 200, the token
     * refresh fails, the attempt limit is reached or the call throws, which includes a 200 whose
     * body or data is missing.
     */
    private String fetchDownloadableUrl(final FeedTokenGlideModel model, int iterationCount) {
        if (iterationCount >= MAX_NUMBER_OF_REPEAT_CALL) {
            return null;
        }

        String signedUrl = null;
        String path = model.getUrl();
        String appToken = model.getAppToken();
        fetchUrlCall = Lorbeno.getFeedServer().getFeedMediaToken(path, appToken, model.getProfileId(), model.getGroupId(), model.getMaskUrl());
        try {
            Response<FeedMediaTokenBase> response = fetchUrlCall.execute();
            if (response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED) {
                // On the expired-token code, refreshes the access token, writes it into the model
                // so later loads of the shared model use it, and retries with the next count.
                if (GenericGetTokenUtility.getAccessTokenForJob(Lorbeno.getInstance())) {
                    appToken = TokenSecurityUtility.getAccessToken(Lorbeno.getInstance());
                    model.setAppToken(appToken);
                    return fetchDownloadableUrl(model, iterationCount + 1);
                } else {
                    return null;
                }
            }

            if (response.code() == 200) {
                signedUrl = response.body().getData().getSignedUrl();
            }

        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getLocalizedMessage());
            return null;
        }
        if (signedUrl == null) {
            return null;
        }

        return signedUrl;
    }

    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                // can't do much here
            } finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
        if (fetchUrlCall != null) {
            fetchUrlCall.cancel();
        }
        if (fetchStreamCall != null) {
            fetchStreamCall.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private InputStream fetchStream(String url) {
        try {
            fetchStreamCall = syncGet(url);
            okhttp3.Response response = fetchStreamCall.execute();
            // A failed response is closed to release its connection; a successful one stays open
            // until cleanup() closes the stream taken from its body.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            return response.body().byteStream();
        } catch (Exception e) {
            return null;
        }
    }

    private Call syncGet(String url) {
        Request request = new Request.Builder()
                .url(url).get().build();
        return OkHttpManager.getInstance().getClient().newCall(request);
    }
}
