/*
 * Downloads the image or audio media of a group chat message in two HTTP steps and records its
 * local path. onAdded writes a QUEUED row for image and audio messages, then onRun calls
 * refreshMediaRemoteUrl to get a signed URL from the API server's media token endpoint.
 * downloadSingleFileAndProceed then streams the file to the compressed-image download path and
 * stores the path in the database and on the message object. Status moves through TOKEN_RECIEVED,
 * DOWNLOADING and DOWNLOADED through MediaDownloadContract and EventBus. Thrown messages steer
 * shouldReRunOnThrowable, and onCancel marks the row FAILED.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.eventbus.GroupMessageMediaUpdated;
import com.lorbeno.eventbus.MediaDownloadProgressEvent;
import com.lorbeno.eventbus.MediaStatusUpdateEvent;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.DownloadCallHolder;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;

/**
 * Downloads the media file of a group chat message and stores its local path.
 */
public class DownloadSingleFileJob extends Job {

    /**
     * Used as the log tag and as the prefix of the job tag built by getJobId.
     */
    public static final String TAG = DownloadSingleFileJob.class.getSimpleName();
    /**
     * Upper bound on bytes per read in the download loop; each read that returns data produces one
     * progress event and one database write.
     */
    public static final int DOWNLOAD_CHUNK_SIZE = 2048;
    private static final int PRIORITY = JobPriority.MID;
    /**
     * Static, so it is not part of the persisted job instance and is fetched from the application
     * singleton at class load.
     */
    private static Context mContext = Lorbeno.getInstance().getApplicationContext();
    private final String mProfileId;
    private GroupChat mGroupChat;

