/*
 * Downloads the file attached to a group chat message (a document, or file type 9) in two HTTP
 * steps and reports progress through the database and EventBus. onAdded records a QUEUED row,
 * onRun calls refreshMediaRemoteUrl, which asks the API server for a signed URL and then hands it
 * to downloadSingleFileAndProceed, which streams the file to disk and stores its local path. Along
 * the way the MediaDownloadContract row moves through TOKEN_RECIEVED, DOWNLOADING and DOWNLOADED,
 * with a matching event posted for each. Failures surface as exceptions whose messages
 * shouldReRunOnThrowable matches to choose cancel, immediate retry or backoff, and onCancel marks
 * the row FAILED.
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

public class DownloadSingleDocument extends Job {

    /**
     * Serves as the log tag and as the prefix in getJobId, so the tag for message id "m1" is
     * "DownloadSingleDocumentm1".
     */
    public static final String TAG = DownloadSingleDocument.class.getSimpleName();
    /**
     * Upper bound on bytes requested per read in the download loop, so it also sets how often
     * progress is posted and written to the database.
     */
    public static final int DOWNLOAD_CHUNK_SIZE = 2048;
    private static final int PRIORITY = JobPriority.MID;
    /**
     * Static, so it is not part of the persisted job instance; it is read from the application
     * singleton once, when the class loads.
     */
    private static Context mContext = Lorbeno.getInstance().getApplicationContext();
    private final String mProfileId;
    /**
     * The message being downloaded; the download methods read its ids and file detail, and the
     * success path updates its file detail in place.
     */
    private GroupChat mGroupChat;

    public DownloadSingleDocument(GroupChat groupChat, String profile_id) {
        // The job needs network and is persisted. groupBy on the chat group id makes jobs of one
        // group run one after another, and the getJobId tag lets the job for one message be found
        // by tag.
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(groupChat.getGroupId()).addTags(DownloadSingleDocument.getJobId(groupChat)));
        mGroupChat = groupChat;
        mProfileId = profile_id;
    }

    public static String getJobId(final GroupChat groupChat) {
        return TAG + groupChat.getId();
    }

    @Override
    public void onAdded() {
        // Documents store the file detail's own type, and file type 9 stores the literal 9. For
        // any other type no row is written here, yet the QUEUED event below is still posted.
        if (mGroupChat.getGroupChatFileDetail().isDoc()) {
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                    mGroupChat.getId(),
                    mGroupChat.getGroupChatFileDetail().getFileType(),
                    MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED,
                    0,
                    mGroupChat.getGroupChatFileDetail().getFileSize(),
                    mGroupChat.getGroupId());
        } else if(mGroupChat.getGroupChatFileDetail().getFileType().intValue() == 9) {
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(), mGroupChat.getId(), 9, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED, 0, mGroupChat.getGroupChatFileDetail().getFileSize(), mGroupChat.getGroupId());

        }
        EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED));
        Log.v(TAG, "Added");
    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, this.getTags().toString());
        // All the work happens in this call; any exception it throws is routed to
        // shouldReRunOnThrowable.
        refreshMediaRemoteUrl(mGroupChat);
    }

    @Override
    protected void onCancel() {
        // Runs once the job gives up. It clears the message's local URI, rewrites the download row
        // as FAILED with progress 0, and notifies subscribers.
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        GroupMessageContract.updateMessageLocalUri(db, mGroupChat.getId(), null);
        MediaDownloadContract.updateOrInsert(db, mGroupChat.getId(), mGroupChat.getGroupChatFileDetail().getFileType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED, 0, mGroupChat.getGroupChatFileDetail().getFileSize(), mGroupChat.getGroupId());
        EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED));
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // maxRunCount is the value from getRetryLimit, so with a limit of 3 this branch is reached
        // only once runCount exceeds 3.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            // These strings are exactly the messages thrown by refreshMediaRemoteUrl. A 400
            // cancels, and a failed token refresh retries at once. Anything else, such as other
            // HTTP failures, I/O errors or JSON errors, backs off exponentially from a 100 ms
            // base.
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
     * Step one of the download: it requests a signed URL for the file from the API server, records
     * TOKEN_RECIEVED, then calls downloadSingleFileAndProceed on the same thread. Non-success
     * responses are turned into exceptions or a token refresh.
     */
    private void refreshMediaRemoteUrl(final GroupChat groupChat) throws Exception {


        int docType = groupChat.getMessageContentType();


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
        // Image and audio content types ask the media token endpoint, and every other content type
        // asks the document endpoint.
        String path = docType == GroupChat.CONTENT_TYPE_IMAGE
                || docType == GroupChat.CONTENT_TYPE_AUDIO ?
                mContext.getString(R.string.CHAT_MEDIA_VIEW_TOKEN_URL) :
                mContext.getString(R.string.CHAT_DOCUMENT_VIEW_TOKEN_URL);
        String document_file_name = groupChat.getGroupChatFileDetail().getURL();
        // The ah parameter carries the SHA512Helper hash of the stored account id, and tokn
        // carries the current access token.
        String authorization_header = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String query = "p_id=%s&g_id=%s&m_url=%s&tokn=%s&ah=%s";
        // Only m_url goes through URLEncoder; for example, "a b/c.pdf" becomes "a+b%2Fc.pdf". The
        // other values are inserted as they are.
        String queryPart = String.format(query, mProfileId, groupChat.getGroupId(), URLEncoder.encode(document_file_name, "UTF-8"), access_token, authorization_header);

        // The format puts the path straight after the port, so the token URL resources must begin
        // with '/'.
        String url = String.format("%s://%s:%s%s?%s", scheme, host, port, path, queryPart);

        Request request =
                new Request.Builder()
                        .url(url)
                        .build();

        Call call = client.newCall(request);
        // The call is registered under the message id while it runs, and the branches below remove
        // it before moving on or throwing.
        DownloadCallHolder.getInstance().addToDownloadMap(mGroupChat.getId(), call);
        Response response = call.execute();

        if (response.isSuccessful()) {
            String json = response.body().string();
            response.body().close();
            JSONObject jsonObject = new JSONObject(json);
            // The response is expected as {"data":{"signed_url":...}}. A missing key throws
            // JSONException, which takes the backoff path in shouldReRunOnThrowable.
            String signed_url = jsonObject.getJSONObject("data").getString("signed_url");
            // The compute helper returns an array, and only its first element is used as the
            // destination; file type 9 replaces it with the video download path.
            String filePath = Lorbeno.computePathForDocumentFileForDownload(groupChat)[0];
            if (groupChat.getGroupChatFileDetail().getFileType().intValue() == 9) {
                filePath = Lorbeno.computePathForVideoFileForDownload(groupChat)[0];
            }
            // The size stored here is the file size from the message's file detail, not any HTTP
            // length.
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                    groupChat.getId(), mGroupChat.getGroupChatFileDetail().getFileType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED, 0, mGroupChat.getGroupChatFileDetail().getFileSize(), groupChat.getGroupId());
            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            EventBus.getDefault().post(new MediaStatusUpdateEvent(mGroupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED));
            downloadSingleFileAndProceed(groupChat, signed_url, filePath);
        } else if (!response.isSuccessful()) {
            // The body is closed before any branch, including the recursive one, opens a new
            // request.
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
                // Any other non-success status takes the backoff path, because its message matches
                // neither string in shouldReRunOnThrowable.
                DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
                Log.e(TAG, "The request to server for getcmedia from the media server, failed!");
                throw new Exception("The request to server for getcmedia from the media server, failed!");
            }
        }
    }

    /**
     * Step two of the download: it streams the signed URL's body into store_path, then saves that
     * path on the message row and in the file JSON before marking the download DOWNLOADED.
     */
    private void downloadSingleFileAndProceed(final GroupChat groupChat, String url, final String store_path) throws Exception {
        Request request =
                new Request.Builder()
                        .url(url)
                        .build();

        // In OkHttp's builder the later connectTimeout call replaces the earlier one, so the
        // download-job connect timeout is the one applied.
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

        // The error body is read only for the log line; the thrown message is generic, so the job
        // backs off.
        if (!response.isSuccessful()) {
            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            String log = "exception : Response from media server was failure. body: " + response.body().string();
            Log.e(TAG, log);
            throw new Exception("exception : Response from media server was failure");
        } else {
            EventBus.getDefault().post(new MediaStatusUpdateEvent(groupChat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING));
            File target = new File(store_path);
            // An existing file at the destination is replaced with an empty one, so the write
            // starts from zero bytes.
            if (target.exists()) {
                target.delete();
                target.createNewFile();
            }
            BufferedSink sink = Okio.buffer(Okio.sink(target));
            try {
                // contentLength is -1 when the server sends no length, and the progress formula
                // maps that to 0.
                long bytesTotal = response.body().contentLength();
                long bytesReads = 0;
                BufferedSource source = response.body().source();

                while (true) {
                    Log.v(TAG, "Bytesread : " + bytesReads + ", Total : " + bytesTotal);
                    // Reads up to 2048 bytes straight into the sink's buffer; -1 signals the end
                    // of the stream.
                    long bytesRead = source.read(sink.buffer(), DOWNLOAD_CHUNK_SIZE);
                    if (bytesRead == -1) {
                        break;
                    }
                    // Writes full buffer segments to the file, so memory use stays bounded; the
                    // remaining partial segment is flushed when the sink closes.
                    sink.emitCompleteSegments();
                    bytesReads += bytesRead;
                    // The formula uses integer division. For example, 2048 of 10000 bytes gives
                    // 204800 / 10000 = 20, and the value is capped at 100 if the body runs past
                    // its declared length.
                    int progressState = bytesTotal > 0 ? (int) (100 * bytesReads / bytesTotal) : 0;
                    if (progressState > 100) {
                        progressState = 100;
                    }
                    Log.d(TAG, "progressState = downloadSingleFileAndProceed: " + progressState);
                    EventBus.getDefault().post(new MediaDownloadProgressEvent(groupChat, progressState));
                    // The row is rewritten for every chunk with the message content type, whereas
                    // onAdded used the file detail type.
                    MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                            groupChat.getId(), groupChat.getMessageContentType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING, progressState, response.body().contentLength(), groupChat.getGroupId());
                }

                // The loop exits only at end of stream, so this copies whatever is left in the
                // source before it is closed.
                sink.writeAll(response.body().source());
                source.close();
            } finally {
                // Runs even when the copy throws, so the file and the body are closed. A partly
                // written file stays on disk until the next attempt truncates it.
                sink.close();
                response.body().close();
            }
            DownloadCallHolder.getInstance().removeFromDownloadMap(mGroupChat.getId());
            // Returns the number of rows changed; anything other than exactly one throws, and the
            // job backs off.
            int dbUpdateResult = GroupMessageContract.updateMessageLocalUri(MessageDbHelper.getInstance().getMyWritableDataBase(),
                    groupChat.getId(), store_path);

            if (dbUpdateResult != 1) {
                String log = "Was able to download the download, but was not able to update its path in db";
                Log.e(TAG, log);
                throw new Exception(log);
            } else {
                // The local path is set on the in-memory file detail first, so the JSON written
                // next contains it.
                groupChat.getGroupChatFileDetail().setURLLocal(store_path);
                // Uses getWritableDatabase rather than getMyWritableDataBase; it also must change
                // exactly one row or the job throws.
                int dbUpDate = GroupMessageContract.updateMessageFileObjectText(MessageDbHelper.getInstance().getWritableDatabase(),
                        groupChat.getId(),
                        groupChat.getGroupChatFileDetail().getFileJson());
                if (dbUpDate != 1) {
                    String log = "Critical! I was not able to update the put Mask URL in the body field";
                    Log.e(TAG, log);
                    throw new Exception(log);
                }
            }
            // Progress is forced to 100, and the length header is read again from the already
            // closed body.
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),
                    groupChat.getId(), groupChat.getMessageContentType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED, 100, response.body().contentLength(), groupChat.getGroupId());
            EventBus.getDefault().post(new GroupMessageMediaUpdated(groupChat));
            Lorbeno.getInstance().refreshGallery(target);
        }
    }

    @Override
    public int getRetryLimit() {
        // This value is passed to shouldReRunOnThrowable as maxRunCount.
        return 3;
    }
}
