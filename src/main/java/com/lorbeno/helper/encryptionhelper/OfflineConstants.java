/*
 * Shared string keys for the download status broadcast, worker input data, the notes database and
 * the notification extra. Fields in an interface are implicitly public, static and final, so they
 * can be read as OfflineConstants.NAME without an instance.
 */
package com.lorbeno.helper.encryptionhelper;

public interface OfflineConstants {

    String INTENT_LOCAL_BROADCAST = "DownloadStatus";
    /**
     * The key of the percent extra sent with the download status broadcast.
     */
    String INTENT_KEY = "percent";
    String WORKER_SWITCH = "worker_switch";
    String WORKER_POSITION = "worker_position";
    String WORKER_LECTURE = "worker_lecture";
    String WORKER_CHAPTER = "worker_chapter";
    String WORKER_COURSE = "worker_course";
    String WORKER_OFFLINE_DATA_STORE = "worker_offline_data_store";
    String EMPTY_STRING = "";
    String NOTES_DATABASE = "notes.db";
    String NOTES_TABLE_NAME = "notes";
    String TAG_WORKER_THREAD = "dowloadThread";
    /**
     * The extra that NotificationHelper puts on the splash screen intent.
     */
    String NOTIFICATION_ID = "notification_id";
    String TITLE_NOTIFICATION = "Download Progress";

}
