/*
 * Application subclass that runs once per process to set up shared services, and also holds the
 * static helpers the rest of the app calls. onCreate registers lifecycle callbacks and a restart
 * receiver, creates the notification channel, sets fonts and stores the singleton. It then starts
 * the job queue, local database and logger, and starts message fetching through a service or
 * through scheduled jobs. Next it builds one Retrofit API interface per backend host and finally
 * removes two picture folders. Static getters hand out those interfaces and the singleton, so they
 * return null until onCreate has run. The other helpers build storage paths, dialogs and
 * snackbars, read mute settings, sort groups and keep per-group notification styles, and
 * signOutAndRestart combines several of them to wipe local data and relaunch the splash screen.
 */
package com.lorbeno;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.multidex.MultiDexApplication;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arthursaveliev.autocachingconveter.GsonCacheableConverter;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.analytics.RemoteLogger;
import com.lorbeno.fragments.Dialogs.GenericDialog;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.MimeHelper;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.helper.ResponseDbCacheListener;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerApiDefinitionInterface;
import com.lorbeno.jobs.MessageWorker;
import com.lorbeno.jobs.PushRemoteLogToServerJob;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.service.MessageJobService;
import com.lorbeno.service.MessageService;
import com.lorbeno.utility.ContactSyncOperationAsyncTask;
import com.lorbeno.utility.CrashReporterHelper;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.MyActivityLifecycleCallbacks;
import com.lorbeno.service.MessageServiceRestartReceiver;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.ImprovedDateTypeAdapter;
import com.lorbeno.utility.SHA512Helper;
import com.lorbeno.utility.TypefaceUtil;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Lorbeno extends MultiDexApplication implements androidx.work.Configuration.Provider {

    public static final String TAG = Lorbeno.class.getSimpleName();
    /**
     * Assigned once in onCreate and read through getInstance(); every static helper that calls
     * getInstance() depends on it, so none of them may run before the application has been
     * created.
     */
    private static Lorbeno mInstance;

    /**
     * Id of the single channel created in createNotificationChannel; on Android O and later,
     * notifications must name an existing channel id to be shown.
     */
    public static final String CHANNEL_ID = "EckovationNotifications";
    public static final String CHANNEL_NAME = "Eckovation";

    /**
     * Background job queue built by configureJobManager during onCreate; getJobManager returns
     * null before then.
     */
    private JobManager mJobManager;


    public static Bitmap bitmap;


    /**
     * Fixed OkHttp media types for upload bodies, picked by getMediaType from an exact file
     * extension.
     */
    public static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    public static MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    public static MediaType MEDIA_TYPE_AAC = MediaType.parse("audio/3gp");
    public static MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
    /**
     * This is a generic media type used for a lot of documents
     */
    public static MediaType MEDIA_TYPE_APPLICATION = MediaType.parse("application/");

    /**
     * Set in onCreate as account id, a colon and device id; a null account id becomes the text
     * null through string concatenation.
     */
    private static String sessionId;
    public static String PACKAGE_NAME;
    private static Retrofit retrofit;
    /**
     * Per-group notification styles keyed by group id; they stay null until one of the get methods
     * creates them.
     */
    private static ArrayMap<String, NotificationCompat.InboxStyle> inboxNotificationStyles;
    private static ArrayMap<String, NotificationCompat.MessagingStyle> expandedNotificationStyles;
    /**
     * API interfaces, one per backend host, all created in onCreate from the same OkHttp builder
     * and converter setup; each getter returns null before that.
     */
    private static ServerApiDefinitionInterface server;
    private static ServerApiDefinitionInterface videoServer;
    private static ServerApiDefinitionInterface quizServer;
    private static ServerApiDefinitionInterface courseServer;
    private static ServerApiDefinitionInterface feedServer;
    private static ServerApiDefinitionInterface vimeoServerID, vimeoServerDetails;
    /**
     * JobScheduler id used both to schedule MessageJobService and to detect an already pending job
     * in setMessageJobScheduler.
     */
    private static int MESSAGE_JOB_ID = 1011;

    public static final String UNSET_REFRESH_TOKEN_EXPIRED_TRIGGER = "1";
    public static final String SET_REFRESH_TOKEN_EXPIRED_TRIGGER = "0";

    /**
     * Returns the instance stored in onCreate; synchronized only guards this read, and the result
     * is null if called before onCreate assigns it.
     */
    public static synchronized Lorbeno getInstance() {

        return mInstance;
    }

    /**
     * Returns true only when the id exactly matches one of the fixed ids below; the list is
     * rebuilt on every call, and a null id gives false because the list holds no null.
     */
    public static Boolean isDebuggingAccountID(String account_id) {

        ArrayList<String> special_accounts = new ArrayList<String>();
        special_accounts.add("556dee31d5084f113d338b9a");
        special_accounts.add("56a64cf948904616257cae11");
        special_accounts.add("57eac09661fb93704658db52");
        special_accounts.add("5661cb5ad7c01f1e5c241fe4");
        special_accounts.add("56a84bec0f3906c3211691ba");
        special_accounts.add("562f65f8b7059868224f89f6");
        special_accounts.add("562f6714b7059868224f8b06");
        special_accounts.add("55f7e977b8d035133d0d2679");
        special_accounts.add("556dee05d5084f113d338b97");
        special_accounts.add("5bc431450da80bcb69fb28d4");
        special_accounts.add("585f64629623b5ff3b7bd3f2");


        return (special_accounts.indexOf(account_id) != -1);
    }

    /**
     * Builds the Cache folder under the app's external files subfolder and creates it on first
     * use. Failures to create or write are only logged, so the File is returned either way and
     * later writes into it can still fail.
     */
    public static File getWebViewCacheDirectory() {

        File cacheDir = new File(Lorbeno.getInstance().getExternalFilesDir("Lorbeno"), "Cache");

        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.e(TAG, "Failed to create the missing cache directory");
            }
        }

        if (!cacheDir.canWrite()) {
            Log.e(TAG, "Not able to write in the cache directory you just created");
        }

        return cacheDir;

    }

    /**
     * Returns {path, extension} for the compressed copy of a picked image. The extension is the
     * text after the last dot of the local path, lowercased, and the file is named after the
     * message id, so a local path ending IMG.JPG for message m1 gives photoDir/m1.jpg and jpg.
     */
    public static String[] computePathForCompressedImageFileForUpload(GroupChat groupChat) {

        File photoStorageDirectory = Lorbeno.getPhotoStorageDirectory();
        String ext_arr[] = groupChat.getLocalMediaPath().split(Pattern.quote("."));
        String file_ext = ext_arr[ext_arr.length - 1].toLowerCase();

        String saved_file_name = groupChat.getId() + "." + file_ext;

        String file_path = photoStorageDirectory.getPath() + File.separator + saved_file_name;
        return new String[]{file_path, file_ext};

    }

    /**
     * Returns {path, extension} for a downloaded image or audio file. The file name is the last
     * slash-separated segment of the message text, kept as is, so a text ending /x/a.mp3 gives
     * a.mp3 and mp3; unlike the upload path, the extension is not lowercased.
     */
    public static String[] computePathForCompressedImageFileForDownload(GroupChat groupChat) {

        File photoStorageDirectory = Lorbeno.getPhotoStorageDirectory();
        // content type 4 is an audio message
        if (groupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO)
            photoStorageDirectory = Lorbeno.getAudioStorageDirectory();
        String url_arr[] = groupChat.getTextMessage().split(Pattern.quote("/"));
        String file_name = url_arr[url_arr.length - 1];

        String ext_arr[] = file_name.split(Pattern.quote("."));
        String file_ext = ext_arr[ext_arr.length - 1];

        String file_path = photoStorageDirectory.getPath() + File.separator + file_name;
        return new String[]{file_path, file_ext};

    }

    /**
     * Same name and extension rule as the image download path, but the URL comes from the file
     * detail and the folder is the received documents directory.
     */
    public static String[] computePathForDocumentFileForDownload(GroupChat groupChat) {

        File documentsStorageDirectory = null;
        try {
            documentsStorageDirectory = Lorbeno.getDocumentsStorageDirectory();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns a one-element array holding null instead of the usual two
            // elements, so callers can detect it by the array length.
            return new String[1];
        }
        String url_arr[] = groupChat.getGroupChatFileDetail().getURL().split(Pattern.quote("/"));
        String file_name = url_arr[url_arr.length - 1];

        String ext_arr[] = file_name.split(Pattern.quote("."));
        String file_ext = ext_arr[ext_arr.length - 1];

        String file_path = documentsStorageDirectory.getPath() + File.separator + file_name;

        return new String[]{file_path, file_ext};

    }

    /**
     * Like the document variant but under the movies directory; getVideoStorageDirectory never
     * throws, so no failure result is needed here.
     */
    public static String[] computePathForVideoFileForDownload(GroupChat groupChat) {

        File videoStorageDirectory = Lorbeno.getVideoStorageDirectory();
        String url_arr[] = groupChat.getGroupChatFileDetail().getURL().split(Pattern.quote("/"));
        String file_name = url_arr[url_arr.length - 1];

        String ext_arr[] = file_name.split(Pattern.quote("."));
        String file_ext = ext_arr[ext_arr.length - 1];

        String file_path = videoStorageDirectory.getPath() + File.separator + file_name;
        return new String[]{file_path, file_ext};

    }


    /**
     * Temporary picked group picture in the cache-side group folder; the name depends only on gid,
     * so a later pick for the same group overwrites the earlier file.
     */
    public static File getTemporaryGroupPicFile(Context context, String gid) {

        File groupPicsTempPath = getTempGroupPhotoDirectory(context);

        return new File(groupPicsTempPath.getPath() + File.separator + gid + "_tmp.jpg");

    }


    /**
     * Temporary plugin picture whose plugin suffix keeps it apart from the group picture of the
     * same gid.
     */
    public static File getTemporaryPluginPicFile(Context context, String gid) {

        File groupPicsTempPath = getTempGroupPhotoDirectory(context);

        return new File(groupPicsTempPath.getPath() + File.separator + gid + "plugin__tmp.jpg");

    }

    /**
     * Thumbnail companion of the plugin temp picture; its distinct suffix keeps the full image and
     * the thumbnail apart for the same gid.
     */
    public static File getTemporaryPluginThumbPicFile(Context context, String gid) {

        File groupPicsTempPath = getTempGroupPhotoDirectory(context);

        return new File(groupPicsTempPath.getPath() + File.separator + gid + "plugin__thumb_tmp.jpg");

    }

    /**
     * Temporary image for a feed question, again keyed by gid with its own suffix.
     */
    public static File getTemporaryQuestionPicFile(Context context, String gid) {

        File groupPicsTempPath = getTempGroupPhotoDirectory(context);

        return new File(groupPicsTempPath.getPath() + File.separator + gid + "feed_q__tmp.jpg");

    }


    /**
     * Temporary profile picture in the cache-side profiles folder; the same pid always maps to the
     * same file.
     */
    public static File getTemporaryProfilePicFile(Context context, String pid) {

        File profilePicsTempPath = getTempProfilePhotoDirectory(context);

        return new File(profilePicsTempPath.getPath() + File.separator + pid + "_tmp.jpg");

    }

    /**
     * Extracts the numeric part of a profile picture URL whose file name is pid followed by
     * digits. For pid p1 and a path ending /p1123.jpg, the name p1123 loses p1 and yields 123.
     * Null input, a path without a slash, or a file name without a dot or without the pid gives
     * ZERO.
     */
    public static BigInteger morphProfilePicUrlToIdentifier(String pid, String path) {

        if (pid == null || path == null)
            return BigInteger.ZERO;


        String path_arr[] = path.split("/");

        if (path_arr.length <= 1)
            return BigInteger.ZERO;

        String file_name = path_arr[path_arr.length - 1];

        String file_name_arr[] = file_name.split("\\.");

        if (file_name_arr.length <= 1)
            return BigInteger.ZERO;

        String name = file_name.split("\\.")[0];

        if (name.contains(pid)) {

            // replace removes every occurrence of pid, not only a leading one; whatever remains is
            // parsed as a decimal number.
            String identifier_string = name.replace(pid, "");

            BigInteger identifier = new BigInteger(identifier_string);

            return identifier;

        } else {

            return BigInteger.ZERO;

        }


    }

    public static String morphIdentifierToPicUrl(Context context, String pid, BigInteger identifier) {

        if (pid == null || identifier == null || identifier == BigInteger.ZERO)
            return "";

        String url = context.getString(R.string.CDN_SERVER_PROTOCOL) + "://" + context.getString(R.string.profile_pic_cdn_host) + "/" + pid + identifier.toString() + ".jpg";

        return url;

    }


    /**
     * Shows the expired-subscription dialog with only a renew button, because the negative text is
     * null; successCallback runs only when that button is pressed.
     */
    public static void showGroupSubscriptionExpiredPopup(Context context, final GenericMethodCallback successCallback) {

        Lorbeno.showErrorDialog(context,
                context.getString(R.string.group_subscription_expired),
                context.getString(R.string.group_subscription_expired_text),
                context.getString(R.string.group_subscription_expired_renew_button_text),
                null,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Calling super first keeps the library's default positive handling before
                        // the caller's action runs.
                        super.onPositive(dialog);
                        successCallback.run();
                    }
                });

    }

    /**
     * Same single-button pattern as the expired popup, with the subscription-required texts.
     */
    public static void showGroupSubscriptionRequiredPopup(Context context, final GenericMethodCallback successCallback) {

        Lorbeno.showErrorDialog(context,
                context.getString(R.string.group_subscription_required),
                context.getString(R.string.group_subscription_required_text),
                context.getString(R.string.group_subscription_required_button_text),
                null,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        successCallback.run();
                    }
                });

    }

    /**
     * Debug folder under the external files subfolder; unlike most directory helpers here it
     * throws when the folder cannot be created or written, so callers must catch.
     */
    public static File getDebugSharedPrefStorageDirectory() throws Exception {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir("LorbenoD"), "LorbenoD");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Lorbeno Debug directory");

                throw new Exception("Failed to create the missing Lorbeno Debug directory");

            }

        }

        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");

            throw new Exception("Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Pictures subfolder used for chat images; creation and write failures are only logged and the
     * File is returned anyway.
     */
    public static File getPhotoStorageDirectory() {

        File storageDir = new File(Lorbeno.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Lorbeno");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Pictures directory");

            }

        }

        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Received documents folder under Downloads; throws when it cannot be created or is not
     * writable, which computePathForDocumentFileForDownload turns into its one-element result.
     */
    public static File getDocumentsStorageDirectory() throws Exception {

        File storageDir = new File(Lorbeno.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Lorbeno/Docs/Received");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                throw new Exception("Failed to create the missing Lorbeno directory");

            }

        }


        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");
            throw new IOException("Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Sent-documents counterpart of getDocumentsStorageDirectory, with the same throwing rules.
     */
    public static File getDocumentsSentStorageDirectory() throws Exception {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Lorbeno/Docs/Sent");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                throw new Exception("Failed to create the missing Lorbeno directory");

            }

        }


        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");
            throw new IOException("Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Joins the path from getBaseStoragePath with /Docs under the Documents files directory and
     * throws on create or write failure.
     */
    public static File getDocumentsGenericStorageDirectory(int from, boolean isSent) throws Exception {

        StringBuilder storagePathBuilder = getBaseStoragePath(from, isSent);

        storagePathBuilder.append("/Docs");

        // With (2, true) the final directory is "Lorbeno/Chat/Sent/Docs" under the app's
        // Documents files directory.
        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), storagePathBuilder.toString());

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                throw new Exception("Failed to create the missing Lorbeno directory");

            }

        }


        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");
            throw new IOException("Not able to write in the directory you just create");

        }

        return storageDir;

    }

    /**
     * The value of from picks the area: 1 Feed, 2 Chat, 3 Course. Any other value adds no area
     * segment. For example, (2, true) gives "Lorbeno/Chat/Sent".
     */
    private static StringBuilder getBaseStoragePath(int from, boolean isSent) {

        StringBuilder fileNameBuilder = new StringBuilder("Lorbeno");

        switch (from) {

            case 1: {
                fileNameBuilder.append("/Feed");
                break;
            }
            case 2: {
                fileNameBuilder.append("/Chat");
                break;
            }
            case 3: {
                fileNameBuilder.append("/Course");
                break;
            }

        }

        if (isSent) {
            fileNameBuilder.append("/Sent");
        } else {
            fileNameBuilder.append("/Received");
        }

        return fileNameBuilder;
    }

    /**
     * Sent images folder under Downloads; throws in the same cases as the document folders.
     */
    public static File getImageSentStorageDirectory() throws Exception {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Lorbeno/Images/Sent");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                throw new Exception("Failed to create the missing Lorbeno directory");

            }

        }


        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");
            throw new IOException("Not able to write in the directory you just create");

        }

        return storageDir;

    }

    /**
     * Received images folder under Downloads; throws in the same cases as the document folders.
     */
    public static File getImageReceivedStorageDirectory() throws Exception {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Lorbeno/Images/Received");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                throw new Exception("Failed to create the missing Lorbeno directory");

            }

        }


        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");
            throw new IOException("Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Movies subfolder for downloaded videos; failures are only logged and the File is always
     * returned.
     */
    public static File getVideoStorageDirectory() {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Lorbeno");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Pictures directory");

            }

        }

        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just created");

        }

        return storageDir;

    }

    /**
     * Deletes the Pictures subfolder named below with all its contents; onCreate calls this on
     * every launch.
     */
    public static void removeGroupPhotoStorageDirectory() {

        String directory = "Lorbeno Groups";

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), directory);

        if (!storageDir.exists()) {

            return; // directory no longer exists
        }


        deleteDirectory(storageDir);

    }


    /**
     * Profile counterpart of removeGroupPhotoStorageDirectory, also run on every launch. It
     * targets the Pictures folder, not the cache-side temp folder that has the same name.
     */
    public static void removeProfilePhotoStorageDirectory() {

        String directory = "Lorbeno Profiles";

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), directory);

        if (!storageDir.exists()) {

            return; // directory no longer exists
        }


        deleteDirectory(storageDir);


    }

    /**
     * Deletes depth first: files and subfolders go before the folder itself, because File.delete
     * cannot remove a non-empty folder. Only the final delete decides the result and child
     * failures are ignored; when listFiles returns null the method returns true without deleting
     * path.
     */
    public static boolean deleteDirectory(File path) {

        if (path.exists()) {

            File[] files = path.listFiles();

            if (files == null) {
                return true;
            }

            for (File file : files) {

                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }

            }

        }


        return (path.delete());


    }


    /**
     * Cache-side folder for temporary profile pictures, created on demand; the system may clear
     * the cache directory, so files here are short-lived.
     */
    public static File getTempProfilePhotoDirectory(Context context) {

        File storageDir = new File(context.getCacheDir(), "Lorbeno Profiles");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Pictures directory");

            }

        }

        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");

        }

        return storageDir;

    }

    /**
     * Cache-side folder shared by the temporary group, plugin and question picture helpers.
     */
    public static File getTempGroupPhotoDirectory(Context context) {

        File storageDir = new File(context.getCacheDir(), "Lorbeno Group");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Pictures directory");

            }

        }

        if (!storageDir.canWrite()) {

            Log.e(TAG, "Not able to write in the directory you just create");

        }

        return storageDir;

    }


    /**
     * Music subfolder for audio messages; a creation failure is only logged, and the returned File
     * is built again from the same two parts, so it names the same folder.
     */
    public static File getAudioStorageDirectory() {

        File storageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Lorbeno");

        if (!storageDir.exists()) {

            if (!storageDir.mkdirs()) {

                Log.e(TAG, "Failed to create the missing Audio directory");

            }

        }


        return new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Lorbeno");

    }


    /**
     * Prefers a folder in the first external cache directory, the primary storage. If the array is
     * null or empty it falls back to a Downloads subfolder of external files. Both branches create
     * the folder when missing and only log failures.
     */
    public static File getExternalEckovationCacheDirectory(Context context) {

        File externalCacheDirectories[] = ContextCompat.getExternalCacheDirs(context);

        File externalEckovationCache;

        if (externalCacheDirectories != null && externalCacheDirectories.length > 0) {

            externalEckovationCache = externalCacheDirectories[0];

            externalEckovationCache = new File(externalEckovationCache, "Lorbeno Cache");

            if (!externalEckovationCache.exists()) {

                if (!externalEckovationCache.mkdirs()) {

                    Log.e(TAG, "Failed to create the missing cache directory");

                }

            }

            if (!externalEckovationCache.canWrite()) {

                Log.e(TAG, "Not able to write in the directory you just create");

            }
        } else {
            externalEckovationCache = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Lorbeno");


            if (!externalEckovationCache.exists()) {
                if (!externalEckovationCache.mkdirs()) {

                    Log.e(TAG, "Failed to create the missing Downloads Lorbeno directory");

                }
            }
        }

        return externalEckovationCache;

    }

    /**
     * Divides by the system display density and truncates, so 3 px at density 2.0 gives 1 dp.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Multiplies by the system display density and truncates, so 10 dp at density 1.5 gives 15 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * True only when a manager is given and it reports an active network that is connected; a null
     * manager or no active network gives false.
     */
    public static boolean isNetworkAvailable(ConnectivityManager connectivityManager) {

        // given that these are all static methods with an internal implementation (of almost a singleton),
        // you can pass the Connectivity manager object to this method
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Matches the extension exactly and case-sensitively, so png maps to the PNG constant but PNG
     * falls through to MimeHelper. The extension 3gp maps to the constant declared with the audio
     * 3gp type.
     */
    public static MediaType getMediaType(String file_ext) {

        MediaType mediaType;

        if (file_ext.contentEquals("png")) {

            mediaType = MEDIA_TYPE_PNG;

        } else if (file_ext.contentEquals("jpg")) {

            mediaType = MEDIA_TYPE_JPG;

        } else if (file_ext.contentEquals("jpeg")) {
            mediaType = MEDIA_TYPE_JPEG;
        } else if (file_ext.contentEquals("3gp")) {
            mediaType = MEDIA_TYPE_AAC;
        } else if (file_ext.contentEquals("txt")) {
            mediaType = MEDIA_TYPE_TEXT;
        } else {

            mediaType = MimeHelper.parseMime(file_ext);

        }

        return mediaType;

    }


    /**
     * Builds and shows a dialog whose auto-dismiss behaviour the caller chooses; with false, the
     * buttons do not close it and the callback has to dismiss it.
     */
    public static void showErrorDialog(final Context context, String dialog_title, String dialog_message, String positive_text, String negative_text, MaterialDialog.ButtonCallback callback, Boolean auto_dismiss) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(dialog_title)
                .titleColorRes(R.color.materialDialogTitle)
                .contentColorRes(R.color.materialDialogContent)
                .positiveColorRes(R.color.materialButtonText)
                .negativeColorRes(R.color.materialButtonText)
                .content(dialog_message)
                .positiveText(positive_text)
                .negativeText(negative_text)
                .autoDismiss(auto_dismiss)
                .callback(callback)
                .build();

        // Any exception from show() is printed and not rethrown, so callers carry on whether or
        // not the dialog appeared.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the generic failure dialog with one OK button; a null context returns without showing
     * anything.
     */
    public static void showDefaultErrorDialog(final Context context) {

        if (context == null) {
            return;
        }
        Lorbeno.showErrorDialog(context,
                context.getString(R.string.generic_error_popup_title),
                context.getString(R.string.generic_failed_message),
                context.getString(R.string.dialog_ok_button_text),
                null, null);

    }

    /**
     * Shows a single-button GenericDialog whose button only dismisses it. A non-null context must
     * be an AppCompatActivity, because its fragment manager hosts the dialog; a null context skips
     * showing.
     */
    public static void showErrorDialog(Context context, String dialog_title, String dialog_message, String positive_text) {
        final GenericDialog genericDialog = GenericDialog.newSingleButtonDialog(dialog_title, dialog_message, positive_text);
        genericDialog.setButtonClickListener(Dialog::dismiss);

        if (context != null) {
            genericDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ErrorMsg");
        }

    }

    /**
     * Always auto-dismisses and returns the dialog so the caller can dismiss it later; the dialog
     * is returned even if show() failed.
     */
    public static MaterialDialog showErrorDialog(final Context context, String dialog_title, String dialog_message, String positive_text, String negative_text, MaterialDialog.ButtonCallback callback) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(dialog_title)
                .titleColorRes(R.color.feedBlue)
                .contentColorRes(R.color.dark)
                .positiveColorRes(R.color.feedBlue)
                .negativeColorRes(R.color.md_red_400)
                .content(dialog_message)
                .positiveText(positive_text)
                .negativeText(negative_text)
                .autoDismiss(true)
                .callback(callback)
                .build();

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }


    /**
     * Variant that also closes on an outside touch and reports that cancellation through
     * dialogCancelListener, separately from the button callback.
     */
    public static void showErrorDialog(final Context context, String dialog_title, String dialog_message, String positive_text, String negative_text, MaterialDialog.ButtonCallback callback, DialogInterface.OnCancelListener dialogCancelListener) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(dialog_title)
                .titleColorRes(R.color.colorPrimary)
                .contentColorRes(R.color.materialDialogContent)
                .positiveColorRes(R.color.color_blue_selected)
                .negativeColorRes(R.color.md_red_400)
                .content(dialog_message)
                .positiveText(positive_text)
                .negativeText(negative_text)
                .autoDismiss(true)
                .callback(callback)
                .canceledOnTouchOutside(true)
                .cancelListener(dialogCancelListener)
                .build();

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Long snackbar anchored on the activity's content view.
     */
    public static void showErrorSnackBar(Activity currentActivity, String message) {

        View rootView = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);

        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();

    }

    /**
     * Hides the stock snackbar text and inserts an inflated custom layout carrying the message at
     * index 0, with the padding removed so the custom view fills the bar.
     */
    public static void showSuccessSnackBar(Activity currentActivity, String message) {

        View rootView = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);

        Snackbar snakbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snakbar.getView();
        TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        View snackView = currentActivity.getLayoutInflater().inflate(R.layout.layout_snackbar, null);
        TextView textViewTop = (TextView) snackView.findViewById(R.id.txtSnack);
        textViewTop.setText(message);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(snackView, 0);
        snakbar.show();

    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns an unshown indefinite snackbar on the decor view; once shown it stays until the
     * caller dismisses it.
     */
    public static Snackbar buildIndefiniteSnackBar(Activity currentActivity, String message) {

        View rootView = currentActivity.getWindow().getDecorView();

        return Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);

    }

    /**
     * Shows at once a non-cancelable indeterminate progress dialog; the caller must dismiss the
     * returned dialog.
     */
    public static MaterialDialog showProgressDialog(Activity currentActivity, String dialog_title, String dialog_message) {

        return new MaterialDialog.Builder(currentActivity)
                .title(dialog_title)
                .cancelable(false)
                .content(dialog_message)
                .progress(true, 0).show();
    }

    /**
     * Builds without showing; unlike showProgressDialog, this dialog keeps the default cancelable
     * setting.
     */
    public static MaterialDialog buildProgressDialog(Activity currentActivity, String dialog_title, String dialog_message) {

        return new MaterialDialog.Builder(currentActivity)
                .title(dialog_title)
                .content(dialog_message)
                .progress(true, 0).build();
    }

    /**
     * Builds an unshown one-button error dialog with the default failure title; onPositiveCallback
     * runs when the button is pressed.
     */
    public static MaterialDialog buildErrorDialog(Activity currentActivity, String dialogMessage, MaterialDialog.SingleButtonCallback onPositiveCallback) {

        return new MaterialDialog.Builder(currentActivity)
                .title(currentActivity.getString(R.string.generic_failed_message_header))
                .content(dialogMessage)
                .positiveText(currentActivity.getString(R.string.error_dialog_button_default_text))
                .onPositive(onPositiveCallback)
                .build();

    }

    /**
     * Same as the previous builder, but the caller supplies the title.
     */
    public static MaterialDialog buildErrorDialog(Activity currentActivity, String title, String dialogMessage, MaterialDialog.SingleButtonCallback onPositiveCallback) {

        return new MaterialDialog.Builder(currentActivity)
                .title(title)
                .content(dialogMessage)
                .positiveText(currentActivity.getString(R.string.error_dialog_button_default_text))
                .onPositive(onPositiveCallback)
                .build();

    }

    /**
     * Non-cancelable progress dialog in which the back key finishes the activity, so the user can
     * still leave the screen.
     */
    public static MaterialDialog buildProgressDialogWithFinishActivity(final Activity currentActivity, String dialog_title, String dialog_message) {

        MaterialDialog progressDialog = new MaterialDialog.Builder(currentActivity)
                .title(dialog_title)
                .content(dialog_message)
                .cancelable(false)
                .progress(true, 0)
                .keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key so no further handling runs; other
                        // keys pass on unchanged.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // close the current activity
                            currentActivity.finish();
                            return true;

                        }
                        return false;
                    }
                }).build();

        return progressDialog;

    }

    /**
     * Same back-key behaviour, but the given Retrofit call is cancelled before the activity
     * finishes, so the request stops together with the screen.
     */
    public static MaterialDialog buildProgressDialogWithFinishActivity(final Activity currentActivity, String dialog_title, String dialog_message, final Call call) {

        MaterialDialog progressDialog = new MaterialDialog.Builder(currentActivity)
                .title(dialog_title)
                .content(dialog_message)
                .cancelable(false)
                .progress(true, 0)
                .keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // close the current activity
                            call.cancel();
                            currentActivity.finish();
                            return true;

                        }
                        return false;
                    }
                }).build();

        return progressDialog;

    }

    /**
     * Shows a progress dialog that is determinate with max_value when is_indeterminate is false;
     * no reference is returned, so the caller cannot dismiss it later.
     */
    public static void showProgressDialog(Activity currentActivity, String dialog_title, String dialog_message, Boolean is_indeterminate, Integer max_value) {

        new MaterialDialog.Builder(currentActivity)
                .title(dialog_title)
                .content(dialog_message)
                .progress(is_indeterminate, max_value)
                .show();

    }

    /**
     * Reads the stored setting timestamp:type:show and decides whether the mute has lapsed. The
     * duration comes from the type: 1 is eight hours, 2 one week, 3 thirty days, and any other
     * type zero. Muted at T with type 1, the group stays muted until T plus 28,800,000 ms; after
     * that setGroupMuteSettings is called with null and false is returned.
     */
    public static Boolean isGroupMute(Context context, String pid, String gid) {


        /**
         * groups are only muted on my device
         */
        String mute_time_and_type = SharedPref.getGroupMuteSettings(context, pid, gid);

        if (mute_time_and_type == null)
            return false;

        String mute_time_arr[] = mute_time_and_type.split(":");

        Long mute_timestamp = Long.parseLong(mute_time_arr[0]);
        Integer mute_type = Integer.parseInt(mute_time_arr[1]);
        Integer notification_show_setting = Integer.parseInt(mute_time_arr[2]);

        Long current_timestamp = System.currentTimeMillis();
        Long mute_diff = 0L;
        if (mute_type == Lorbeno.GROUP_MUTE_TYPE.EIGHT_HOURS) {

            mute_diff = (8 * 60 * 60 * 1000L);


        } else if (mute_type == Lorbeno.GROUP_MUTE_TYPE.ONE_WEEK_MUTE) {

            mute_diff = (7 * 24 * 60 * 60 * 1000L);

        } else if (mute_type == Lorbeno.GROUP_MUTE_TYPE.ONE_MONTH_MUTE) {

            mute_diff = (30 * 24 * 60 * 60 * 1000L);

        }

        if (current_timestamp > (mute_timestamp + mute_diff)) {

            // un-mute the group
            SharedPref.setGroupMuteSettings(context, gid, pid, null);

            return false;
        }


        // still muted
        return true;


    }

    /**
     * Collects the ids of all profiles stored for the current account, in stored order.
     */
    public static ArrayList<String> fetchExistingProfileIds(Context context) {

        String accountId = SharedPref.getAccountId(context);

        Profile all_profiles[] = SharedPref.getParsedProfiles(context, accountId);


        ArrayList<String> existingProfileIds = new ArrayList<String>();

        for (Profile existingProfile : all_profiles) {
            existingProfileIds.add(existingProfile.getId());
        }

        return existingProfileIds;


    }

    /**
     * Orders groups by their stored sorting timestamp, newest first, then moves groups whose
     * timestamp is 0 to the end. For timestamps A=5, B=0, C=9 the result is C, A, B.
     * Collections.sort is stable, so groups with equal timestamps keep their input order.
     */
    public static com.lorbeno.model.Group[] sortGroupsByMessageTimestamp(Context context, com.lorbeno.model.Group[] unsortedGroups) {

        ArrayList<Pair<com.lorbeno.model.Group, Long>> groupTimestamps = new ArrayList<Pair<com.lorbeno.model.Group, Long>>();

        for (com.lorbeno.model.Group g : unsortedGroups) {
            // The stored timestamp is a string and is parsed as a long here.
            Long timestamp = Long.parseLong(SharedPref.getGroupSortingTimestamp(context, g.getId()));
            groupTimestamps.add(new Pair<com.lorbeno.model.Group, Long>(g, timestamp));
        }

        Collections.sort(groupTimestamps, new Comparator<Pair<com.lorbeno.model.Group, Long>>() {
            @Override
            public int compare(Pair<com.lorbeno.model.Group, Long> lhs, Pair<com.lorbeno.model.Group, Long> rhs) {
                // -1 - less than, 1 - greater than, 0 - equal, all inverted for descending
                return rhs.second.equals(lhs.second) ? 0 : rhs.second > lhs.second ? 1 : -1;
            }
        });

        ArrayList<com.lorbeno.model.Group> activeGroups = new ArrayList<>();
        ArrayList<com.lorbeno.model.Group> nonActiveGroups = new ArrayList<>();

        for (int i = 0; i < groupTimestamps.size(); i++) {
            Log.d(TAG, "sortGroupsByMessageTimestamp: " + groupTimestamps.get(i).first.getName() + " time:" + groupTimestamps.get(i).second);
            // second is a Long compared with a long literal, so it is unboxed and compared by
            // value.
            if (groupTimestamps.get(i).second == 0L) {
                nonActiveGroups.add(groupTimestamps.get(i).first);
            } else {
                activeGroups.add(groupTimestamps.get(i).first);
            }
        }

        // Appending keeps zero-timestamp groups after all others, with each part still in sorted
        // order.
        activeGroups.addAll(nonActiveGroups);

        return activeGroups.toArray(new com.lorbeno.model.Group[activeGroups.size()]);

    }

    /**
     * Hashes the string's bytes in the platform default charset and Base64-encodes the 32-byte
     * digest; Base64.DEFAULT ends the output with a newline, so compare only with values encoded
     * the same way.
     */
    public static String sha256(String base) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(base.getBytes());
        String encoded = Base64.encodeToString(hash, Base64.DEFAULT);
        return encoded;
    }

    /**
     * Role codes; they are boxed Integers, so compare them by value with equals or unboxing.
     */
    public static class USER_ROLE {

        public static Integer TEACHER = 1;
        public static Integer PARENT = 2;
        public static Integer STUDENT = 3;

    }

    /**
     * Membership state codes of a group member.
     */
    public static class GROUP_MEMBER_TYPE {

        public static Integer ADMIN = 1;
        public static Integer MEMBER = 2;
        public static Integer BANNED = 3;
        public static Integer DELETED = 4;

    }

    public static class GROUP_SHOW_NOTIF {

        public static Integer HIDE = 1;
        public static Integer SHOW = 2;

    }

    /**
     * Mutable map shared across the app, keyed by string and holding integer positions; ArrayMap
     * is not synchronized, so access it from one thread.
     */
    public static class GENERIC_STATIC_VARIABLES {

        public static ArrayMap<String, Integer> GROUP_POSITION = new ArrayMap<String, Integer>();

    }

    /**
     * Mute duration codes stored as the second field of the mute setting and decoded by
     * isGroupMute.
     */
    public static class GROUP_MUTE_TYPE {

        public static Integer EIGHT_HOURS = 1;
        public static Integer ONE_WEEK_MUTE = 2;
        public static Integer ONE_MONTH_MUTE = 3;

    }

    public static class TOKEN_DEVICE_TYPE {
        public static String ANDROID = "A";
    }

    /**
     * Returns text such as Android SDK: 30 (11) + Model:X; the same text without the model is also
     * logged at error level.
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        Log.e("Android Version", "Android SDK: " + sdkVersion + " (" + release + ")");
        return "Android SDK: " + sdkVersion + " (" + release + ")" + " + Model:" + Build.MODEL;
    }

    /**
     * Reports name as the current screen of the given activity to Firebase Analytics; the null
     * third argument keeps the default screen class.
     */
    public void trackScreenView(String name, Activity currentactivity) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(currentactivity, name, null /* class override */);
    }

    /**
     * Sends action as the event name, with category and label as the item category and item name
     * parameters, so action must follow Firebase Analytics event naming rules.
     */
    public void trackEvent(String category, String action, String label) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, label);

        mFirebaseAnalytics.logEvent(action, params);

    }


    /**
     * String values passed as the category to trackEvent.
     */
    public static class EventCategory {
        public static String SIGNUP = "signup";
        public static String CHAT = "chat";
        public static String PLUGIN = "plugin";
        public static String CONTROL = "control";
        public static String MAIN = "main";
    }

    /**
     * Configures the background job queue: no consumer threads are kept when idle, up to three run
     * at once, one more is added for every three waiting jobs, and an idle one lives 180 seconds.
     * Its logger forwards to Logcat under TAG.
     */
    private void configureJobManager() {
        Configuration configuration = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {

                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        // Messages are String.format patterns filled from args.
                        Log.d(TAG, String.format(text, args));
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e(TAG, String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Log.e(TAG, String.format(text, args));
                    }
                })
                .minConsumerCount(0)
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(180)//wait 3 minute
                .build();
        mJobManager = new JobManager(this, configuration);
    }

    /**
     * Null until onCreate has run configureJobManager.
     */
    public JobManager getJobManager() {
        return mJobManager;
    }

    /**
     * Queues a PushRemoteLogToServerJob only when more than LOG_PUSH_FREQUENCY milliseconds have
     * passed since the stored last push time; this method does not update that time itself.
     */
    public void tryQueueingRemoteLogPushJob() {
        long currentTimeStamp = System.currentTimeMillis();
        long lastLogPushedTimeStamp = SharedPref.getLogPusherTime(this.getApplicationContext());

        if (currentTimeStamp > (lastLogPushedTimeStamp + RemoteLogger.LOG_PUSH_FREQUENCY)) {

            CustomLog.getInstance().d(TAG, "Going to run PushRemoteLogServerJob!");
            Lorbeno.getInstance().getJobManager().addJobInBackground(new PushRemoteLogToServerJob());

        } else {
            CustomLog.getInstance().d(TAG, "trying to run PushRemoteLogServerJob too soon! skipping!");
        }

    }

    /**
     * Fixed version string, returned without reading the package info.
     */
    public static String getVersionName() {
        return "15.1";
    }

    /**
     * Starts a contact sync only for a verified account whose contacts have not been pushed and
     * whose attempt counter does not exceed MAX_RETRIES_CONTACT_PUSH. The counter is raised before
     * the task starts, so each counter value up to and including the maximum allows one more run,
     * whether or not that run succeeds.
     */
    public void tryIfContactSyncPossible() {

        Integer counter = SharedPref.getPushLogCounter(Lorbeno.getInstance().getApplicationContext());

        if (!SharedPref.getIsAccountVerified(Lorbeno.getInstance().getApplicationContext())) {
            return;
        }

        if (SharedPref.getPushLogContact(Lorbeno.getInstance().getApplicationContext()) || counter > RemoteLogger.MAX_RETRIES_CONTACT_PUSH) {
            return;
        }

        SharedPref.setPushLogCounter(Lorbeno.getInstance().getApplicationContext(), counter + 1);

        new ContactSyncOperationAsyncTask().execute("");

    }

    /**
     * WorkManager starts on demand with the default settings, at the first getInstance(context).
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /**
     * Order matters: the singleton is stored before the job queue, database, logger and message
     * scheduling steps, which reach it through getInstance, and CustomLog is set up before
     * isAppOnForeground and the scheduling helpers log through it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        IntentFilter restart = new IntentFilter(MessageServiceRestartReceiver.ACTION_START);
        // From API 33 a receiver registered at runtime must say whether it is exported; not
        // exported means only broadcasts from this app reach the restart receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new MessageServiceRestartReceiver(), restart, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new MessageServiceRestartReceiver(), restart);
        }

        createNotificationChannel();
        CrashReporterHelper.setUp(this);

        // Sets the default font for views inflated through Calligraphy; TypefaceUtil below
        // replaces the serif family with the same font file.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SourceSansPro_Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        TypefaceUtil.overrideFont(getApplicationContext(), "serif", "fonts/SourceSansPro_Regular.ttf");

        mInstance = this;
        configureJobManager();
        SnappyDBHelper.openDb(this);
        CustomLog.setUp(SharedPref.getAccountId(this));
        // From Android O a background app may not start a service directly, so when the app is not
        // in the foreground the message work is scheduled through JobScheduler and WorkManager.
        // Otherwise the service starts at once and the periodic worker is still enqueued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isAppOnForeground(getApplicationContext())) {
            CustomLog.getInstance().d(TAG, "Running MessageService via JobScheduler Eckovation.java");
            setAndRunMessageJob(getApplicationContext());
        } else {
            startService(new Intent(this, MessageService.class));
            setMessageWorker();
        }

        String API_SERVER_PROTOCOL, API_SERVER_HOST, VIDEO_API_SERVER_HOST, API_HOST_PORT, QUIZ_API_SERVER_HOST, COURSE_API_SERVER_HOST, FEED_API_SERVER_HOST;

        API_SERVER_PROTOCOL = this.getString(R.string.API_SERVER_PROTOCOL);
        API_SERVER_HOST = this.getString(R.string.API_SERVER_HOST);
        VIDEO_API_SERVER_HOST = this.getString(R.string.VIDEO_API_SERVER_HOST);
        QUIZ_API_SERVER_HOST = this.getString(R.string.QUIZ_API_SERVER_HOST);
        COURSE_API_SERVER_HOST = this.getString(R.string.COURSE_FEATURE_API_SERVER_HOST);
        FEED_API_SERVER_HOST = this.getString(R.string.FEED_API_SERVER_HOST);
        API_HOST_PORT = this.getString(R.string.API_HOST_PORT);

        String API_SERVER_URL = String.format("%s://%s:%s/", API_SERVER_PROTOCOL, API_SERVER_HOST, API_HOST_PORT);
        String VIDEO_API_SERVER_URL = String.format("%s://%s:%s/", API_SERVER_PROTOCOL, VIDEO_API_SERVER_HOST, API_HOST_PORT);
        String QUIZ_API_SERVER_URL = String.format("%s://%s:%s/", API_SERVER_PROTOCOL, QUIZ_API_SERVER_HOST, API_HOST_PORT);
        String COURSE_API_SERVER_URL = String.format("%s://%s:%s/", API_SERVER_PROTOCOL, COURSE_API_SERVER_HOST, API_HOST_PORT);
        String FEED_API_SERVER_URL = String.format("%s://%s:%s/", API_SERVER_PROTOCOL, FEED_API_SERVER_HOST, API_HOST_PORT);
        // The two video-service URLs have no port, only protocol and host.
        String VIMEO_API_SERVER_URL_ID = String.format("%s://%s/", API_SERVER_PROTOCOL, "vimeo.com");
        String VIMEO_API_SERVER_URL_DETAILS = String.format("%s://%s/", API_SERVER_PROTOCOL, "player.vimeo.com");

        // One builder is shared, and each client.build() below creates a separate client with the
        // same settings.
        OkHttpClient.Builder client = OkHttpManager.getInstance().getClientBuilder();

        GsonBuilder  gson_builder = new GsonBuilder();
        // Date fields in JSON go through ImprovedDateTypeAdapter in every interface below.
        gson_builder.registerTypeAdapter(Date.class, new ImprovedDateTypeAdapter());

        // Converter order matters: Retrofit asks factories in order, so String and primitive
        // bodies go to the scalars converter and everything else to the caching Gson converter,
        // which is given a ResponseDbCacheListener.
        retrofit = new Retrofit.Builder()
                .baseUrl(API_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build();

        // Only the main server interface keeps its Retrofit instance, in the static retrofit
        // field; the other interfaces keep none.
        server = retrofit.create(ServerApiDefinitionInterface.class);

        videoServer = new Retrofit.Builder()
                .baseUrl(VIDEO_API_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);

        quizServer = new Retrofit.Builder()
                .baseUrl(QUIZ_API_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);

        courseServer = new Retrofit.Builder()
                .baseUrl(COURSE_API_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);

        feedServer = new Retrofit.Builder()
                .baseUrl(FEED_API_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);

        vimeoServerID = new Retrofit.Builder()
                .baseUrl(VIMEO_API_SERVER_URL_ID)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);

        vimeoServerDetails = new Retrofit.Builder()
                .baseUrl(VIMEO_API_SERVER_URL_DETAILS)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCacheableConverter.create(gson_builder.create(), new ResponseDbCacheListener()))
                .client(client.build())
                .build()
                .create(ServerApiDefinitionInterface.class);


        /** getting package name **/
        PACKAGE_NAME = getApplicationContext().getPackageName();

        // Drawer avatars load through Glide with a circle crop; a missing placeholder is replaced
        // by the default avatar vector.
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {

                Drawable placeholderDrawable = placeholder;

                if (placeholderDrawable == null) {
                    placeholderDrawable = ContextCompat.getDrawable(Lorbeno.getInstance(), R.drawable.ic_avatar_vector);
                }

                GlideApp.with(imageView.getContext())
                        .load(uri)
                        .placeholder(placeholderDrawable)
                        .circleCrop()
                        .into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                // Clears any pending Glide request for the view, so a reused view does not receive
                // an older image.
                GlideApp.with(imageView.getContext()).clear(imageView);
            }

        });

        // sessionId is fixed here at process start, so a later sign-in does not change it until
        // the process restarts.
        sessionId = SharedPref.getAccountId(getInstance().getApplicationContext()) + ":" + SharedPref.getDeviceId(this);

        // Removes the Pictures-side profile and group folders on each launch.
        Lorbeno.removeProfilePhotoStorageDirectory();
        Lorbeno.removeGroupPhotoStorageDirectory();

    }

    /**
     * Channels exist only from Android O; creating one again with an existing id keeps the user's
     * settings for it, so calling this on each launch does not reset them.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Schedules both the short-delay JobScheduler job and the periodic worker.
     */
    public static void setAndRunMessageJob(Context context) {
        setMessageJobScheduler(context);
        setMessageWorker();

    }

    /**
     * Enqueues MessageWorker every 15 minutes, the WorkManager minimum, with a 5-minute flex
     * window at the end of each period and no network, charging, battery or idle constraints. KEEP
     * leaves an already enqueued work of this unique name untouched, so calls on every launch do
     * not restart the schedule; any exception is discarded.
     */
    public static void setMessageWorker() {
        CustomLog.getInstance().d(TAG, "Scheduling periodic MessageService Job via Worker");
        Constraints.Builder constraintsBuilder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false);
        // The device-idle constraint exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            constraintsBuilder.setRequiresDeviceIdle(false);
        Constraints constraints = constraintsBuilder.build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MessageWorker.class, 15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        try {
            WorkManager.getInstance().enqueueUniquePeriodicWork("Eck27112018", ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns true only when a process whose name equals the package name, the main process, has
     * foreground importance. A missing ActivityManager or process list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        if (activityManager != null) {
            appProcesses = activityManager.getRunningAppProcesses();
        }
        if (appProcesses == null) {
            CustomLog.getInstance().d(TAG, "Not Running MessageService as Version is Oreo but app is not in foreground");
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                CustomLog.getInstance().d(TAG, "Running MessageService as Version is Oreo and app is in foreground");
                return true;
            }
        }
        CustomLog.getInstance().d(TAG, "Not Running MessageService as Version is Oreo but app is not in foreground");
        return false;
    }

    /**
     * Schedules MessageJobService under MESSAGE_JOB_ID unless a pending job with that id exists.
     * The job runs between one and three seconds after scheduling and is persisted across reboots;
     * any exception while building or scheduling is discarded.
     */
    public static void setMessageJobScheduler(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler mJobScheduler = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The typed getSystemService(Class) exists only from API 23; older versions look
                // the service up by its string name.
                mJobScheduler = context.getSystemService(JobScheduler.class);
            } else {
                mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            }

            if (mJobScheduler != null) {
                boolean hasBeenScheduled = false;


                // Scanning pending jobs avoids replacing a job already scheduled, which scheduling
                // the same id again would do.
                for (JobInfo jobInfo : mJobScheduler.getAllPendingJobs()) {

                    if (jobInfo.getId() == MESSAGE_JOB_ID) {
                        hasBeenScheduled = true;
                        break;
                    }

                }

                if (!hasBeenScheduled) {

                    try {
                        ComponentName mServiceComponent = new ComponentName(context, MessageJobService.class);
                        JobInfo.Builder builder = new JobInfo.Builder(MESSAGE_JOB_ID, mServiceComponent);
                        builder.setMinimumLatency(1000); // wait at least
                        builder.setOverrideDeadline(3000); // maximum delay
                        builder.setRequiresCharging(false);
                        // JobScheduler accepts a persisted job only when the app holds the
                        // boot-completed permission.
                        builder.setPersisted(true);

                        // schedule the job
                        mJobScheduler.schedule(builder.build());

                    } catch (Exception ex) {

                    }

                }

            }

        }
    }


    /**
     * Null before onCreate, then fixed for the life of the process.
     */
    public static String getSessionId() {
        return sessionId;
    }

    @Override
    public void onTrimMemory(final int level) {
        Log.d(TAG, "onTrimMemory " + level);
        super.onTrimMemory(level);
    }

    /**
     * Runs inline when already on the main thread; otherwise posts to the main looper and returns
     * at once, so the runnable may not have run yet when this method returns.
     */
    public static void runOnUiThread(final Runnable runnable) {

        if (Looper.myLooper() != Looper.getMainLooper()) {

            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);

        } else {

            runnable.run();

        }

    }

    /**
     * Refresh the gallery , make the app show the selected image in the gallery
     */
    public void refreshGallery(File file) {

        // Asks the media scanner to index the file through a broadcast carrying its file URI.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri contentUri = Uri.fromFile(file);

        mediaScanIntent.setData(contentUri);

        this.sendBroadcast(mediaScanIntent);

    }


    /**
     * Scans the path of a deleted file so the media store drops its entry; before Android 4.0 it
     * sends a media-mounted broadcast instead. It uses the singleton's context, not this.
     */
    public void callFileDeletedBroadcast(File file) {

        Lorbeno _instance = Lorbeno.getInstance();
        Context context = _instance.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);

        } else {

            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(file.toURI().toString()));

            context.sendBroadcast(intent);

        }

    }


    /**
     * Returns the stored device id, creating it once when none is stored: the account id, current
     * milliseconds and a random number up to 999999 are joined and hashed with SHA-512. Math.floor
     * returns a double, so account a at 1000 ms with random 0.5 hashes the text a1000500000.0.
     * Later calls return the stored id whatever accountId is passed.
     */
    public String getDeviceUniqueId(String accountId) {

        String deviceId = SharedPref.getDeviceId(getApplicationContext());

        if (deviceId == null) {

            String current_time = String.valueOf(System.currentTimeMillis()) + Math.floor(Math.random() * 1000000);
            accountId = accountId + current_time;

            deviceId = SHA512Helper.sha512Generator(accountId);
            SharedPref.setDeviceId(getApplicationContext(), deviceId);

        }

        return deviceId;

    }

    /**
     * Interface for the main API host; null before onCreate.
     */
    public static ServerApiDefinitionInterface getServer() {
        return server;
    }

    public static ServerApiDefinitionInterface getVideoServer() {
        return videoServer;
    }

    public static ServerApiDefinitionInterface getQuizServer() {
        return quizServer;
    }

    public static ServerApiDefinitionInterface getCourseServer() {
        return courseServer;
    }

    public static ServerApiDefinitionInterface getFeedServer() {
        return feedServer;
    }

    public static ServerApiDefinitionInterface getVimeoServerID() {
        return vimeoServerID;
    }

    public static ServerApiDefinitionInterface getVimeoServerDetails() {
        return vimeoServerDetails;
    }


    /**
     * Creates the map on first use, then returns the style stored for group_id, or null if there
     * is none.
     */
    public static NotificationCompat.MessagingStyle getExpandedNotificationStyle(String group_id) {

        if (expandedNotificationStyles == null)
            expandedNotificationStyles = new ArrayMap<String, NotificationCompat.MessagingStyle>();

        return expandedNotificationStyles.get(group_id);

    }


    /**
     * Returns the live map, not a copy, so changes made through it affect every caller.
     */
    public static ArrayMap<String, NotificationCompat.MessagingStyle> getExpandedNotificationStyles() {

        if (expandedNotificationStyles == null)
            expandedNotificationStyles = new ArrayMap<String, NotificationCompat.MessagingStyle>();

        return expandedNotificationStyles;

    }

    /**
     * Does nothing until a get method has created the map.
     */
    public static void removeExpandedNotificationStyle(String group_id) {

        if (expandedNotificationStyles == null)
            return;

        expandedNotificationStyles.remove(group_id);

    }

    /**
     * Stores only when the map already exists; the get methods create it, so call one of them
     * first or the style is not kept.
     */
    public static void setExpandedNotificationStyle(String group_id, NotificationCompat.MessagingStyle expandedNotificationStyle) {

        if (expandedNotificationStyles == null)
            return;


        expandedNotificationStyles.put(group_id, expandedNotificationStyle);

    }


    /**
     * Inbox-style counterpart of getExpandedNotificationStyle, with the same lazy creation of the
     * map.
     */
    public static NotificationCompat.InboxStyle getInboxNotificationStyle(String group_id) {

        if (inboxNotificationStyles == null)
            inboxNotificationStyles = new ArrayMap<String, NotificationCompat.InboxStyle>();

        return inboxNotificationStyles.get(group_id);

    }


    public static ArrayMap<String, NotificationCompat.InboxStyle> getInboxNotificationStyles() {

        if (inboxNotificationStyles == null)
            inboxNotificationStyles = new ArrayMap<String, NotificationCompat.InboxStyle>();

        return inboxNotificationStyles;

    }

    public static void removeInboxNotificationStyle(String group_id) {

        if (inboxNotificationStyles == null)
            return;

        inboxNotificationStyles.remove(group_id);

    }

    /**
     * Same rule as setExpandedNotificationStyle: nothing is stored before a get method creates the
     * map.
     */
    public static void setInboxNotificationStyle(String group_id, NotificationCompat.InboxStyle expandedNotificationStyle) {

        if (inboxNotificationStyles == null)
            return;


        inboxNotificationStyles.put(group_id, expandedNotificationStyle);

    }


    /**
     * Takes the parent of the cache directory as the app's data folder and, if it exists, clears
     * preferences through SharedPref and deletes the Messages database file.
     */
    public static void clearApplicationData() {

        File cacheDirectory = Lorbeno.getInstance().getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {

            SharedPref.clearFullSharedPreference(Lorbeno.getInstance());

            deleteDatabaseFile(Lorbeno.getInstance(), "Messages");

        }
    }

    private static boolean doesDatabaseExist(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }

    /**
     * Deletes only the main database file and returns false when it does not exist or the delete
     * fails.
     */
    private static boolean deleteDatabaseFile(Context context, String dbName) {
        boolean isDeleted = false;
        if (doesDatabaseExist(context, dbName)) {
            File dbFile = context.getDatabasePath(dbName);
            isDeleted = dbFile.delete();
        }
        return isDeleted;
    }

    /**
     * Signs out by closing the message database before its file is deleted, wiping preferences and
     * data, then relaunching the splash screen in a new, cleared task. The sign-out flag is
     * written after the wipe so that it survives it. Any exception stops the sequence and is only
     * printed.
     */
    public static void signOutAndRestart(Context mContext) {

        try {
            // This flag stops a repeated sign-out from clearing data and relaunching twice. It is
            // never cleared, so it only counts while no account has been stored since the wipe.
            if (SharedPref.isSignOutAndAppLaunched(mContext) && SharedPref.getAccountId(mContext) == null)
                return;
            MessageDbHelper.getInstance().close();
            clearApplicationData();
            File sharedPreferences = new File(mContext.getApplicationInfo().dataDir, "shared_prefs");
            if (sharedPreferences.exists() && sharedPreferences.isDirectory()) {
                // Clears every preference file found on disk, not only the ones SharedPref uses,
                // by opening each one by name and applying an empty edit asynchronously.
                String[] sharedpreference_files = sharedPreferences.list();
                for (String preference_file : sharedpreference_files) {
                    // Names containing xml lose their last four characters, the length of .xml,
                    // giving the name getSharedPreferences expects; a file prefs.xml becomes
                    // prefs.
                    if (preference_file.contains("xml"))
                        preference_file = preference_file.substring(0, preference_file.length() - ".xml".length());
                    mContext.getSharedPreferences(preference_file, Context.MODE_PRIVATE).edit().clear().apply();
                }
            }
            Intent restoredIntent = new Intent(mContext.getApplicationContext(), SplashScreenActivity.class);
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
            // existing activities so the splash screen opens in a fresh task.
            restoredIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(restoredIntent);
            SharedPref.setSignOutAndAppLaunched(mContext, true);
            // When called from an activity, that activity is finished as well.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
                Log.d(TAG, "signOutAndRestart: mContext instanceof Activity ");
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Builds a multi-line device report from the kernel version, build incremental, API level,
     * device, model and product.
     */
    public static String getDeviceInfo() {
        String deviceInfo = "Device Info:" + "\n OS Version: " + System.getProperty("os.version") + "(" + android.os.Build.VERSION.INCREMENTAL + ")";
        deviceInfo += "\n OS API Level: " + android.os.Build.VERSION.SDK_INT;
        deviceInfo += "\n Device: " + android.os.Build.DEVICE;
        deviceInfo += "\n Model (and Product): " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
        return deviceInfo;
    }

    /**
     * Profile report lines; a null profile gives an empty string.
     */
    public static String getUserProfileInfo(Profile profile) {
        String profileInfo = "";
        if (profile != null) {
            profileInfo = "Profile Info:" + "\n Id: " + profile.getId();
            profileInfo += "\n Account Id: " + profile.getAccountId();
            profileInfo += "\n Name: " + profile.getProfileName();
        }

        return profileInfo;
    }

    /**
     * Group and course sections, each included only when non-null; the group section starts with a
     * newline, and two nulls give an empty string.
     */
    public static String getGroupAndCourseInfo(Group group, Course course) {
        String groupInfo = "";

        if (group != null) {
            groupInfo += "\nGroup Info:" + "\n Id: " + group.getId();
            groupInfo += "\n Name: " + group.getName();
            groupInfo += "\n Code: " + group.getCode();
        }

        if (course != null) {
            groupInfo += "\n\nCourse Info:";
            groupInfo += "\n Id: " + course.getId();
            groupInfo += "\n Name: " + course.getName();
        }

        return groupInfo;
    }
}
