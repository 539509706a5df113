/*
 * Uploads one local file per request in the background and reports progress and outcome through a
 * notification and EventBus UploadEvents. startUpload packs the profile id, group id, path and
 * calling type into an intent, and onHandleIntent unpacks them. handleActionDownload shows a
 * progress notification, then getTokenForUploadingFile asks the course server for a signed upload
 * URL and a mask URL. uploadFileToAmazonServer PUTs the file to the signed URL with OkHttp,
 * updating the notification and posting percent events as bytes go out. Completion and failure
 * paths replace the notification through notificationManger, which is set before any callback
 * runs; success also stores the mask URL in SharedPref.
 */
package com.lorbeno.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.helper.MimeHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.MediaToken;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CountingFileRequestBody;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;

/**
 * As an IntentService it handles intents one at a time on a worker thread, but the token request
 * and the upload finish in asynchronous callbacks, so onHandleIntent can return and take the next
 * intent while an earlier upload is still running.
 */
public class CourseUploadService extends IntentService {

    private static final String TAG = CourseUploadService.class.getCanonicalName();

    private static final String ACTION_UPLOAD = "com.lorbeno.service.action.UPLOAD";

    private static final String EXTRA_FILE_PATH = "com.lorbeno.service.extra.EXTRA_FILE_PATH";
    private static final String EXTRA_PROFILE_ID = "com.lorbeno.service.extra.EXTRA_PROFILE_ID";
    private static final String EXTRA_GROUP_ID = "com.lorbeno.service.extra.EXTRA_GROUP_ID";
    private static final String EXTRA_CALLING_TYPE = "com.lorbeno.service.extra.EXTRA_CALLING_TYPE";

    /**
     * Assigned in handleActionDownload and then read from the progress and completion callbacks,
     * so it must be set before any notify call in them.
     */
    private NotificationManager notificationManger;


    /**
     * The string passed to super names the worker thread that runs onHandleIntent.
     */
    public CourseUploadService() {
        super("CourseUploadService");
    }

