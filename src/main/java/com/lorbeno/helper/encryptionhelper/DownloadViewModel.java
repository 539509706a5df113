/*
 * Starts the encrypted download as a one-time WorkManager request and exposes its progress as
 * LiveData. A local broadcast receiver, registered for the ViewModel's lifetime, turns each
 * "DownloadStatus" intent from the worker into a posted value. Callers must set both JSON inputs
 * before startDownload, because scheduleTask copies them into the work request at that moment.
 * stopDownload cancels only the most recent request.
 */
package com.lorbeno.helper.encryptionhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lorbeno.Lorbeno;

import java.util.UUID;

public class DownloadViewModel extends ViewModel {

    private MutableLiveData<MutableLiveDataModel> mutableLiveData = new MutableLiveData<>();
    /**
     * postValue hands the value to the main thread. If several arrive before it runs, observers
     * see only the latest one.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MutableLiveDataModel status = intent.getParcelableExtra("percent");
            mutableLiveData.postValue(status);
        }
    };

    private String dataJSON;
    private String offlineDataStoreString;
    private OneTimeWorkRequest downloadingWork;
    private WorkManager workManager;


    public void setDataJSON(String dataJSON) {
        this.dataJSON = dataJSON;
    }

    public void setOfflineDataStoreString(String offlineDataStoreString){
        this.offlineDataStoreString = offlineDataStoreString;
    }


    /**
     * The receiver is registered here and unregistered in onCleared, so it does not outlive the
     * ViewModel.
     */
    public DownloadViewModel () {
        LocalBroadcastManager.getInstance(Lorbeno.getInstance()).registerReceiver((mMessageReceiver),
                new IntentFilter("DownloadStatus"));
    }

    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Lorbeno.getInstance()).unregisterReceiver(mMessageReceiver);
        super.onCleared();
    }

    public LiveData<MutableLiveDataModel> getDownloadStatus() {
        return mutableLiveData;
    }

    public void startDownload() {
         SetupScheduler();
    }

    /**
     * Does nothing before startDownload. After it, cancelling makes the worker's isStopped() true,
     * which ends its read loop at the next chunk.
     */
    public void stopDownload(){
        if(downloadingWork != null){
            UUID workId = downloadingWork.getId();
            workManager.cancelWorkById(workId);
        }
    }

    private void SetupScheduler() {
        workManager = WorkManager.getInstance(Lorbeno.getInstance());
        scheduleTask();
    }

    private void scheduleTask() {
        // The work runs only while a network connection is present. A low battery does not hold it
        // back.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build();

        Data.Builder builder = new Data.Builder();
        // These keys must match the ones DownloadAndEncryptFileWorker reads with getString.
        builder.putString(DownloadAndEncryptFileWorker.ENCRYPT_DATA_KEY, dataJSON);
        builder.putString("worker_offline_data_store", offlineDataStoreString);

        downloadingWork = new OneTimeWorkRequest.Builder(DownloadAndEncryptFileWorker.class)
                .addTag("dowloadThread")
                .setInputData(builder.build())
                .setConstraints(constraints)
                .build();

        workManager.enqueue(downloadingWork);
    }
}
