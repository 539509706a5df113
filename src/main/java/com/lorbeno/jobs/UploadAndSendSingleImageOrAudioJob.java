package com.lorbeno.jobs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbeno.R;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.eventbus.MessageMediaUploadedEvent;
import com.lorbeno.eventbus.MessageSentStatusEvent;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.MimeHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.sockethandlers.GroupMessageHandler;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;
import com.lorbeno.utility.UploadCallHolder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads the file of an outgoing chat image or audio message, then sends the message:
 * (1) GET CHAT_MEDIA_UPLOAD_TOKEN_URL?p_id&g_id&m_id&ext&tokn&ah gives data.signed_url and
 * data.mask_url, (2) the file is PUT to signed_url, (3) mask_url becomes the message body (the
 * name receivers download by) and the message goes out on the socket. The upload state in
 * MediaUploadContract follows queued 1, token 2, uploaded 3; cancelling marks message and upload
 * -1 so the chat shows a retry button.
 */
public class UploadAndSendSingleImageOrAudioJob extends Job {
    public static final String TAG = UploadAndSendSingleImageOrAudioJob.class.getSimpleName();
    private static final int PRIORITY = JobPriority.MID;
    private static final String BAD_REQUEST = "BAD REQUEST";
    private static final String TOKEN_EXPIRED = "TOKEN EXPIRED";
    protected final GroupChat mGroupChat;

    public UploadAndSendSingleImageOrAudioJob(GroupChat groupChat) {
        this(groupChat, getJobId(groupChat));
    }

    protected UploadAndSendSingleImageOrAudioJob(GroupChat groupChat, String jobTag) {
        // One upload at a time per group keeps the messages of a group in order.
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(groupChat.getGroupId()).addTags(jobTag));
        mGroupChat = groupChat;
    }

    public static String getJobId(GroupChat groupChat) {
        return TAG + groupChat.getId();
    }

    /**
     * Marks the message and its upload as failed (-1) and tells the chat screen.
     */
    public static void markUploadFailed(GroupChat groupChat) {
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        MediaUploadContract.updateOrInsert(db, groupChat.getId(), groupChat.getMessageContentType(),
                MediaUploadContract.MEDIA_UPLOAD_STATUS_FAILED, groupChat.getGroupId());
        GroupMessageContract.updateMessageSentStatus(db, groupChat.getId(), GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND);
        groupChat.setSentStatus(GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND);
        EventBus.getDefault().post(new MessageSentStatusEvent(groupChat, GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND));
    }

    /**
     * The file to upload.
     */
    protected File getUploadFile() {
        return mGroupChat.getLocalMediaPath() == null ? null : new File(mGroupChat.getLocalMediaPath());
    }

    protected int getTokenPath() {
        return R.string.CHAT_MEDIA_UPLOAD_TOKEN_URL;
    }

    /**
     * Stores where receivers find the file: the message body for images and audio.
     */
    protected void applyRemoteUrl(SQLiteDatabase db, String maskUrl) {
        GroupMessageContract.updateMessageText(db, mGroupChat.getId(), maskUrl);
        mGroupChat.setTextMessage(maskUrl);
    }

    @Override
    public void onAdded() {
        MediaUploadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(), mGroupChat.getId(),
                mGroupChat.getMessageContentType(), MediaUploadContract.MEDIA_UPLOAD_STATUS_QUEUED, mGroupChat.getGroupId());
    }

    @Override
    public void onRun() throws Throwable {
        File file = getUploadFile();
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        Context context = getApplicationContext();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();

        JSONObject data = fetchUploadUrl(context, client, extension);
        MediaUploadContract.updateOrInsert(db, mGroupChat.getId(), mGroupChat.getMessageContentType(),
                MediaUploadContract.MEDIA_UPLOAD_STATUS_TOKEN_RECIEVED, mGroupChat.getGroupId());

        Request upload = new Request.Builder()
                .url(data.getString("signed_url"))
                .put(RequestBody.create(MimeHelper.parseMime(extension), file))
                .build();
        Call uploadCall = client.newCall(upload);
        UploadCallHolder.getInstance().addToAmazonUploadMediaMap(mGroupChat.getId(), uploadCall);
        try (Response response = uploadCall.execute()) {
            if (!response.isSuccessful()) {
                throw new Exception("Upload of " + mGroupChat.getId() + " failed with " + response.code());
            }
        } finally {
            UploadCallHolder.getInstance().removeFromAmazonUploadMediaMap(mGroupChat.getId());
        }

        MediaUploadContract.updateOrInsert(db, mGroupChat.getId(), mGroupChat.getMessageContentType(),
                MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED, mGroupChat.getGroupId());
        applyRemoteUrl(db, data.getString("mask_url"));
        mGroupChat.setIsImageUploaded(1);
        EventBus.getDefault().post(new MessageMediaUploadedEvent(mGroupChat));
        GroupMessageHandler.sendGroupMessage(mGroupChat, false, false);
    }

    /**
     * Step 1. The call is kept in UploadCallHolder so the chat's cancel button can stop it. A 498
     * refreshes the access token and asks again.
     */
    private JSONObject fetchUploadUrl(Context context, OkHttpClient client, String extension) throws Exception {
        HttpUrl url = HttpUrl.get(String.format("%s://%s:%s%s", context.getString(R.string.API_SERVER_PROTOCOL),
                context.getString(R.string.API_SERVER_HOST), context.getString(R.string.API_HOST_PORT),
                context.getString(getTokenPath())))
                .newBuilder()
                .addQueryParameter("p_id", mGroupChat.getProfileId())
                .addQueryParameter("g_id", mGroupChat.getGroupId())
                .addQueryParameter("m_id", mGroupChat.getId())
                .addQueryParameter("ext", extension)
                .addQueryParameter("tokn", TokenSecurityUtility.getAccessToken(context))
                .addQueryParameter("ah", SHA512Helper.sha512Generator(SharedPref.getAccountId(context)))
                .build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        UploadCallHolder.getInstance().addToGetChatMediaTokenMap(mGroupChat.getId(), call);
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                return new JSONObject(response.body().string()).getJSONObject("data");
            }
            if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                throw new Exception(BAD_REQUEST);
            }
            if (response.code() == 498) {
                if (!GenericGetTokenUtility.getAccessTokenForJob(context)) {
                    throw new Exception(TOKEN_EXPIRED);
                }
                return fetchUploadUrl(context, client, extension);
            }
            throw new Exception("Upload token request for " + mGroupChat.getId() + " failed with " + response.code());
        } finally {
            UploadCallHolder.getInstance().removeFromGetChatMediaTokenMap(mGroupChat.getId());
        }
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel " + mGroupChat.getId());
        markUploadFailed(mGroupChat);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.e(TAG, "shouldReRunOnThrowable", throwable);
        if (runCount > maxRunCount || throwable instanceof FileNotFoundException
                || BAD_REQUEST.equals(throwable.getMessage())) {
            return RetryConstraint.CANCEL;
        }
        if (TOKEN_EXPIRED.equals(throwable.getMessage())) {
            return RetryConstraint.RETRY;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }
}
