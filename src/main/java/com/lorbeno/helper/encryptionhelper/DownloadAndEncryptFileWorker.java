/*
 * Downloads a file over HTTP inside a WorkManager job and writes it to disk through an AES/CTR
 * cipher, so the stored copy is encrypted while it streams. The job's input holds two JSON
 * strings: one with the encryption parameters and target file, and one with the offline lecture
 * and course record. While reading, it broadcasts percentages on a local "DownloadStatus" intent
 * and updates a notification. On success it stores the IV, key and lecture in SnappyDB, records
 * the course and posts an event. Cancellation is checked between chunks and ends the job as a
 * failure with nothing recorded.
 */
package com.lorbeno.helper.encryptionhelper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.eventbus.offlinevideo.OfflineLecturesDonwloadedEvent;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DownloadAndEncryptFileWorker extends Worker {

    private static final String TAG = "DownloadEncryptWorker";
    public static final String ENCRYPT_DATA_KEY = "encrypt_data_key";


    /**
     * doWork replaces both arrays with the values from the input JSON before it builds the cipher.
     */
    byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private File mFile;
    private String mUrl;
    private String fileKey;
    private Cipher mCipher;
    private SecretKeySpec mSecretKeySpec;
    private IvParameterSpec mIvParameterSpec;
    private OfflineDataStoreModel offlineDataStoreModel;

    private NotificationHelper notificationHelper;
    int notificationId;
    /**
     * Sent as the final percent after the last chunk is written. Progress values in the loop stay
     * below this.
     */
    private int DOWNLOAD_COMPLETE = 100;

    public DownloadAndEncryptFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {

        Intent progressIntent = new Intent("DownloadStatus");
        notificationHelper = new NotificationHelper(Lorbeno.getInstance());
        int low = 1, high = 50;
        // Picks a notification id from 1 to 50. Math.random() lies in [0,1), so multiplying by 50
        // and adding 1 gives [1,51), and the int cast truncates.
        notificationId = (int) (Math.random() * (high - low + 1) + low);

        String serializedData = getInputData().getString(ENCRYPT_DATA_KEY);
        String offlineDataStoreModelData = getInputData().getString("worker_offline_data_store");

        offlineDataStoreModel = deserializeFromJsonOfflineDataStoreModel(offlineDataStoreModelData);

        //Read the encryption parameters and target file
        InitializeEncryptionObject encryptionObject = deserializeFromJson(serializedData);
        iv = encryptionObject.getIv();
        key = encryptionObject.getKey();
        mFile = encryptionObject.getmFile();

        // Falls back to the stored path string when the deserialized File is missing or has no
        // path.
        if (mFile != null) {
            if (mFile.getPath() == null) {
                mFile = new File(encryptionObject.getmFilePath());
            }
        } else {
            mFile = new File(encryptionObject.getmFilePath());
        }

        mUrl = encryptionObject.getmUrl();
        fileKey = encryptionObject.getFileKey();

        // Creates the encrypted-video folder, together with any missing parent folders, when it
        // does not exist yet.
        File basePath = new File(InitialiazeEncryption.getVideoEncryptFilePath());
        if (!basePath.exists()) {
            basePath.mkdirs();
        }

        mSecretKeySpec = new SecretKeySpec(key, "AES");
        mIvParameterSpec = new IvParameterSpec(iv);

        try {
            // CTR mode encrypts byte for byte without padding, so the output file has exactly the
            // downloaded length and each chunk can be written as it arrives.
            String transformation = "AES/CTR/NoPadding";
            mCipher = Cipher.getInstance(transformation);
            mCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int count;
            URL url = new URL(mUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // follow the redirect if the server sent one
            String redirectLocation = urlConnection.getHeaderField("Location");
            if (redirectLocation != null) {
                url = new URL(redirectLocation);
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            urlConnection.connect();

            // Any status other than 200 raises IOException, which the catch below turns into a
            // failed result.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("server error: " + urlConnection.getResponseCode() + ", " + urlConnection.getResponseMessage());
            }


            // This is -1 when the server sends no length. The progress reporting in the loop is
            // then skipped.
            long fileLength = urlConnection.getContentLength();

            InputStream input = urlConnection.getInputStream();
            FileOutputStream fos = new FileOutputStream(mFile);
            CipherOutputStream outputStream = new CipherOutputStream(fos, mCipher);
            // A 1 MiB buffer. Each read fills up to this much.
            byte data[] = new byte[1024 * 1024];
            long total = 0;
            // A stopDownload cancels the work, which ends the loop at the next chunk.
            while (!isStopped() && (count = input.read(data)) != -1) {
                total += count;
                Log.d(this.getClass().getCanonicalName(), "reading from http...");
                outputStream.write(data, 0, count);
                // Reports progress only while the length is known and not yet reached, which keeps
                // values between 0 and 99. For example, 512 KiB of 2 MiB gives 524288*100/2097152
                // = 25. The multiplication is done on a long, so it does not overflow for large
                // files.
                if (fileLength > 0 && total < fileLength) {
                    int tmpVal = (int) (total * 100 / fileLength);
                    // The same Intent is reused for every broadcast. putExtra replaces the
                    // previous "percent" value, which DownloadViewModel's receiver reads.
                    progressIntent.putExtra("percent", new MutableLiveDataModel(tmpVal, fileKey, offlineDataStoreModel.getLecture()));
                    LocalBroadcastManager.getInstance(Lorbeno.getInstance()).sendBroadcast(progressIntent);

                    showNotification(tmpVal, offlineDataStoreModel.getLecture().getNm());
                    Log.d(TAG, "doWork: " + tmpVal);
                    Log.d(TAG, "doWork: notficationID " + notificationId);
                }
            }

            input.close();
            // Closing the CipherOutputStream finishes the cipher and also closes the underlying
            // FileOutputStream.
            outputStream.close();

            urlConnection.disconnect();

            // A stopped download is neither recorded nor announced.
            if (isStopped()) {
                notificationHelper.removeNotification(notificationId);
                return Result.failure();
            }

            // Recorded once the last chunk is written and the file closed, with or without a known length.
            addDownloadEntryToDataBase(iv, key, offlineDataStoreModel);
            notificationHelper.removeNotification(notificationId);
            // Broadcasts DOWNLOAD_COMPLETE only after the database entry is written, so listeners
            // can already find the record when they get the signal.
            progressIntent.putExtra("percent", new MutableLiveDataModel(DOWNLOAD_COMPLETE, fileKey, offlineDataStoreModel.getLecture()));
            LocalBroadcastManager.getInstance(Lorbeno.getInstance()).sendBroadcast(progressIntent);
        } catch (Exception e) {
            // Errors in the URL, connection, file or cipher stream inside this block are logged
            // and end the job as a failure.
            e.printStackTrace();
            return Result.failure();
        }

        return Result.success();
    }

    /**
     * Creates or updates the progress notification under this job's id, so every update replaces
     * the same entry.
     */
    private void showNotification(int tmpVal, String title) {
        notificationHelper.createNotification(title, tmpVal, notificationId);
    }


    /**
     * The entry is keyed by the model's file key, the same key
     * EncryptionHelper.isFileCompleteDownloaded looks up. A download therefore counts as complete
     * only after this write.
     */
    private void addDownloadEntryToDataBase(byte[] iv, byte[] key, OfflineDataStoreModel offlineDataStoreModel) {
        //Write lecture info in snappydb

        String lectureId = offlineDataStoreModel.getFileKey();
        SnappyDBHelper.put(lectureId, new EncryptVideoDBModel(iv, key, offlineDataStoreModel.getLecture(), offlineDataStoreModel.getCourse()));
        //Write course info
        OfflineCoursesDataHelper.addToDatabase(offlineDataStoreModel);

        EventBus.getDefault().post(new OfflineLecturesDonwloadedEvent(true));
    }

    /**
     * The counterpart of deserializeFromJson, which doWork applies to the ENCRYPT_DATA_KEY input.
     */
    public static String serializeToJson(InitializeEncryptionObject initializeEncryptionObject) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(initializeEncryptionObject);
        return jsonString;
    }

    public static InitializeEncryptionObject deserializeFromJson(String jsonData) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, InitializeEncryptionObject.class);
    }


    /**
     * The counterpart of deserializeFromJsonOfflineDataStoreModel, which doWork applies to the
     * "worker_offline_data_store" input.
     */
    public static String serializeToJsonOfflineDataStoreModel(OfflineDataStoreModel offlineDataStoreModel) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(offlineDataStoreModel);
        return jsonString;
    }

    public static OfflineDataStoreModel deserializeFromJsonOfflineDataStoreModel(String jsonData) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, OfflineDataStoreModel.class);
    }

}
