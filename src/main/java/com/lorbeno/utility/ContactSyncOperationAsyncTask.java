package com.lorbeno.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lorbeno.Lorbeno;
import com.lorbeno.analytics.RemoteLogger;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the phone's contacts (name and number) into the remote log as "contacts" events, then
 * marks the contacts as pushed and queues the upload job. Without the READ_CONTACTS permission it
 * does nothing, so a later attempt may try again. The execute argument is not used.
 */
public class ContactSyncOperationAsyncTask extends AsyncTask<String, Void, Long> {

    private static final String TAG = "ContactSyncTask";

    @Override
    protected Long doInBackground(String... params) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return -1L;
        }
        List<JSONObject> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("n", cursor.getString(0));
                contact.put("p", cursor.getString(1));
                contacts.add(contact);
            }
        } catch (JSONException | RuntimeException e) {
            Log.e(TAG, "Failed to read contacts", e);
            return -1L;
        }
        return RemoteLogger.logMultiple(context, RemoteLogger.REMOTE_LOG_EVENT.CONTACTS, contacts);
    }

    @Override
    protected void onPostExecute(Long stored) {
        if (stored == null || stored < 0) {
            return;
        }
        Lorbeno lorbeno = Lorbeno.getInstance();
        SharedPref.setPushLogContact(lorbeno.getApplicationContext(), true);
        lorbeno.tryQueueingRemoteLogPushJob();
    }
}
