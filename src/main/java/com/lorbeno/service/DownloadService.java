/*
 * Downloads a URL into the app's documents storage directory and then either opens the file in a
 * viewer or hands it to a certificate listener. startDownload checks the storage permission, shows
 * a progress dialog kept in a static field and queues an intent. onStart rebuilds the shared
 * static OkHttp client, and onHandleIntent cleans and shortens the file name before
 * handleActionDownload subscribes to downloadFile on an io thread. downloadFile writes either the
 * raw body or a decoded base64 data-URL payload and refuses names that resolve outside the
 * directory. Notifications keyed by the file name's hash show progress and failure, and a helper
 * flag chooses between viewing the file and posting a CertificateURLFetchedEvent.
 */
package com.lorbeno.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.fastaccess.permission.base.PermissionHelper;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.eventbus.gradebook.CertificateURLFetchedEvent;
import com.lorbeno.fragments.PermissionDialogFragment;
import com.lorbeno.gradebook.Helper;
import com.lorbeno.helper.MimeHelper;
import com.lorbeno.model.SharedPref;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {
    /**
     * onHandleIntent acts only on intents carrying this action and ignores every other action.
     */
    private static final String ACTION_DOWNLOAD = "com.lorbeno.service.action.DOWNLOAD";

    private static final String EXTRA_URL = "com.lorbeno.service.extra.EXTRA_URL";

    /**
     * Shared between startDownload and downloadFile; each download closes whatever dialog the
     * field holds when it finishes, so a newer startDownload call replaces the dialog an older
     * download would close.
     */
    private static MaterialDialog dialog;
    private static final String EXTRA_FILE_NAME = "com.lorbeno.service.extra.EXTRA_FILE_NAME";
    private static final String TAG = "DownloadService";

    /**
     * Only index 0 is checked in startDownload; the array goes with the labels below, in the same
     * order, to the permission dialog.
     */
    private static final String[] mRequiredPermission = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE", };

    private static final String[] mRequiredPermissionText = new String[]{"STORAGE"};

    /**
     * Static so the static downloadFile can use it; it is a plain client until onStart replaces it
     * with the configured one.
     */
    private static OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Matches a prefix such as "data:application/pdf;base64," plus any following whitespace; only
     * find() is used, not the captured type parts.
     */
    private static final Pattern DATA_URL_PATTERN = Pattern.compile(
            "^data:(.+?)/(.+?);base64,\\s*", Pattern.CASE_INSENSITIVE);

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Starts this service to download the given url into a file with the given
     * name. If the storage permission is missing, the permission dialog is shown
     * instead. If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownload(Context context, String url, String fileName) {
        // Without the permission nothing is queued; the dialog is offered only to an
        // AppCompatActivity, and other contexts just return.
        if (!PermissionHelper.isPermissionGranted(context, mRequiredPermission[0])) {
            if (context instanceof AppCompatActivity) {
                showPermissionDialog((AppCompatActivity) context);
            }
            return;
        }

        // The progress dialog is shown only for an AppCompatActivity. The dialog is stored
        // statically so downloadFile can dismiss it.
        dialog = !(context instanceof AppCompatActivity) ? null : Lorbeno.showProgressDialog(
                (AppCompatActivity)context,
                "Downloading",
                "Please wait...");

        // IntentService queues these intents and handles them one at a time on its worker thread.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startService(intent);
    }

    /**
     * Returns a cold Observable, so nothing is requested until it is subscribed, while the
     * directory is resolved at call time; the one-element array lets the inner class reassign the
     * name.
     */
    public static Observable<File> downloadFile(final String url, String name) throws Exception {
        final File directory = Lorbeno.getDocumentsStorageDirectory();
        final String[] filename = {name};
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> subscriber) throws Exception {
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                Log.d(TAG, "subscribe: " + url);
                Response response;
                try {
                    // If the subscriber is already disposed, nothing is requested and nothing is
                    // emitted.
                    if (!subscriber.isDisposed()) {
                        // execute blocks, so this runs on whatever thread subscribeOn chooses.
                        response = CLIENT.newCall(request).execute();

                        if (response == null || response.body() == null) {
                            subscriber.onError(new Exception("Response is null"));
                            return;
                        }
                        // A non-2xx status becomes an IOException, which the catch below routes to
                        // onError.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected response code " + response.code());
                        }

                        // peekBody copies at most 2048 bytes without consuming the body, so the
                        // full stream is still available for writing; this is enough to test for a
                        // data-URL prefix.
                        String peekedBody = response.peekBody(2048).string();
                        ResponseBody body = response.body();
                        Log.d(TAG, "getFileExtensionFromFileName: " + getFileExtensionFromFileName(filename[0]));
                        // A name without a dot, such as "report", yields "report" as its
                        // extension, so this branch does not fire for it. "scan.psd" becomes
                        // "scan." plus the extension MimeHelper derives from the Content-Type.
                        // Only the text before the first dot is kept, so "a.b.psd" becomes "a."
                        // plus that extension.
                        if (getFileExtensionFromFileName(filename[0]).equalsIgnoreCase("psd") || getFileExtensionFromFileName(filename[0]).isEmpty()) {
                            String contentType = MimeHelper.getExtensionFromMediaType(body.contentType());
                            String[] split = filename[0].split("\\.");
                            filename[0] = split[0] + "." + contentType;
                        }
                        File file = new File(directory.getPath() + "/" + filename[0]);
                        // Comparing canonical paths rejects names such as "../x" that resolve
                        // outside the directory; the body is closed before throwing.
                        if (!isInsideDirectory(directory, file)) {
                            body.close();
                            throw new IOException("Invalid file name");
                        }
                        // Okio.sink on a File opens a FileOutputStream, so an existing file with
                        // the same name is overwritten.
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        try {
                        // data URLs carry the file as base64 after the first comma
                        if (isBase64Encoded(peekedBody)) {
                            // body.string() loads the whole response into memory, and everything
                            // after the first comma is decoded as base64.
                            String content = body.string();
                            String base64 = content.substring(content.indexOf(",") + 1);
                            sink.writeAll(Okio.buffer(Okio.source(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)))));
                        } else {
                            // Non-data responses are streamed straight to the file.
                            sink.writeAll(body.source());
                        }
                        } finally {
                            // Closing the sink flushes the buffered bytes to the file even when
                            // writing fails, and the body is released after it.
                            sink.close();
                            body.close();
                        }

                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Only an existing file is emitted; onNext is followed by onComplete, so
                        // at most one file is delivered.
                        if (file.exists()) {
                            subscriber.onNext(file);
                            subscriber.onComplete();
                        } else {
                            subscriber.onError(new IOException("File was not downloaded"));
                        }
                    }
                } catch (IOException e) {
                    // This code runs off the main thread, so the toast is posted to the main
                    // looper.
                    subscriber.onError(e);
                    if(dialog!=null) {
                        dialog.dismiss();
                        new Handler(Looper.getMainLooper()).post(()->Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show());
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A trailing separator is appended so a sibling such as "/docs2/x" is not counted as inside
     * "/docs".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * startsWith is case-sensitive even though the pattern is not, so "DATA:" prefixes fail; the
     * pattern additionally requires a type/subtype and ";base64,".
     */
    public static boolean isBase64Encoded(final String path) {
        return path.startsWith("data:") && DATA_URL_PATTERN.matcher(path).find();
    }

    /**
     * Returns the last dot-separated segment in lower case: "a.PDF" gives "pdf", while "Report"
     * with no dot gives "report".
     */
    private static String getFileExtensionFromFileName(String fileName) {
        String file[] = fileName.split("\\.");
        return file[file.length-1].toLowerCase();
    }

    /**
     * Runs for every start request. It rebuilds the static client to follow redirects, including
     * http-to-https hops, adds body logging only for debugging account IDs and always adds the
     * Chucker interceptor. Later downloadFile calls use the new client.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true);

        if (Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()))) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(loggingInterceptor);
        }
        httpClient.addInterceptor(new ChuckerInterceptor(getApplicationContext()));
        CLIENT = httpClient.build();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String url = intent.getStringExtra(EXTRA_URL);
                // Spaces become hyphens and double quotes are removed before the name is used for
                // the file and the notification id.
                String fileName = intent.getStringExtra(EXTRA_FILE_NAME)
                        .replace(" ", "-")
                        .replace("\"", "");

                // shorten long file names and append the extension again
                if(fileName.length()>=20) {
                    // "annual-report-final-2020.pdf" has 28 characters: the dot is at 24 and the
                    // base "annual-report-final-2020" keeps its last 19 characters, giving
                    // "l-report-final-2020.pdf". A 20-character name with no dot just loses its
                    // first character.
                    int dot = fileName.lastIndexOf('.');
                    String substring = dot >= 0 ? ".".concat(getFileExtensionFromFileName(fileName)) : "";
                    String base = dot >= 0 ? fileName.substring(0, dot) : fileName;
                    fileName = base.substring(Math.max(0, base.length()-19)) + substring;
                }

                try {
                    handleActionDownload(url, fileName);
                } catch (IOException e) {
                    Log.d(TAG, "onHandleIntent: "+e.getLocalizedMessage());
                    startNotification(fileName, false, "Need permission to Downlaod "+fileName);
                    Helper.Companion.setCertificateTypeDownload(false);
                } catch (Exception e) {
                    Log.d(TAG, "onHandleIntent: "+e.getMessage());
                    startNotification(fileName, false, "Failed to Downlaod "+fileName);
                    Helper.Companion.setCertificateTypeDownload(false);
                }
            }
        }
    }

    /**
     * Downloads the file, then opens it in a matching app or posts it as a
     * certificate event.
     */
    private void handleActionDownload(String url, final String fileName) throws Exception {
        // Posts an ongoing indeterminate notification with id fileName.hashCode(); the same id is
        // later cancelled or replaced by the failure notice.
        final NotificationManager notificationManager = startNotification(fileName, true, "Downloading "+fileName);
        // The Disposable is not kept; both consumers run on the main thread once the io work
        // finishes.
        downloadFile(url, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception{
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = FileProvider.getUriForFile(DownloadService.this, "com.lorbeno.provider", file);
                        if(notificationManager != null)
                            notificationManager.cancel(fileName.hashCode());
                        // The flag is checked and cleared, and when it is set the file goes to the
                        // EventBus listener instead of a viewer.
                        if(Helper.Companion.isCertificateTypeDownload()) {
                            Helper.Companion.setCertificateTypeDownload(false);
                            EventBus.getDefault().post(new CertificateURLFetchedEvent(file));
                            return;
                        }
                        // The MIME type comes from the last segment of the final name, which
                        // downloadFile may have changed.
                        String[] split = file.getName().split("\\.");
                        String type = MimeHelper.parseMime(split[split.length - 1].toLowerCase()).toString();
                        intent.setDataAndType(uri, type);
                        // The read grant lets the viewer open the content URI, and NEW_TASK is
                        // required when starting an activity from a Service context.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        PackageManager packageManager = getPackageManager();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no app can handle the type, nothing is opened and the file stays in
                        // the directory.
                        if (intent.resolveActivity(packageManager) != null)
                            startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure notification reuses the file-name hash id, so it replaces
                        // the ongoing progress notification.
                        Helper.Companion.setCertificateTypeDownload(false);
                        if (notificationManager != null) {
                            Log.d(TAG, "accept: " + throwable.getMessage());
                            startNotification(fileName, false, "Failed to Download "+fileName);
                        }
                    }
                });
    }

    /**
     * Builds and posts a notification with id fileName.hashCode() and returns the manager so
     * callers can cancel that id later.
     */
    private NotificationManager startNotification(String fileName, boolean onGoing, String title){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "10001");
        builder.setContentTitle("Lorbeno")
                .setContentText(title)
                .setNumber(101)
                .setSmallIcon(R.drawable.app_icon_white)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(DownloadService.this, R.color.colorPrimary))
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setGroupSummary(true)
                .setOnlyAlertOnce(true)
                .setGroup("eckovation-download");

        // Only an ongoing notification gets an indeterminate progress bar; failure notices have
        // none.
        if(onGoing)
            builder.setProgress(0, 0, true);
        builder.
                setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(onGoing)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[] {0, 200});
        final Notification notification = builder.build();

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a notification channel, so channel "10001" is created before
        // notifying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id of the channel.
            String id = "10001";
            // The user-visible name of the channel.
            CharSequence name = "Default";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[] {0, 200});
            mChannel.enableLights(true);
            mChannel.setImportance(importance);
            builder.setChannelId(id);
            notificationManager.createNotificationChannel(mChannel);
        }
        if(notificationManager!=null)
            notificationManager.notify(fileName.hashCode(), notification);
        Log.d(TAG, "startNotification: ");
        return notificationManager;
    }

    private String fileExt(String url) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }

        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }

            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }

            return ext.toLowerCase();
        }
    }

    /**
     * Any fragment already tagged "permissiondialog" is removed in the same transaction, so only
     * one is shown; addToBackStack lets Back pop it.
     */
    private static void showPermissionDialog(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(
                "permissiondialog");
        if (dialog != null) {
            transaction.remove(dialog);
        }

        transaction.addToBackStack(null);

        PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment
                .newInstance(mRequiredPermission, mRequiredPermissionText);
        permissionDialogFragment.show(transaction, "permissiondialog");
    }

    /**
     * Removes the tagged dialog fragment and commits without showing a new one.
     */
    private static void hidePermissionDialog(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(
                "permissiondialog");
        if (dialog != null) {
            transaction.remove(dialog);
        }

        transaction.commit();
    }
}