    /**
     * callingType tags every UploadEvent this upload posts and is part of the SharedPref key on
     * success, so subscribers can tell which caller an event belongs to.
     */
    public static void startUpload(Context context, String profileId, String groupId,
                                   String filePath, int callingType) {
        Intent intent = new Intent(context, CourseUploadService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_CALLING_TYPE, callingType);
        context.startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                final String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
                // These are passed down, not kept in fields, because the progress and completion
                // callbacks read them after this method has returned, when a later intent may
                // already be handled.
                final String profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
                final String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
                // -1 is used when the extra is absent.
                final int callingType = intent.getIntExtra(EXTRA_CALLING_TYPE, -1);
                handleActionDownload(filePath, profileId, groupId, callingType);
            }
        }
    }

    /**
     * Holds the most recently enqueued upload; each upload, including a retry after a 498
     * response, overwrites it.
     */
    Call call;

    private void handleActionDownload(final String filePath, final String profileId,
                                      final String groupId, final int callingType) {
        // The last path segment is the file name, e.g. "/sdcard/Docs/notes.pdf" gives "notes.pdf".
        String[] splits = filePath.split("/");

        final String localFileName = splits[splits.length - 1];

        // Ongoing at 0 percent, so the user can't swipe it away while the upload runs.
        NotificationCompat.Builder notificationBuilder = startNotification(true, "Uploading " + localFileName, 0);

        // Sets an ID for the notification
        int mNotificationId = localFileName.hashCode();
        // Gets an instance of the NotificationManager service
        notificationManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        notificationManger.notify(mNotificationId, notificationBuilder.build());

        getTokenForUploadingFile(filePath, profileId, groupId, callingType, localFileName, notificationBuilder);
    }

    private void getTokenForUploadingFile(final String filePath, final String profileId,
                                          final String groupId, final int callingType,
                                          final String localFileName,
                                          final NotificationCompat.Builder notificationBuilder) {
        String userAccessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String serverUrl = getString(R.string.COURSE_GET_MEDIA_UPLOAD_TOKEN);

        // The extension is the text after the last dot, e.g. "notes.pdf" gives "pdf"; a name with
        // no dot yields the whole name.
        String[] fileSplit = localFileName.split("\\.");
        String fileExtension = fileSplit[fileSplit.length - 1];
        // With profileId "p1" this gives "p1_<nanos>_notes.pdf"; the nanoTime part makes each
        // request, including a repeat after a token refresh, use a new id.
        final String fileId = profileId + "_" + (System.nanoTime()) + "_" + localFileName;

        // Only the top-level type from MimeHelper is sent to the server here, e.g. "application".
        final MediaType mediaType = MimeHelper.parseMime(fileExtension);

        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().getUploadCourseAttachmentToken(serverUrl,
                userAccessToken,
                profileId,
                groupId,
                fileId,
                mediaType.type(),
                fileExtension),
                new ServerCallListener() {
                    @Override
                    public void onSpecialSuccess(String successData) {

                    }

                    @Override
                    public void onSuccess(Response response) {
                        // The body is cast to MediaToken, so this listener depends on the call
                        // returning that model.
                        MediaToken mediaToken = (MediaToken) response.body();

                        // A missing body updates the notification and posts a failed UploadEvent,
                        // like the other failure paths.
                        if (null == mediaToken) {
                            startEndingNotification("Failed to upload " + localFileName, localFileName);
                            EventBus.getDefault().post(new UploadEvent(callingType, false, "Empty response"));
                        } else {
                            // The signed URL is only the PUT target; the mask URL is what gets
                            // stored and reported on success.
                            String uploadUrl = mediaToken.getData().getSignedUrl();
                            String fileUrl = mediaToken.getData().getMaskUrl();
                            uploadFileToAmazonServer(uploadUrl, fileUrl, filePath, fileExtension,
                                    profileId, groupId, callingType, localFileName, notificationBuilder);
                        }
                    }

                    @Override
                    public void onTokenRefreshed() {
                        // After a token refresh the whole token request is rebuilt with the same
                        // arguments, reading the new access token and generating a new fileId.
                        getTokenForUploadingFile(filePath, profileId, groupId, callingType,
                                localFileName, notificationBuilder);
                    }

                    @Override
                    public void onGenericFailure(GenericException genericException) {
                        Log.d(TAG, "onGenericFailure: " + genericException.getLocalizedMessage());
                        startEndingNotification("Failed to upload " + localFileName + " - " + genericException.getMessage(), localFileName);
                        EventBus.getDefault().post(new UploadEvent(callingType, false, genericException.getMessage()));
                    }

                    @Override
                    public void onFailedCustom(GeneralException ge) {
                        Log.d(TAG, "onFailedCustom: " + ge.getError().getMessage());
                        startEndingNotification("Failed to upload " + localFileName, localFileName);
                        EventBus.getDefault().post(new UploadEvent(callingType, false, ge.getMessage()));
                    }

                    @Override
                    public void onNoNetworkFound() {
                        startEndingNotification("Failed to upload " + localFileName, localFileName);
                        EventBus.getDefault().post(new UploadEvent(callingType, false, "No Network"));
                    }
                });
    }

    private void uploadFileToAmazonServer(final String uploadUrl, final String fileUrl,
                                          final String filePath, final String fileExtension,
                                          final String profileId, final String groupId,
                                          final int callingType, final String fileName,
                                          final NotificationCompat.Builder notificationBuilder) {

        // This bundle is attached to the progress events and to the success event, so subscribers
        // get the file name and extension.
        final Bundle bundle = new Bundle();
        bundle.putString("file_name", fileName);
        bundle.putString("file_ext", fileExtension);

        File file = new File(filePath);
        // Read once; all progress percentages are computed against this size.
        long fileSize = file.length();

        final MediaType mediaType = MimeHelper.parseMime(fileExtension);

        // BODY level logs full request and response bodies, including the uploaded file bytes.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Timeouts come from integer resources, in seconds; the write timeout reuses the
        // read-timeout value.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(logging)
                .addInterceptor(new ChuckerInterceptor(getApplicationContext()))
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        CountingFileRequestBody.ProgressListener progressListener = new CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                // Progress is posted only while some subscriber for UploadEvent exists and the
                // network is reported available; otherwise the notification is cancelled, and a
                // later call that passes the check posts it again.
                if (EventBus.getDefault().hasSubscriberForEvent(UploadEvent.class) &&
                        Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    // E.g. 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25; the double
                    // division keeps the fraction before truncation to int.
                    int percent = (int) (num / (double) fileSize * 100);
                    UploadEvent uploadEvent = new UploadEvent(callingType, true, percent);
                    uploadEvent.setExtras(bundle);
                    EventBus.getDefault().post(uploadEvent);

                    // Reusing the original builder keeps the same title, group and flags while
                    // only the progress bar moves.
                    notificationBuilder.setProgress(100, percent, false);
                    notificationManger.notify(fileName.hashCode(), notificationBuilder.build());
                } else {
                    hideNotification(CourseUploadService.this, fileName.hashCode());
                }
            }
        };
        CountingFileRequestBody fileBody = new CountingFileRequestBody(file, mediaType.type(), progressListener);

        // Full MIME type such as "application/pdf", sent as the PUT's Content-type header.
        String contentType = mediaType.type() + "/" + mediaType.subtype();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .addHeader("Content-type", contentType)
                .put(fileBody)
                .build();

        call = client.newCall(request);

        // enqueue returns at once; the callbacks run on OkHttp's threads after
        // handleActionDownload has returned.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Failed to upload the media on media server", e);

                String message = "Failed to upload " + fileName;
                startEndingNotification(message, fileName);
                EventBus.getDefault().post(new UploadEvent(callingType, false, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read fully into a string and closed; the string is used only for the
                // error log and the failure event.
                String responseString = response.body().string();
                response.body().close();

                // Any 2xx status counts as success.
                if (response.isSuccessful()) {
                    sendStatusForUploadCompleteOnServer(filePath, fileUrl, profileId, groupId,
                            callingType, fileName, bundle);
                } else if (response.code() == 498) {
                    GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {

                            uploadFileToAmazonServer(uploadUrl, fileUrl, filePath, fileExtension,
                                    profileId, groupId, callingType, fileName, notificationBuilder);
                        }
                    }, CourseUploadService.this);
                } else {
                    Log.e(TAG, "Failed to upload the media on media server"
                            + responseString);

                    startEndingNotification("Failed to upload " + fileName, fileName);
                    EventBus.getDefault().post(new UploadEvent(callingType, false, responseString));
                }
            }
        });
    }

    /**
     * Uses a fresh builder that is not ongoing and sits at 100 percent, posted under the file-name
     * id so it replaces the progress notification.
     */
    private void startEndingNotification(String message, String fileName) {
        NotificationCompat.Builder notificationBuilder = startNotification(false, message, 100);
        notificationManger.notify(fileName.hashCode(), notificationBuilder.build());
    }

    /**
     * Completes locally: updates the notification, stores the mask URL keyed by group, profile and
     * calling type, and posts the success event.
     */
    private void sendStatusForUploadCompleteOnServer(String filePath,
                                                     String fileUrl,
                                                     String profileId,
                                                     String groupId,
                                                     int callingType,
                                                     String localFileName,
                                                     Bundle bundle) {
        startEndingNotification(localFileName + " upload complete", localFileName);
        SharedPref.setUploadMaskUrl(this, groupId, profileId, callingType, fileUrl);
        // Unlike progress events, which carry a percent, the success event carries the mask URL.
        UploadEvent uploadEvent = new UploadEvent(callingType, true, fileUrl);
        uploadEvent.setExtras(bundle);
        EventBus.getDefault().post(uploadEvent);
    }

    /**
     * onGoing, message and progress vary per call; the rest of the setup is shared by progress and
     * ending notifications.
     */
    private NotificationCompat.Builder startNotification(boolean onGoing, String message, int progress) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
        mBuilder.setContentTitle("Lorbeno");
        mBuilder.setContentText(message);
        mBuilder.setNumber(101);
        mBuilder.setSmallIcon(R.drawable.app_icon_white);
        mBuilder.setAutoCancel(true);
        mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mBuilder.setCategory(NotificationCompat.CATEGORY_PROGRESS);

        mBuilder.setGroupSummary(true);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setGroup("eckovation-upload");
        // Progress is always on a 0–100 scale, matching the percent computed in the progress
        // listener.
        mBuilder.setProgress(100, progress, false);
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        mBuilder.setOngoing(onGoing);


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(soundUri);

        long[] pattern = {0, 200};
        mBuilder.setVibrate(pattern);

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return mBuilder;
    }

    /**
     * Static so it can be called with any context; it does nothing when the notification service
     * is unavailable.
     */
    public static void hideNotification(Context con, int id) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) con.getSystemService(ns);
        if (nMgr != null) {
            nMgr.cancel(id);
        }
    }
}
