/*
 * Keeps a local queue of remote-log events in SQLite. Events are inserted singly or in one
 * transaction, starting with attempt 1 and status 0, and their payload is stored as JSON text. A
 * reader returns the oldest events whose attempt count is at most 5. The caller then records new
 * attempt counts or statuses by row id, or deletes rows by id. dropBlacklistedData deletes exactly
 * the rows above that same limit of 5, so the reader never sees rows the drop would remove. A
 * payload that fails to parse on read causes the rows read so far to be deleted.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lorbeno.model.RemoteLogEventData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLoggerContract {

    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String INTEGER_TYPE = " INTEGER ";
    private static final String TEXT_TYPE = " TEXT ";
    private static final String REAL_NUMBER_TYPE = " REAL ";
    private static final String COMMA_SEP = " , ";


    /**
     * The id column is assigned by SQLite. The event time is stored in a REAL column and read back
     * as a long.
     */
    public static String CREATE_TABLE = "CREATE TABLE " + CustomLoggerDataEntry.TABLE_NAME + "(" +
            CustomLoggerDataEntry.COLUMN_NAME_ID + INTEGER_TYPE + "PRIMARY KEY AUTOINCREMENT NOT NULL" + COMMA_SEP +
            CustomLoggerDataEntry.COLUMN_NAME_EVENT + STRING_TYPE + COMMA_SEP +
            CustomLoggerDataEntry.ACCOUNT_ID + STRING_TYPE + COMMA_SEP +
            CustomLoggerDataEntry.COLUMN_NAME_TIME + REAL_NUMBER_TYPE + COMMA_SEP +
            CustomLoggerDataEntry.COLUMN_NAME_DATA + TEXT_TYPE + COMMA_SEP +
            CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT + TEXT_TYPE + COMMA_SEP +
            CustomLoggerDataEntry.COLUMN_NAME_STATUS + INTEGER_TYPE +
            ");";

    /**
     * Table and column names. ACCOUNT_ID names the "aid" column despite lacking the COLUMN_NAME_
     * prefix.
     */
    public static abstract class CustomLoggerDataEntry implements BaseColumns {
        public static final String TABLE_NAME = "customLoggerData";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EVENT = "event";
        public static final String ACCOUNT_ID = "aid";
        public static final String COLUMN_NAME_TIME = "tim";
        public static final String COLUMN_NAME_DATA = "data";
        public static final String COLUMN_NAME_ATTEMPT = "atmpt";
        public static final String COLUMN_NAME_STATUS = "stts";
    }

    /**
     * Flattens the event data to a JSON string and stores the row with attempt 1 and status 0.
     * Returns the new row id, or -1 if the insert fails.
     */
    public static long insertRemoteLog(SQLiteDatabase dbHandle, RemoteLogEventData logEventData) {
        String eventName = logEventData.getEventName();
        String accountId = logEventData.getAccountId();
        long timestamp = logEventData.getTimestamp();
        String eventData = logEventData.getEventDataAsJSONObject().toString();
        ContentValues newRecord = new ContentValues();
        newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_EVENT, eventName);
        newRecord.put(CustomLoggerDataEntry.ACCOUNT_ID, accountId);
        newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_TIME, timestamp);
        newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_DATA, eventData);
        newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT, 1);
        newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_STATUS, 0);
        return dbHandle.insert(CustomLoggerDataEntry.TABLE_NAME, "", newRecord);
    }

    /**
     * Inserts a batch inside one transaction. insertOrThrow raises SQLException on a failed
     * insert, and the catch then resets count to 0. Because setTransactionSuccessful is skipped,
     * endTransaction rolls back every row of the batch. For example, three logs that all succeed
     * return 3, while a failure on the second returns 0 and keeps none.
     */
    public static long insertMultipleRemoteLog(SQLiteDatabase dbHandle, ArrayList<RemoteLogEventData> multipleLogs) {
        int count = 0;
        dbHandle.beginTransaction();
        try
        {
            // The inner try sits inside the outer try so the catch runs before the finally, which
            // ends the transaction on every path.
            try {
                for (int i = 0; i < multipleLogs.size(); i++) {
                    ContentValues newRecord = new ContentValues();
                    newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_EVENT,multipleLogs.get(i).getEventName());
                    newRecord.put(CustomLoggerDataEntry.ACCOUNT_ID,multipleLogs.get(i).getAccountId());
                    newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_TIME,multipleLogs.get(i).getTimestamp());
                    newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_DATA,multipleLogs.get(i).getEventDataAsJSONObject().toString());
                    newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT,1);
                    newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_STATUS,0);
                    if(dbHandle.insertOrThrow(CustomLoggerDataEntry.TABLE_NAME, "", newRecord) != -1)
                        count++;
                }
                // The batch is marked successful only after every row has gone in. The commit
                // itself happens in endTransaction.
                dbHandle.setTransactionSuccessful();
            } catch(SQLException e){
                e.printStackTrace();
                count = 0;
            }
        }
        finally
        {
            // Commits if the transaction was marked successful, otherwise rolls back. It also runs
            // when an exception other than SQLException propagates.
            dbHandle.endTransaction();
        }
        return count;
    }

    /**
     * Sets the status on every row whose id is in the list, with one placeholder per id. Returns
     * the number of rows changed.
     */
    public static int updateLogUploadStatus(SQLiteDatabase dbHandle, ArrayList<String> messageIds, Integer logStatus) {
        ContentValues args = new ContentValues();
        args.put(CustomLoggerDataEntry.COLUMN_NAME_STATUS, logStatus);
        String[] whereVal= messageIds.toArray(new String[messageIds.size()]);
        return dbHandle.update(CustomLoggerDataEntry.TABLE_NAME, args, CustomLoggerDataEntry.COLUMN_NAME_ID + " in (" + placeholders(messageIds.size()) + ")", whereVal);
    }

    /**
     * Deletes rows by id with one placeholder per id and returns the number of rows deleted.
     * readTopMessageLogsNotBlacklisted also calls it on a parse error.
     */
    public static int removeLogs(SQLiteDatabase dbHandle, ArrayList<String> messageIds) {
        return dbHandle.delete(CustomLoggerDataEntry.TABLE_NAME, CustomLoggerDataEntry.COLUMN_NAME_ID + " IN (" + placeholders(messageIds.size()) + ")", messageIds.toArray(new String[messageIds.size()]));
    }

    /**
     * Produces count question marks separated by commas, for example 2 gives "?,?".
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
        }
        return builder.toString();
    }

    /**
     * Counts all rows by running an unfiltered query and reading the cursor's row count.
     */
    public static Integer countTotalRows(SQLiteDatabase dbHandle) {
        String[] allColumnNames = new String[]{};
        Cursor results = dbHandle.query(CustomLoggerDataEntry.TABLE_NAME, allColumnNames, null, null, null, null, null);
        Integer count = results.getCount();
        results.close();
        return count;
    }

    /**
     * Writes new attempt counts taken from a map of row id to value, all in one transaction.
     * updated counts map entries processed, not rows matched, so an id with no row still adds one.
     * Any exception rolls the whole batch back and returns 0.
     */
    public static Integer updateAttemptCount(SQLiteDatabase dbHandle, HashMap<Integer, Integer> newCountMap) {
        int updated = 0;
        dbHandle.beginTransaction();
        try {
            // The keys are copied to an array before looping, so the map is read by index.
            Integer[] keys = newCountMap.keySet().toArray(new Integer[newCountMap.size()]);
            for(int i = 0; i < keys.length; i++) {
                ContentValues newRecord = new ContentValues();
                newRecord.put(CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT,newCountMap.get(keys[i]));
                // The id is placed directly in the where clause, so the argument array is empty.
                dbHandle.update(CustomLoggerDataEntry.TABLE_NAME, newRecord, CustomLoggerDataEntry.COLUMN_NAME_ID + " = "+keys[i],new String[]{});
                updated++;
            }
            dbHandle.setTransactionSuccessful();
        } catch(Exception e){
            e.printStackTrace();
            updated = 0;
        } finally {
            dbHandle.endTransaction();
        }
        return updated;
    }

    /**
     * Deletes every row whose attempt count is above 5 and returns how many were deleted. For
     * example, a row at attempt 6 is removed and one at 5 is kept.
     */
    public static Integer dropBlacklistedData(SQLiteDatabase dbHandle) {
        return dbHandle.delete(CustomLoggerDataEntry.TABLE_NAME, CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT + " >" + 5,null);
    }

    /**
     * Reads up to logCount of the oldest events, ordered by time ascending, whose attempt count is
     * at most 5.
     */
    public static RemoteLogEventData[] readTopMessageLogsNotBlacklisted(SQLiteDatabase dbHandle,Integer logCount){
        String[] allColumnNames = new String[]{
                CustomLoggerDataEntry.COLUMN_NAME_ID,
                CustomLoggerDataEntry.ACCOUNT_ID,
                CustomLoggerDataEntry.COLUMN_NAME_EVENT,
                CustomLoggerDataEntry.COLUMN_NAME_DATA,
                CustomLoggerDataEntry.COLUMN_NAME_TIME,
                CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT
        };
        String condition = CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT + " <= " + 5;
        String[] conditionArgs = new String[]{};
        // The limit is appended to the order-by text, so logCount 50 gives "tim ASC LIMIT 50".
        String sortLimit = CustomLoggerDataEntry.COLUMN_NAME_TIME + " ASC LIMIT " + logCount;
        Cursor results = dbHandle.query(CustomLoggerDataEntry.TABLE_NAME, allColumnNames, condition, conditionArgs, null, null, sortLimit);
        RemoteLogEventData[] returnRecents = new RemoteLogEventData[results.getCount()];
        Integer i = 0;
        // Collects the ids of the rows visited so far so they can be deleted if a payload fails to
        // parse.
        ArrayList<String> idList = new ArrayList<>();
        try{
            results.moveToFirst();
            while(results.isAfterLast() == false){
                Integer id = results.getInt(results.getColumnIndex(CustomLoggerDataEntry.COLUMN_NAME_ID));
                String event = results.getString(results.getColumnIndex(CustomLoggerDataEntry.COLUMN_NAME_EVENT));
                Long timestamp = results.getLong(results.getColumnIndex(CustomLoggerDataEntry.COLUMN_NAME_TIME));
                String aid = results.getString(results.getColumnIndex(CustomLoggerDataEntry.ACCOUNT_ID));
                Integer attempt = results.getInt(results.getColumnIndex(CustomLoggerDataEntry.COLUMN_NAME_ATTEMPT));
                idList.add(id.toString());
                // Throws JSONException when the stored text is not a valid JSON object, which ends
                // the loop.
                JSONObject data = new JSONObject(results.getString(results.getColumnIndex(CustomLoggerDataEntry.COLUMN_NAME_DATA)));
                // The constructor takes id, event, timestamp, account id and data. The attempt
                // count is set afterwards.
                returnRecents[i] = new RemoteLogEventData(id,event,timestamp,aid,data);
                returnRecents[i].setAttemptCount(attempt);
                i++;
                results.moveToNext();
            }
        } catch(JSONException e){
            // Rows read so far, including the one with unparsable data, are deleted
            removeLogs(dbHandle,idList);
            // The caller gets an empty array rather than the rows parsed before the failure. Rows
            // after the failing one are neither returned nor deleted.
            returnRecents = new RemoteLogEventData[0];
        } finally {
            // The cursor is closed on both the normal and the parse-error path.
            results.close();
        }
        return returnRecents;
    }
}