    public DownloadSingleFileJob(GroupChat groupChat, String profile_id) {
        // The job needs network and is persisted. It is grouped by chat group so that group's jobs
        // run one at a time, and tagged with getJobId for lookup by message.
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(groupChat.getGroupId()).addTags(DownloadSingleFileJob.getJobId(groupChat)));
        mGroupChat = groupChat;
        mProfileId = profile_id;
    }

    public static String getJobId(final GroupChat groupChat) {
        return TAG + groupChat.getId();
    }

    /**
     * Returns the number of message rows whose local URI was set to path; the caller requires
     * exactly one.
     */
    private static Integer updateMessageLocalUrl(String message_id, String path) {
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        int count = GroupMessageContract.updateMessageLocalUri(db, message_id, path);
        return count;
    }

    @Override
    public void onAdded() {
        // Only image and audio messages get a QUEUED row, stored with size 0.0. The QUEUED event
        // is posted for every content type.
        if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) {
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(), mGroupChat.getId(), GroupChat.CONTENT_TYPE_IMAGE, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED, 0, 0.0, mGroupChat.getGroupId());

        }else if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO) {
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(), mGroupChat.getId(), GroupChat.CONTENT_TYPE_AUDIO, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED, 0, 0.0, mGroupChat.getGroupId());

        }
        EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED));
        Log.v(TAG, "Added");
    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, this.getTags().toString());
        // All work happens here; any exception goes to shouldReRunOnThrowable.
        refreshMediaRemoteUrl(mGroupChat);
    }

    @Override
    protected void onCancel() {
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        // Clears the local URI before marking the download FAILED, so no partial path stays
        // attached to the message.
        GroupMessageContract.updateMessageLocalUri(db, mGroupChat.getId(), null);


        if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) {
            MediaDownloadContract.updateOrInsert(db, mGroupChat.getId(), GroupChat.CONTENT_TYPE_IMAGE, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED, 0, 0.0, mGroupChat.getGroupId());

        }else if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO) {
            MediaDownloadContract.updateOrInsert(db, mGroupChat.getId(), GroupChat.CONTENT_TYPE_AUDIO, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED, 0, 0.0, mGroupChat.getGroupId());

        }
        EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED));
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // maxRunCount comes from getRetryLimit, which is 3 here.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            // These strings match the messages thrown in refreshMediaRemoteUrl. A 400 cancels, a
            // failed token refresh retries immediately, and every other error backs off
            // exponentially from 100 ms.
            if ("BAD REQUEST".equals(throwable.getMessage())) {
                return RetryConstraint.CANCEL;
            }
            if ("TOKEN EXPIRED".equals(throwable.getMessage())) {
                //the onRun will be reran
                return RetryConstraint.RETRY;
            }

            return RetryConstraint.createExponentialBackoff(runCount, 100L);
        }
    }

    /**
     * Step one of the download: it requests a signed URL for the media from the API server,
     * records TOKEN_RECIEVED, and continues into the download on the same thread.
     */
    private void refreshMediaRemoteUrl(final GroupChat groupChat) throws Exception {



        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(mContext.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        String scheme = mContext.getString(R.string.API_SERVER_PROTOCOL);
        String host = mContext.getString(R.string.API_SERVER_HOST);
        String port = mContext.getString(R.string.API_HOST_PORT);
        mContext.getString(R.string.API_VERSION);
        // Unlike the document job, this one always uses the media token endpoint.
        String path = mContext.getString(R.string.CHAT_MEDIA_VIEW_TOKEN_URL);
        // The message text is sent as the media's remote name, URL-encoded in m_url; for example,
        // "x y.jpg" becomes "x+y.jpg".
        String document_file_name = groupChat.getTextMessage();
        String authorization_header = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String query = "p_id=%s&g_id=%s&m_url=%s&tokn=%s&ah=%s";
        String queryPart = String.format(query, mProfileId, groupChat.getGroupId(), URLEncoder.encode(document_file_name, "UTF-8"), access_token, authorization_header);

        // The path is appended straight after the port, so CHAT_MEDIA_VIEW_TOKEN_URL must begin
        // with '/'.
        String url = String.format("%s://%s:%s%s?%s", scheme, host, port, path, queryPart);

        Request request =
                new Request.Builder()
                        .url(url)
                        .build();

        Call call = client.newCall(request);
        // The call is registered under the message id; each branch below removes it before
        // continuing or throwing.
        DownloadCallHolder.getInstance().addToDownloadMap(mGroupChat.getId(), call);
        Response response = call.execute();

        if (response.isSuccessful()) {
            String json = response.body().string();
            // This is the length of the token response itself, and it is what the TOKEN_RECIEVED
            // row stores as the size.
            long totalContentLength = response.body().contentLength();
            response.body().close();
            JSONObject jsonObject = new JSONObject(json);
            // A response without data.signed_url throws JSONException, which leads to exponential
            // backoff.
            String signed_url = jsonObject.getJSONObject("data").getString("signed_url");
            // Only the first element of the computed path array is used as the download
            // destination.
            String filePath = Lorbeno.computePathForCompressedImageFileForDownload(groupChat)[0];


            // Other content types write no row here, but the TOKEN_RECIEVED event is still posted.
            if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) {
                MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                        groupChat.getId(), GroupChat.CONTENT_TYPE_IMAGE, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED, 0, totalContentLength, groupChat.getGroupId());

            }else if(mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO) {
                MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                        groupChat.getId(), GroupChat.CONTENT_TYPE_AUDIO, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED, 0, totalContentLength, groupChat.getGroupId());

            }

            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED));
            downloadSingleFileAndProceed(groupChat, signed_url, filePath);
        } else if (!response.isSuccessful()) {
            // The body is closed before any branch, so the recursive call does not overlap with
            // this response.
            response.body().close();
            if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
                Log.e(TAG, "BAD REQUEST");
                throw new Exception("BAD REQUEST");
            } else if (response.code() == 498) {
                //Get the access token and then retry if the server returned TE.
                boolean success = GenericGetTokenUtility.getAccessTokenForJob(mContext);
                if (!success) {
                    DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
                    throw new Exception("TOKEN EXPIRED");
                } else {
                    //Recursively call the same method again to get the remote resource path.
                    refreshMediaRemoteUrl(groupChat);
                }
            } else {
                // Any other status falls through to the backoff path.
                DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
                Log.e(TAG, "The request to server for getcmedia from the media server, failed!");
                throw new Exception("The request to server for getcmedia from the media server, failed!");
            }
        }
    }

    /**
     * Step two of the download: it streams the signed URL's body into store_path, then records the
     * path in the database and on the message object.
     */
    private void downloadSingleFileAndProceed(final GroupChat groupChat, String url, final String store_path) throws Exception {
        Request request =
                new Request.Builder()
                        .url(url)
                        .build();

        // The second connectTimeout call replaces the first, so the download-job value takes
        // effect.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(mContext.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .connectTimeout(mContext.getResources().getInteger(R.integer.http_timeout_connect_download_job), TimeUnit.SECONDS)
                .readTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read_download_job), TimeUnit.SECONDS)
                .writeTimeout(mContext.getResources().getInteger(R.integer.http_timeout_write_download_job), TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        DownloadCallHolder.getInstance().addToDownloadMap(mGroupChat.getId(), call);
        Response response = call.execute();

        groupChat.getMessageContentType();

        if (!response.isSuccessful()) {
            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            // The error body is logged, but the thrown message is generic, which leads to backoff.
            String log = "exception : Response from media server was failure. body: " + response.body().string();
            Log.e(TAG, log);
            throw new Exception("exception : Response from media server was failure");
        } else {
            EventBus.getDefault().post(new MediaStatusUpdateEvent(groupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING));
            File target = new File(store_path);
            // An existing file is replaced with an empty one before writing.
            if (target.exists()) {
                target.delete();
                target.createNewFile();
            }
            BufferedSink sink = Okio.buffer(Okio.sink(target));
            try {
                // A value of -1 means the length is unknown, and progress then stays at 0.
                long bytesTotal = response.body().contentLength();
                long bytesReads = 0;
                BufferedSource source = response.body().source();

                while (true) {
                    Log.v(TAG, "Bytesread : " + bytesReads + ", Total : " + bytesTotal);
                    // Reads up to 2048 bytes into the sink buffer and returns -1 at the end of the
                    // stream.
                    long bytesRead = source.read(sink.buffer(), DOWNLOAD_CHUNK_SIZE);
                    if (bytesRead == -1) {
                        break;
                    }
                    // Flushes full segments to the file so buffered data does not grow with the
                    // file size.
                    sink.emitCompleteSegments();
                    bytesReads += bytesRead;
                    // For example, 4096 of 10000 bytes gives 409600 / 10000 = 40; overshoot is
                    // capped at 100.
                    int progressState = bytesTotal > 0 ? (int) (100 * bytesReads / bytesTotal) : 0;
                    if (progressState > 100) {
                        progressState = 100;
                    }

                    EventBus.getDefault().post(new MediaDownloadProgressEvent(groupChat, progressState));
                    // The download row and its progress are rewritten after every chunk.
                    MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                            groupChat.getId(), groupChat.getMessageContentType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING, progressState, response.body().contentLength(), groupChat.getGroupId());
                }

                // Copies any bytes left after the loop, then closes the source.
                sink.writeAll(response.body().source());
                source.close();
            } finally {
                // Closes the file and the body even if the copy failed; the partial file stays at
                // store_path.
                sink.close();
                response.body().close();
            }
            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            // Anything other than exactly one updated row throws, and the job backs off even
            // though the file is already on disk.
            int dbUpdateResult = updateMessageLocalUrl(groupChat.getId(), store_path);
            if (dbUpdateResult != 1) {
                String log = "Was able to download the picture, but was not able to update its path in db";
                Log.e(TAG, log);
                throw new Exception(log);
            } else {
                // Updates the in-memory message so subscribers to GroupMessageMediaUpdated see the
                // local path and the DOWNLOADED status.
                groupChat.setLocalMediaPath(store_path);
                groupChat.setDownloadStatus(MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED);
            }

            // Forces progress to 100 and reads the length header from the closed body.
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                    groupChat.getId(), groupChat.getMessageContentType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED, 100, response.body().contentLength(), groupChat.getGroupId());
            EventBus.getDefault().post(new GroupMessageMediaUpdated(groupChat));
            Lorbeno.getInstance().refreshGallery(target);
        }
    }

    @Override
    public int getRetryLimit() {
        // This value arrives in shouldReRunOnThrowable as maxRunCount.
        return 3;
    }
}
