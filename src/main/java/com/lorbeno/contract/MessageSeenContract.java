/*
 * Defines the SQLite table that records message-seen entries, with static helpers around it. The
 * helpers insert an entry, read a group's entries whose status is 0, count the entries for one
 * message, and set the status of entries chosen by their autoincrement id. Each helper works on a
 * SQLiteDatabase the caller already has open. Cursors are closed before returning. The id set on
 * each object read back is the value the two update methods match against, so a caller can read
 * pending entries and then mark those same rows.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lorbeno.model.MessageSeen;

public class MessageSeenContract {

    /**
     * Type and separator fragments are padded with spaces so that plain concatenation keeps the
     * SQL tokens apart.
     */
    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String NUMBER_TYPE = " INTEGER ";
    private static final String COMMA_SEP = " , ";

    /**
     * The id column is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert. The
     * profile, group and message ids are stored as strings.
     */
    public static String CREATE_TABLE = "CREATE TABLE " + MessageSeenEntry.TABLE_NAME + " (" +
            MessageSeenEntry.COLUMN_NAME_ENTRY_ID + NUMBER_TYPE + " PRIMARY KEY AUTOINCREMENT NOT NULL" + COMMA_SEP +
            MessageSeenEntry.COLUMN_NAME_PID + STRING_TYPE + COMMA_SEP +
            MessageSeenEntry.COLUMN_NAME_GID + STRING_TYPE + COMMA_SEP +
            MessageSeenEntry.COLUMN_NAME_MID + STRING_TYPE + COMMA_SEP +
            MessageSeenEntry.COLUMN_NAME_STATUS + NUMBER_TYPE + ");";

    public static String DELETE_TABLE = "DROP TABLE IF EXISTS " + MessageSeenEntry.TABLE_NAME + ";";

    /**
     * Sets the status on every row whose id is listed in statusNames, using one bound placeholder
     * per element. For example, ["4","9"] becomes "id in (?,?)" with 4 and 9 bound. Returns the
     * number of rows changed.
     */
    public static int updateSeenSentStatuses(SQLiteDatabase dbHandle, String[] statusNames, Integer seenStatus) {
        ContentValues args = new ContentValues();
        args.put(MessageSeenEntry.COLUMN_NAME_STATUS, seenStatus);
        // The bound arguments are a clone, so the array passed to update is not the caller's own
        // array.
        String[] whereVal= statusNames.clone();
        return dbHandle.update(MessageSeenEntry.TABLE_NAME, args, MessageSeenEntry.COLUMN_NAME_ENTRY_ID +" in ("+ placeholders(statusNames.length) + ")", whereVal);
    }

    /**
     * Builds a comma-separated list of question marks, for example 3 gives "?,?,?" and 0 gives an
     * empty string.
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
     * Single-row form of the status update: it matches one id and returns the number of rows
     * changed.
     */
    public static int updateSeenSentStatus(SQLiteDatabase dbHandle, String statusId, Integer seenStatus) {
        ContentValues args = new ContentValues();
        args.put(MessageSeenEntry.COLUMN_NAME_STATUS, seenStatus);
        String columns[] = new String[] {statusId};
        return dbHandle.update(MessageSeenEntry.TABLE_NAME, args, MessageSeenEntry.COLUMN_NAME_ENTRY_ID +" = ?", columns);
    }

    /**
     * The id is left out so SQLite assigns it. The return value is the new row id, or -1 when the
     * insert fails.
     */
    public static long insertMessageSeen(SQLiteDatabase dbHandle, MessageSeen messageSeen) {
        ContentValues newRecord = new ContentValues();
        newRecord.put(MessageSeenEntry.COLUMN_NAME_PID, messageSeen.getProfileId());
        newRecord.put(MessageSeenEntry.COLUMN_NAME_GID, messageSeen.getGroupId());
        newRecord.put(MessageSeenEntry.COLUMN_NAME_MID, messageSeen.getMessageId());
        newRecord.put(MessageSeenEntry.COLUMN_NAME_STATUS, messageSeen.getStatus());
        return dbHandle.insert(MessageSeenEntry.TABLE_NAME,"",newRecord);
    }

    /**
     * Returns the entries of one group with status 0, in cursor order, in an array sized to the
     * cursor's row count.
     */
    public static MessageSeen[] readNotSentSeens(SQLiteDatabase dbHandle, String groupID){
        String[] allColumnNames = new String[]{
                MessageSeenEntry.COLUMN_NAME_ENTRY_ID,
                MessageSeenEntry.COLUMN_NAME_PID,
                MessageSeenEntry.COLUMN_NAME_MID,
                MessageSeenEntry.COLUMN_NAME_GID,
                MessageSeenEntry.COLUMN_NAME_STATUS};
        // The status value 0 is written into the SQL while the group id is bound as a parameter.
        String condition = MessageSeenEntry.COLUMN_NAME_STATUS + " = 0 and " + MessageSeenEntry.COLUMN_NAME_GID + " = ?";
        String[] conditionArgs = new String[]{groupID};
        // The empty orderBy adds no ORDER BY clause, so row order is whatever SQLite produces.
        Cursor results = dbHandle.query(MessageSeenEntry.TABLE_NAME, allColumnNames, condition, conditionArgs, null, null, "");
        MessageSeen[] noSentSeens = new MessageSeen[results.getCount()];
        Integer i = 0;
        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty array is returned.
        results.moveToFirst();
        while(results.isAfterLast() == false){
            String id = results.getString(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_ENTRY_ID));
            if(id == null) {
                continue;
            }
            // The MessageSeen constructor takes message id, profile id, group id, status, which is
            // not the order of the projection above.
            noSentSeens[i] = new MessageSeen(results.getString(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_MID))
                    , results.getString(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_PID))
                    , results.getString(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_GID))
                    , results.getInt(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_STATUS)));

            // The row id is set after construction. Callers pass it to updateSeenSentStatus or
            // updateSeenSentStatuses.
            noSentSeens[i].setId(results.getString(results.getColumnIndex(MessageSeenEntry.COLUMN_NAME_ENTRY_ID)));
            i++;
            results.moveToNext();
        }
        results.close();
        return noSentSeens;
    }

    /**
     * Counts the rows whose message id equals messageID by projecting only the id column and
     * taking the cursor's row count. For example, three entries for one message give 3.
     */
    public static int readMessageCount(SQLiteDatabase dbHandle, String messageID){
        String[] allColumnNames = new String[]{
                MessageSeenEntry.COLUMN_NAME_ENTRY_ID};
        String condition = MessageSeenEntry.COLUMN_NAME_MID + " = ?";
        String[] conditionArgs = new String[]{messageID};
        Cursor results = dbHandle.query(MessageSeenEntry.TABLE_NAME, allColumnNames, condition, conditionArgs, null, null, "");
        int count = results.getCount();
        results.close();
        return count;
    }

    /**
     * Holds the table and column names used by every statement above. The key column is the "id"
     * defined here, not BaseColumns._ID.
     */
    public static abstract class MessageSeenEntry implements BaseColumns{
        public static final String TABLE_NAME = "msgseen";
        public static final String COLUMN_NAME_ENTRY_ID = "id";
        public static final String COLUMN_NAME_PID = "pid";
        public static final String COLUMN_NAME_GID = "gid";
        public static final String COLUMN_NAME_MID = "mid";
        public static final String COLUMN_NAME_STATUS = "sta";
    }
}
