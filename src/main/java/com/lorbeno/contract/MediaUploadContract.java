/*
 * Tracks per-message media upload state in an SQLite table with an auto-assigned row id and
 * columns for message id, media type, status, group id, progress and size. updateOrInsert sets the
 * record for a message id, updating in place or inserting a new row, and fetchStateValue reads the
 * status back. Progress and size are always written as 0 in this class.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class MediaUploadContract {

    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String INTEGER_TYPE = " INTEGER ";
    private static final String REAL_NUMBER_TYPE = " REAL ";
    private static final String COMMA_SEP = " , ";

    public MediaUploadContract() {
    }

    /* Inner class that defines the table contents */
    public static abstract class MediaUploadDataEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "mediaUploadData";
        public static final String COLUMN_NAME_MID = "mid";
        public static final String COLUMN_NAME_MTYPE = "mtype";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_PROGRESS = "progress";
        public static final String COLUMN_NAME_GID = "gid";
        public static final String COLUMN_NAME_SIZE = "size";
    }

    /**
     * These are the status codes stored in the status column. None of them is 0, the value
     * fetchStateValue returns for an unknown id.
     */
    public static final int MEDIA_UPLOAD_STATUS_FAILED = -1;
    public static final int MEDIA_UPLOAD_STATUS_QUEUED = 1;
    public static final int MEDIA_UPLOAD_STATUS_TOKEN_RECIEVED = 2;
    public static final int MEDIA_UPLOAD_STATUS_UPLOADED = 3;

    /**
     * Uses the same columns as the download table, with gid placed before progress. Column order
     * does not affect reads, because values are looked up by column name.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE " + MediaUploadDataEntry.TABLE_NAME + "(" +
                    MediaUploadDataEntry._ID + " INTEGER PRIMARY KEY, " +
                    MediaUploadDataEntry.COLUMN_NAME_MID + STRING_TYPE + COMMA_SEP +
                    MediaUploadDataEntry.COLUMN_NAME_MTYPE + INTEGER_TYPE + COMMA_SEP +
                    MediaUploadDataEntry.COLUMN_NAME_STATUS + INTEGER_TYPE + COMMA_SEP +
                    MediaUploadDataEntry.COLUMN_NAME_GID + STRING_TYPE + COMMA_SEP +
                    MediaUploadDataEntry.COLUMN_NAME_PROGRESS + INTEGER_TYPE + COMMA_SEP +
                    MediaUploadDataEntry.COLUMN_NAME_SIZE + REAL_NUMBER_TYPE +
                    ");";

    public static String DELETE_TABLE =
            "DROP TABLE IF EXISTS " + MediaUploadDataEntry.TABLE_NAME + ";";

    /**
     * Each call resets progress and size to 0 along with the new status. It returns 1 after an
     * update, or the new row id after an insert, which is -1 on failure.
     */
    public static long updateOrInsert(SQLiteDatabase writeDB , String m_id, int m_type, int current_status, String gid){
        ContentValues values = new ContentValues();

        values.put(MediaUploadDataEntry.COLUMN_NAME_MID, m_id);
        values.put(MediaUploadDataEntry.COLUMN_NAME_MTYPE, m_type);
        values.put(MediaUploadDataEntry.COLUMN_NAME_STATUS, current_status);
        values.put(MediaUploadDataEntry.COLUMN_NAME_PROGRESS, 0);
        values.put(MediaUploadDataEntry.COLUMN_NAME_SIZE, 0);
        values.put(MediaUploadDataEntry.COLUMN_NAME_GID, gid);

        String updateSelection = MediaUploadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] updateSelectionArguments = { m_id };

        Integer updateStatus = writeDB.update(
                MediaUploadDataEntry.TABLE_NAME,
                values,
                updateSelection,
                updateSelectionArguments);

        // A count other than 1, which is 0 for a new mid, sends the call to the insert.
        if(updateStatus!=1){
            values = new ContentValues();
            values.put(MediaUploadDataEntry.COLUMN_NAME_MID, m_id);
            values.put(MediaUploadDataEntry.COLUMN_NAME_MTYPE, m_type);
            values.put(MediaUploadDataEntry.COLUMN_NAME_STATUS, current_status);
            values.put(MediaUploadDataEntry.COLUMN_NAME_PROGRESS, 0);
            values.put(MediaUploadDataEntry.COLUMN_NAME_SIZE, 0);
            values.put(MediaUploadDataEntry.COLUMN_NAME_GID, gid);

            return writeDB.insert(
                    MediaUploadDataEntry.TABLE_NAME,
                    "",
                    values);

        }else{
            return updateStatus;
        }
    }

    /**
     * Returns the status of the first row matching m_id, or 0 when no row exists.
     */
    public static int fetchStateValue(SQLiteDatabase db, String m_id){
        String[] projection = {
                MediaUploadDataEntry.COLUMN_NAME_MID,
                MediaUploadDataEntry.COLUMN_NAME_STATUS
        };

        String secondSelection = MediaUploadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] secondSelectionArguments = {m_id};

        String sortOrder = null;

        Cursor cursor = db.query(
                MediaUploadDataEntry.TABLE_NAME,  // The table to query
                projection,                               // The columns to return
                secondSelection,                                // The columns for the WHERE clause
                secondSelectionArguments,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        cursor.moveToFirst();
        int status;
        // The count is checked first because an empty cursor has no current row to read.
        status = cursor.getCount()==0?0:cursor.getInt(cursor.getColumnIndex(MediaUploadDataEntry.COLUMN_NAME_STATUS));
        cursor.close();
        return status;
    }
}
