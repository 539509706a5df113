package com.lorbeno.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbeno.contract.RemoteLoggerContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.RemoteLogEventData;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores remote-log events as rows of the customLoggerData table in the Messages database.
 * PushRemoteLogToServerJob uploads them in batches, at most once per LOG_PUSH_FREQUENCY (see
 * Lorbeno.tryQueueingRemoteLogPushJob), and deletes them once the server accepts them. Events are
 * kept only for a signed-in account.
 */
public class RemoteLogger {

    private static final String TAG = "RemoteLogger";

    /** Minimum gap between two push jobs, in milliseconds. */
    public static final long LOG_PUSH_FREQUENCY = 60L * 60L * 1000L;

    /** Contact sync is attempted at most this many times (plus one) per install. */
    public static final int MAX_RETRIES_CONTACT_PUSH = 3;

    /** Event names stored in the event column and sent as "e". */
    public static class REMOTE_LOG_EVENT {
        public static final String PERMISSION = "permission";
        public static final String CONTACTS = "contacts";
        public static final String ERROR = "error";
    }

    private RemoteLogger() {
    }

    /**
     * Wraps a plain message as {"d": message}, the shape the upload sends as an event's data.
     */
    public static JSONObject convertStringToJSONObjectStringified(String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("d", message);
        } catch (JSONException e) {
            Log.e(TAG, "exception", e);
        }
        return object;
    }

    /**
     * Stores one event now. Returns false when no account is signed in or the insert fails.
     */
    public static boolean log(Context context, String event, JSONObject data) {
        String accountId = SharedPref.getAccountId(context);
        if (accountId == null) {
            return false;
        }
        RemoteLogEventData row = new RemoteLogEventData(event, System.currentTimeMillis(), accountId, data);
        return RemoteLoggerContract.insertRemoteLog(getDatabase(), row) != -1;
    }

    public static boolean log(Context context, String event, String message) {
        return log(context, event, convertStringToJSONObjectStringified(message));
    }

    /**
     * Stores several events of one kind in a single transaction. Returns the number stored.
     */
    public static long logMultiple(Context context, String event, List<JSONObject> dataList) {
        String accountId = SharedPref.getAccountId(context);
        if (accountId == null || dataList.isEmpty()) {
            return 0;
        }
        long now = System.currentTimeMillis();
        ArrayList<RemoteLogEventData> rows = new ArrayList<>();
        for (JSONObject data : dataList) {
            rows.add(new RemoteLogEventData(event, now, accountId, data));
        }
        return RemoteLoggerContract.insertMultipleRemoteLog(getDatabase(), rows);
    }

    private static SQLiteDatabase getDatabase() {
        return MessageDbHelper.getInstance().getWritableDatabase();
    }
}
