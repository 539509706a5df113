/*
 * Tracks per-message media download state in an SQLite table with one row per message id, holding
 * media type, status code, progress, size and group id. updateOrInsert writes a full row by first
 * updating by message id and inserting a new row when that update does not hit exactly one row.
 * updateStatus and updateProgress then change single columns, and the fetch methods read values
 * back, with defaults for unknown ids. removeMediaDatabase clears every row of one group. Every
 * call goes straight to the database handle passed in.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Pair;

public class MediaDownloadContract {

    /**
     * Each type string is padded with spaces so it can be concatenated directly into CREATE_TABLE.
     */
    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String INTEGER_TYPE = " INTEGER ";
    private static final String REAL_NUMBER_TYPE = " REAL ";
    private static final String COMMA_SEP = " , ";

    public MediaDownloadContract() {
    }


    /* Inner class that defines the table contents */
    public static abstract class MediaDownloadDataEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "mediaDownloadData";
        public static final String COLUMN_NAME_ENTRY_ID = "id";
        /**
         * Holds the message id. Every lookup, update and the upsert match rows on this column, and
         * the table does not declare it unique.
         */
        public static final String COLUMN_NAME_MID = "mid";
        public static final String COLUMN_NAME_MTYPE = "mtype";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_PROGRESS = "progress";
        public static final String COLUMN_NAME_GID = "gid";
        public static final String COLUMN_NAME_SIZE = "size";
    }

    /**
     * These are the codes stored in the status column. The positive codes rise through queued,
     * token received, downloading and downloaded, and -1 marks failure.
     */
    public static final int MEDIA_DOWNLOAD_STATUS_FAILED = -1;
    /**
     * fetchStateValue also returns this code when no row exists for the id.
     */
    public static final int MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY = 0;
    public static final int MEDIA_DOWNLOAD_STATUS_QUEUED = 1;
    public static final int MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED = 2;
    public static final int MEDIA_DOWNLOAD_STATUS_DOWNLOADING = 3;
    public static final int MEDIA_DOWNLOAD_STATUS_DOWNLOADED = 4;

    /**
     * fetchProgressValue returns this value for an unknown id.
     */
    public static final int DEFAULT_PROGRESS_VALUE = 0;
    public static final int DEFAULT_SIZE_VALUE = 0;

    /**
     * _ID is "_id" from BaseColumns. As an INTEGER PRIMARY KEY, SQLite assigns it, so the row id
     * returned by insert equals it.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE " + MediaDownloadDataEntry.TABLE_NAME + "(" +
                    MediaDownloadDataEntry._ID + " INTEGER PRIMARY KEY, " +
                    MediaDownloadDataEntry.COLUMN_NAME_MID + STRING_TYPE + COMMA_SEP +
                    MediaDownloadDataEntry.COLUMN_NAME_MTYPE + INTEGER_TYPE + COMMA_SEP +
                    MediaDownloadDataEntry.COLUMN_NAME_STATUS + INTEGER_TYPE + COMMA_SEP +
                    MediaDownloadDataEntry.COLUMN_NAME_PROGRESS + INTEGER_TYPE + COMMA_SEP +
                    MediaDownloadDataEntry.COLUMN_NAME_GID + STRING_TYPE + COMMA_SEP +
                    MediaDownloadDataEntry.COLUMN_NAME_SIZE + REAL_NUMBER_TYPE +
                    ");";

    public static String DELETE_TABLE =
            "DROP TABLE IF EXISTS " + MediaDownloadDataEntry.TABLE_NAME + ";";


    /**
     * Writes the full download record for m_id. It returns 1 when an existing row was updated, or
     * the new row id after an insert, which is -1 if the insert fails.
     */
    public static long updateOrInsert(SQLiteDatabase writeDB, String m_id, int m_type, int current_status,
                                      int progress, double size, String gid){

        ContentValues values = new ContentValues();


        values.put(MediaDownloadDataEntry.COLUMN_NAME_MID, m_id);
        values.put(MediaDownloadDataEntry.COLUMN_NAME_MTYPE, m_type);
        values.put(MediaDownloadDataEntry.COLUMN_NAME_STATUS, current_status);
        values.put(MediaDownloadDataEntry.COLUMN_NAME_PROGRESS, progress);
        values.put(MediaDownloadDataEntry.COLUMN_NAME_SIZE, size);
        values.put(MediaDownloadDataEntry.COLUMN_NAME_GID, gid);


        String updateSelection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] updateSelectionArguments = { m_id };

        // Tries the update first, so an existing row is overwritten in place with all six values.
        Integer updateStatus = writeDB.update(
                MediaDownloadDataEntry.TABLE_NAME,
                values,
                updateSelection,
                updateSelectionArguments);

        // Any count other than 1 leads to an insert: 0 when m_id has no row yet, and also 2 or
        // more when several rows share that mid.
        if(updateStatus!=1){
            // Rebuilds the insert map with the same six values the update used.
            values = new ContentValues();
            values.put(MediaDownloadDataEntry.COLUMN_NAME_MID, m_id);
            values.put(MediaDownloadDataEntry.COLUMN_NAME_MTYPE, m_type);
            values.put(MediaDownloadDataEntry.COLUMN_NAME_STATUS, current_status);
            values.put(MediaDownloadDataEntry.COLUMN_NAME_PROGRESS, progress);
            values.put(MediaDownloadDataEntry.COLUMN_NAME_SIZE, size);
            values.put(MediaDownloadDataEntry.COLUMN_NAME_GID, gid);

            return writeDB.insert(
                    MediaDownloadDataEntry.TABLE_NAME,
                    "",
                    values);
        }else{
            return updateStatus;
        }
    }

    // It returns status, progress pair
    public static Pair<Integer, Integer> fetchMediaData(SQLiteDatabase db, String m_id){
        String[] projection = {
                MediaDownloadDataEntry.COLUMN_NAME_MID,
                MediaDownloadDataEntry.COLUMN_NAME_MTYPE,
                MediaDownloadDataEntry.COLUMN_NAME_STATUS,
                MediaDownloadDataEntry.COLUMN_NAME_PROGRESS
        };


        String secondSelection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] secondSelectionArguments = {m_id};

        String sortOrder = null;

        Cursor cursor = db.query(
                MediaDownloadDataEntry.TABLE_NAME,  // The table to query
                projection,                               // The columns to return
                secondSelection,                                // The columns for the WHERE clause
                secondSelectionArguments,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        cursor.moveToFirst();
        // The empty case returns null before any column is read. It closes the cursor itself
        // because this method has no finally block.
        if(cursor.getCount()==0){
            cursor.close();
            return null;
        }

        Pair<Integer, Integer> myanswer = new Pair<Integer, Integer>(
                cursor.getInt(cursor.getColumnIndex(MediaDownloadDataEntry.COLUMN_NAME_STATUS)),
                cursor.getInt(cursor.getColumnIndex(MediaDownloadDataEntry.COLUMN_NAME_PROGRESS))
        );
        cursor.close();
        return myanswer;
    }

    /**
     * Sets only the status column on every row with this mid and returns how many rows changed. A
     * result of 0 means no record exists, and none is created.
     */
    public static int updateStatus(SQLiteDatabase db, String m_id, int m_status){
        ContentValues values = new ContentValues();
        values.put(MediaDownloadDataEntry.COLUMN_NAME_STATUS, m_status);
        String selection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] selectionArgs = { m_id };

        int count = db.update(
                MediaDownloadDataEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);
        return count;
    }

    /**
     * Sets only the progress column and creates no row for an unknown m_id. updateOrInsert must
     * have run first for the value to be stored.
     */
    public static int updateProgress(SQLiteDatabase db, String m_id, int progress){
        ContentValues values = new ContentValues();
        values.put(MediaDownloadDataEntry.COLUMN_NAME_PROGRESS, progress);
        String selection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] selectionArgs = { m_id };

        int count = db.update(
                MediaDownloadDataEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);
        return count;
    }

    /**
     * Returns the stored progress, or DEFAULT_PROGRESS_VALUE (0) when m_id has no row. If several
     * rows exist, the first row the cursor yields is used.
     */
    public static int fetchProgressValue(SQLiteDatabase db, String m_id){

        String[] projection = {
                MediaDownloadDataEntry.COLUMN_NAME_MID,
                MediaDownloadDataEntry.COLUMN_NAME_PROGRESS
        };


        String selection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] selectionArguments = {m_id};

        String sortOrder = null;

        Cursor cursor = db.query(
                MediaDownloadDataEntry.TABLE_NAME,  // The table to query
                projection,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                selectionArguments,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        cursor.moveToFirst();
        int progress;

        // The count is checked before reading, because an empty cursor has no current row after
        // moveToFirst.
        progress = cursor.getCount()==0?DEFAULT_PROGRESS_VALUE:cursor.getInt(cursor.getColumnIndex(MediaDownloadDataEntry.COLUMN_NAME_PROGRESS));
        cursor.close();
        return progress;
    }

    /**
     * Returns the stored status, or MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY (0) when m_id has no row. A
     * result of 0 can therefore mean a stored 0 or a missing record.
     */
    public static int fetchStateValue(SQLiteDatabase db, String m_id){
        String[] projection = {
                MediaDownloadDataEntry.COLUMN_NAME_MID,
                MediaDownloadDataEntry.COLUMN_NAME_STATUS
        };

        String secondSelection = MediaDownloadDataEntry.COLUMN_NAME_MID + " = ?";
        String[] secondSelectionArguments = {m_id};

        String sortOrder = null;

        Cursor cursor = db.query(
                MediaDownloadDataEntry.TABLE_NAME,  // The table to query
                projection,                               // The columns to return
                secondSelection,                                // The columns for the WHERE clause
                secondSelectionArguments,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        cursor.moveToFirst();
        int status;
        status = cursor.getCount()==0?MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY:cursor.getInt(cursor.getColumnIndex(MediaDownloadDataEntry.COLUMN_NAME_STATUS));
        cursor.close();
        return status;
    }

    /**
     * Deletes every download row of group gid and returns the number removed.
     */
    public static long removeMediaDatabase(SQLiteDatabase db, String gid){
        // Define 'where' part of query.
        String selection = MediaDownloadDataEntry.COLUMN_NAME_GID + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { gid };
        // Issue SQL statement.
        long deleteRows = db.delete(MediaDownloadDataEntry.TABLE_NAME, selection, selectionArgs);
        return deleteRows;
    }
}
