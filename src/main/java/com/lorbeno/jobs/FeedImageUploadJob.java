/*
 * Uploads a picture: after local checks it downsamples the image, rewrites it as a JPEG in the
 * group's temporary picture file, asks the API server for a signed upload URL and a mask URL, then
 * PUTs the file to the signed URL. onRun does the local work and hands off to
 * getPicUploadTokenAndProceedFurther, whose OkHttp callback calls uploadPicToServerAndProceed, so
 * both network steps finish after onRun has returned. Results reach callers as UploadEvent objects
 * on the default EventBus. A 498 reply on either request fetches a new access token and repeats
 * that request.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PictureUtils;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedImageUploadJob extends Job {
    private static final int PRIORITY = JobPriority.HIGH;
    /**
     * Application context taken from the app singleton when the job object is built; it is used
     * for resources, the connectivity check and the temporary file.
     */
    private Context mContext = Lorbeno.getInstance().getApplicationContext();
    /**
     * Passed into every UploadEvent this job posts, so subscribers can tell which caller a result
     * belongs to.
     */
    private int callingType;
    private String profileId;
    private String groupId;
    private String filePath;

    public static final String KEY_MASK_URL = "maskUrl";
    public static final String KEY_LOCAL_URL = "localUrl";
    public static final String TAG = "FeedImageUploadJob";

    public FeedImageUploadJob(int callingType, String profileId, String groupId, String filePath) {
        // Needs network before the queue runs it. The shared group "feedUpload" makes the job
        // queue run these uploads one at a time. The job is not persisted, so a queued upload does
        // not survive a process restart.
        super(new Params(PRIORITY).requireNetwork().groupBy("feedUpload").addTags("feedUpload"));
        this.callingType = callingType;
        this.profileId = profileId;
        this.groupId = groupId;
        this.filePath = filePath;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // A missing connection is reported as an event and the run returns normally, so the queue
        // does not retry it.
        if(checkInternetNotAvailable())
            return;

    if (filePath == null) {
        EventBus.getDefault().post(new UploadEvent(callingType,false, "No file is selected"));
        return;
    }

    // Check for empty file
    File file = new File(filePath);
    // File.length() is also 0 for a path that does not exist, so a missing file gets the
    // empty-file message too.
    if (file.length() == 0) {
        EventBus.getDefault().post(new UploadEvent(callingType, false,
                mContext.getString(R.string.empty_file_message)));
        return;
    }

    // Only the lowercase ending of the whole path is tested, so "photo.gif" is rejected while
    // "photo.GIF" goes on to decoding.
    if (filePath.endsWith("gif")) {
        EventBus.getDefault().post(new UploadEvent(callingType, false,
                mContext.getString(R.string.gif_format_error)));
        return;
    }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;  // To just return the width and height properties of the loaded image
        BitmapFactory.decodeFile(filePath, options);   // Just a call to load the bounds properties

        int requiredSize = 1200;
        // PictureUtils.calculateInSampleSize turns the decoded bounds and the 1200 by 1200 target
        // into the sample size for the real decode, so that decode can load a reduced copy instead
        // of every pixel.
        options.inSampleSize = PictureUtils.calculateInSampleSize(options, requiredSize, requiredSize);

        options.inJustDecodeBounds = false;  // Set it to false to decode the actual (sampled) bitmap
        Bitmap sizedSampleQuestion = BitmapFactory.decodeFile(filePath, options);

        FileOutputStream outStream;
        try {
            File cFile = Lorbeno.getTemporaryQuestionPicFile(mContext, groupId);
            // Deleting and recreating empties whatever an earlier upload for the same group left
            // in this file before the new JPEG is written.
            cFile.delete();
            cFile.createNewFile();
            outStream = new FileOutputStream(cFile);

            // Quality comes from the jpeg_quality integer resource. The stream is closed before
            // the path is handed on, so the upload reads the complete file.
            sizedSampleQuestion.compress(Bitmap.CompressFormat.JPEG, mContext.getResources().getInteger(R.integer.jpeg_quality), outStream);
            outStream.close();

            if (sizedSampleQuestion.getRowBytes() == 0) {
                EventBus.getDefault().post(new UploadEvent(callingType,false, mContext.getString(R.string.compressed_size_error)));
                return;
            } else {
                // The token and upload requests use the rewritten JPEG, not filePath, so the
                // server receives the downsampled copy.
                getPicUploadTokenAndProceedFurther(cFile.getAbsolutePath());
            }
        } catch (IOException ie) {
            // An IOException from creating or writing the temporary file is reported as the
            // generic failure, which also deletes the file.
            postGenericFailed();
        }
    }

    /**
     * Returns true, after posting a "No connection" failure event, when the connectivity manager
     * reports no network; callers then just stop.
     */
    private boolean checkInternetNotAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(!Lorbeno.isNetworkAvailable(connectivityManager)){
            EventBus.getDefault().post(new UploadEvent(callingType,false,"No connection"));
            return true;
        }
        return false;
    }

    /**
     * Called by the job queue when the job is cancelled or has used up its runs. It reports the
     * generic failure and removes the temporary file.
     */
    @Override
    protected void onCancel() {
        postGenericFailed();
    }

    @Override
    public int getRetryLimit() {
        // Limits re-runs when onRun throws. Failures inside the HTTP callbacks happen after onRun
        // has returned, so the queue never retries them.
        return 3;
    }

    /**
     * First network step: requests a signed upload URL and a mask URL for tempPath. It checks
     * connectivity again because it is also re-entered after a token refresh.
     */
    private void getPicUploadTokenAndProceedFurther(final String tempPath) {
        if(checkInternetNotAvailable())
            return;

        OkHttpClient client = OkHttpManager.getInstance().getClient();
        String protocol = mContext.getString(R.string.API_SERVER_PROTOCOL);
        String host = mContext.getString(R.string.API_SERVER_HOST);
        String port = mContext.getString(R.string.API_HOST_PORT);
        String pathToTokenEndPoint = mContext.getString(R.string.FEEDMEDIA_UPLOAD);
        String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // The file type is the text after the last dot of the last path segment. For ".../pic.jpg"
        // the name is "pic.jpg" and the type is "jpg". A name without a dot yields the whole name.
        String[] temp = tempPath.split("/");
        String name = temp[temp.length - 1];
        temp = name.split("\\.");
        String fileType = temp[temp.length - 1];

        // Profile, group, access token and file type travel as query parameters; mode is fixed to
        // image.
        String url = String.format("%s://%s:%s%s?p_id=%s&g_id=%s&tokn=%s&mode=image&file_type=%s",
                protocol, host, port, pathToTokenEndPoint, profileId, groupId, accessToken, fileType);

        client.newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 // A transport failure on the token request posts the failure
                                 // message without deleting the temporary file.
                                 CustomLog.getInstance().e(TAG, "exception", e);
                                 EventBus.getDefault().post(new UploadEvent(callingType, false, mContext.getString(R.string.failed_group_image_processing)));
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 try {
                                     String body = response.body().string();
                                     response.body().close();

                                     if (response.isSuccessful()) {
                                         JSONObject jsonObject = new JSONObject(body);
                                         // Both values sit under the data object. A missing key
                                         // throws JSONException, which ends in the generic
                                         // failure.
                                         String upload_url = jsonObject.getJSONObject("data").getString("signed_url");
                                         String mask_url = jsonObject.getJSONObject("data").getString("mask_url");

                                         // Here the type is the text after the last dot of the
                                         // whole path. For ordinary file names this matches the
                                         // earlier query parameter.
                                         String[] temp = tempPath.split("\\.");
                                         String fileType = temp[temp.length - 1];

                                         CustomLog.getInstance().d(TAG, "onResponse: Mask Url:  " + mask_url);

                                         uploadPicToServerAndProceed(upload_url, tempPath, mask_url, Lorbeno.getMediaType(fileType));
                                     } else if (response.code() == 498) {
                                         // On a 498 status a fresh access token is fetched. Once
                                         // that succeeds, the whole token request is repeated with
                                         // the same temporary path.
                                         GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                             @Override
                                             public void run() {
                                                 getPicUploadTokenAndProceedFurther(tempPath);
                                             }
                                         }, mContext);
                                     } else {
                                         // Any other status ends the chain with the generic
                                         // failure.
                                         CustomLog.getInstance().d(TAG, "onResponse: Failed no mask url");
                                         postGenericFailed();
                                     }

                                 } catch (IOException e) {
                                     CustomLog.getInstance().e(TAG, "exception", e);
                                     postGenericFailed();
                                 } catch (JSONException e) {
                                     CustomLog.getInstance().e(TAG, "exception", e);
                                     postGenericFailed();
                                 }
                             }
                         }
                );

    }

    /**
     * Second network step: PUTs the local file to the signed URL with the given media type. On
     * success it posts the success event carrying the mask URL.
     */
    private void uploadPicToServerAndProceed(final String upload_url, final String local_file_url,
                                             final String mask_url, final MediaType type) {
        OkHttpClient client = OkHttpManager.getInstance().getClient();
        // The request body streams the file from disk, so the temporary file must still exist when
        // OkHttp sends it.
        RequestBody requestFile = RequestBody.create(type, new File(local_file_url));

        client.newCall(new Request.Builder().url(upload_url).put(requestFile).build())
                .enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 Log.e("FeedImageUploadJob", "Failed to upload the media on media server", e);
                                 postGenericFailed();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 String body = response.body().string();
                                 response.body().close();

                                 if (response.isSuccessful()) {
                                     // The success message is the mask URL. The extras repeat it
                                     // under KEY_MASK_URL and add the local JPEG path under
                                     // KEY_LOCAL_URL. The temporary file is not deleted on this
                                     // path, so that local path stays usable.
                                     UploadEvent uploadEvent = new UploadEvent(callingType,true, mask_url);
                                     Bundle bundle = new Bundle();
                                     bundle.putString(KEY_LOCAL_URL, local_file_url);
                                     bundle.putString(KEY_MASK_URL, mask_url);
                                     uploadEvent.setExtras(bundle);

                                     EventBus.getDefault().post(uploadEvent);
                                 } else if (response.code() == 498) {
                                     // A 498 reply fetches a new access token and then repeats the
                                     // PUT to the same signed URL.
                                     GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                         @Override
                                         public void run() {
                                             uploadPicToServerAndProceed(upload_url, local_file_url, mask_url, type);
                                         }
                                     }, mContext);

                                 } else {
                                     Log.e("mediaUpload", "Failed to upload the media on media server" + body);
                                     postGenericFailed();
                                 }
                             }
                                     }
                );
    }

    /**
     * Shared failure path: deletes the group's temporary JPEG first, then posts the
     * failed_group_image_processing message.
     */
    private void postGenericFailed() {
        deleteIfExists();
        EventBus.getDefault().post(new UploadEvent(callingType, false, mContext.getString(R.string.failed_group_image_processing)));
    }

    /**
     * Returns true when the file is gone afterwards, including when it never existed;
     * postGenericFailed ignores the result.
     */
    private boolean deleteIfExists() {
        File file = Lorbeno.getTemporaryQuestionPicFile(mContext, groupId);
        if(file.exists())
            return file.delete();
        return true;
    }
}
