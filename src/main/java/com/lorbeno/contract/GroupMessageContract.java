/*
 * Maps group chat messages to and from one SQLite table keyed by a text message id. CREATE_TABLE
 * and DELETE_TABLE build and drop that table. The read methods run a parameterised select, walk
 * the cursor row by row and build GroupChat objects. They parse the stored file JSON into a
 * GroupChatFileDetail only when that column is non-empty. The update methods each rewrite one or
 * two columns of the row that matches an id, and insertMessageThrowable writes a whole GroupChat.
 * Each method uses the database handle its caller passes in, keeps nothing between calls, and
 * closes its cursor in a finally block.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupChatFileDetail;

import java.util.Collections;

/**
 * Holds only static members, and the public constructor is empty, so an instance carries no data.
 */
public class GroupMessageContract {


    /**
     * Each type string has a space on both sides so it can sit directly between a column name and
     * the next token; for example "id" + STRING_TYPE + "primary key" gives "id VARCHAR(200)
     * primary key".
     */
    private static final String TEXT_TYPE = " TEXT ";
    private static final String NUMBER_TYPE = " INTEGER ";
    private static final String BIG_NUMBER_TYPE = " BIGINT ";
    /**
     * SQLite does not enforce the 200 length of a VARCHAR, so longer ids, paths or file JSON are
     * still stored whole.
     */
    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String COMMA_SEP = " , ";

    public GroupMessageContract() {
    }


    /* Inner class that defines the table contents */
    public static abstract class GroupMessageEntry implements BaseColumns
    {
        /**
         * Every query, update and insert below refers to columns through these constants. Changing
         * a value here changes the column name the SQL uses, while a table that already exists
         * keeps the old name.
         */
        public static final String TABLE_NAME = "gmsgs";
        /**
         * This is the text primary key holding the message id. Every update and single-row fetch
         * matches on it, so each of them touches at most one row.
         */
        public static final String COLUMN_NAME_ENTRY_ID = "id";
        public static final String COLUMN_NAME_BODY = "body";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_PID = "pid";
        public static final String COLUMN_NAME_GID = "gid";
        /**
         * Stored as BIGINT, but read back with getDouble and compared against a Double in
         * readMessagesByTime.
         */
        public static final String COLUMN_NAME_TIME = "tim";
        /**
         * Set to -1 on every insert, and no update method in this class changes it.
         */
        public static final String COLUMN_NAME_MEDIA_STATUS = "mst";
        /**
         * Holds the sent status; readNotSentMessages selects rows where it is 0.
         */
        public static final String COLUMN_NAME_MESSAGE_STATUS = "sta";
        /**
         * Holds the direction value; readNotSentMessages selects rows where it is 1.
         */
        public static final String COLUMN_NAME_MESSAGE_DIRECTION = "dir";
        public static final String COLUMN_NAME_LOCAL_URL = "lurl";
        public static final String COLUMN_NAME_REMOTE_URL = "rurl";
        /**
         * Holds the JSON from getFileJson. A null or empty string here means the message has no
         * file.
         */
        public static final String COLUMN_NAME_FILES_OBJECT = "fob";
        /**
         * Holds the view count, written on insert and by updateMessageViewCount.
         */
        public static final String COLUMN_NAME_MESSAGE_COUNT = "cnt";
    }

    /**
     * Expands to a single statement that begins "CREATE TABLE gmsgs ( id VARCHAR(200) primary key
     * , body TEXT , type INTEGER , ..." and ends with "cnt INTEGER );". The last column has no
     * COMMA_SEP, so the column list closes without a trailing comma.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE " + GroupMessageEntry.TABLE_NAME + " (" +
                    GroupMessageEntry.COLUMN_NAME_ENTRY_ID + STRING_TYPE + "primary key" + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_BODY + TEXT_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_TYPE + NUMBER_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_PID + STRING_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_GID + STRING_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_TIME + BIG_NUMBER_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS + NUMBER_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS + NUMBER_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION + NUMBER_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_LOCAL_URL + STRING_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_REMOTE_URL + STRING_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_FILES_OBJECT + STRING_TYPE + COMMA_SEP +
                    GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT + NUMBER_TYPE +
                    ");";

    /**
     * IF EXISTS turns the drop into a no-op when the table was never created.
     */
    public static String DELETE_TABLE =
            "DROP TABLE IF EXISTS " + GroupMessageEntry.TABLE_NAME + ";";


    /**
     * Loads the one row whose id equals message_id and returns it as a GroupChat, or null when no
     * row matches. Beyond the constructor fields, only the remote path, local path and sent status
     * are set on the result.
     */
    public static GroupChat fetchMessageById(SQLiteDatabase db, String message_id)
    {
        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_BODY,
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_GID,
                GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS,
                GroupMessageEntry.COLUMN_NAME_PID,
                GroupMessageEntry.COLUMN_NAME_TIME,
                GroupMessageEntry.COLUMN_NAME_TYPE,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT,
                GroupMessageEntry.COLUMN_NAME_REMOTE_URL,
                GroupMessageEntry.COLUMN_NAME_LOCAL_URL,
                GroupMessageEntry.COLUMN_NAME_FILES_OBJECT
        };


        // The id is bound as an argument rather than pasted into the SQL, so quotes inside it need
        // no escaping.
        String secondSelection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";
        String[] secondSelectionArguments = {message_id};

        String sortOrder = null;

        // Declared outside the try block so the finally block can close it.
        Cursor cursor = null;
        try {
            cursor = db.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    secondSelection,                                // The columns for the WHERE clause
                    secondSelectionArguments,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            cursor.moveToFirst();
            // The empty result is handled before any column read. With no rows there is no current
            // row, and a getString call would throw.
            if(cursor.getCount()==0){
                cursor.close();
                return null;
            }

            GroupChat readChat = null;

            // getColumnIndex looks each column up by name in the projection, so the projection
            // order does not matter. A column left out of the projection would give -1.
            String filesObjectBody = cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT));
            Boolean fileExist;
            // Both null (the column was never set, as when insertMessageThrowable skips it) and ""
            // count as no file. Only a non-empty string reaches parseFileDetails.
            if(filesObjectBody == null || filesObjectBody.contentEquals("")){
                fileExist = Boolean.FALSE;
            }else{
                fileExist = Boolean.TRUE;
            }

            // Stays null for a message without a file, which matches the false flag passed to the
            // constructor.
            GroupChatFileDetail fileDetail = null;
            if(fileExist){
                fileDetail = GroupChatFileDetail.parseFileDetails(filesObjectBody);
            }

            // The constructor takes, in order: id, pid, gid, type, body, time, file flag and file
            // detail.
            readChat = new GroupChat(
                    cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_ENTRY_ID)),
                    cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_PID)),
                    cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_GID)),
                    cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TYPE)),
                    cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_BODY)),
                    cursor.getDouble(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TIME)),
                    fileExist,
                    fileDetail
            );

            readChat.setRemoteMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_REMOTE_URL)));
            readChat.setLocalMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_LOCAL_URL)));
            readChat.setSentStatus(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS)));

            int returnCount = cursor.getCount();

            // Execution only reaches here with at least one row, because the zero case returned
            // above, so readChat is returned.
            return returnCount ==0?null:readChat;
        }
        finally {
            // The null check covers the case where db.query throws before cursor is assigned. On
            // the normal path this block is what closes the cursor.
            if(cursor!=null){
                cursor.close();
            }
        }
    }


    /**
     * Fetches every row whose id is in message_ids as one GroupChat per matching row, or returns
     * null when none match. Ids with no row are simply absent, so the array can be shorter than
     * the input. There is no sort order, so the array follows cursor order, not the order of
     * message_ids.
     */
    public static GroupChat[] fetchMessagesByIds(SQLiteDatabase db, String[] message_ids)
    {
        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_BODY,
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_GID,
                GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS,
                GroupMessageEntry.COLUMN_NAME_PID,
                GroupMessageEntry.COLUMN_NAME_TIME,
                GroupMessageEntry.COLUMN_NAME_TYPE,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT,
                GroupMessageEntry.COLUMN_NAME_REMOTE_URL,
                GroupMessageEntry.COLUMN_NAME_LOCAL_URL,
                GroupMessageEntry.COLUMN_NAME_FILES_OBJECT
        };


        // One bound placeholder per requested id
        String secondSelection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " IN (" + TextUtils.join(",", Collections.nCopies(message_ids.length, "?")) +")";
        // Placeholders and arguments line up one to one; for example, ids {"a","b","c"} give "id
        // IN (?,?,?)" with the three ids bound in that order. A repeated id still matches its row
        // only once.
        String[] secondSelectionArguments = message_ids;

        String sortOrder = null;

        Cursor cursor = null;

        try {
            cursor = db.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    secondSelection,                                // The columns for the WHERE clause
                    secondSelectionArguments,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            // The array is sized from the row count before the walk, so i ends at exactly the
            // array length.
            GroupChat[] groupChats = new GroupChat[cursor.getCount()];

            Integer i = 0;

            cursor.moveToFirst();
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
            // runs when there are zero rows.
            while(cursor.isAfterLast() == false){

                // Uses the same file test as fetchMessageById: null or "" means no file.
                String filesObjectBody = cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT));
                Boolean fileExist;
                if(filesObjectBody == null || filesObjectBody.contentEquals("")){
                    fileExist = Boolean.FALSE;
                }else{
                    fileExist = Boolean.TRUE;
                }

                GroupChatFileDetail fileDetail = null;
                if(fileExist){
                    fileDetail = GroupChatFileDetail.parseFileDetails(filesObjectBody);
                }

                groupChats[i] = new GroupChat(
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_ENTRY_ID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_PID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_GID)),
                        cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TYPE)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_BODY)),
                        cursor.getDouble(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TIME)),
                        fileExist,
                        fileDetail
                );

                // Besides the two paths, this also copies view count, sent status and direction
                // onto each object.
                groupChats[i].setLocalMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_LOCAL_URL)));
                groupChats[i].setRemoteMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_REMOTE_URL)));
                groupChats[i].setTotalViewCount(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT)));
                groupChats[i].setSentStatus(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS)));
                groupChats[i].setMessageDirectionType(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION)));

                i++;

                // Advancing at the end of the body lets isAfterLast turn true right after the
                // final row has been built.
                cursor.moveToNext();

            }

            int c = cursor.getCount();

            // Zero rows give null rather than an empty array, so callers must check for null.
            return c ==0?null:groupChats;
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    //returns number of rows affected
    public static int updateMessageText(SQLiteDatabase dbi, String message_id, String n_body){

        // Only the body goes into values, so every other column of the row keeps its current
        // value.
        ContentValues values = new ContentValues();

        values.put(GroupMessageEntry.COLUMN_NAME_BODY, n_body);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        // Because id is the primary key, count is 0 for an unknown message_id and 1 otherwise.
        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    //returns number of rows affected
    public static int updateMessage(SQLiteDatabase dbi, String message_id, String n_body, Integer n_type){

        ContentValues values = new ContentValues();

        // Type and body are written in one update statement. Because n_type is an Integer, passing
        // null stores SQL NULL in the type column.
        values.put(GroupMessageEntry.COLUMN_NAME_TYPE, n_type);
        values.put(GroupMessageEntry.COLUMN_NAME_BODY, n_body);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    //returns number of rows affected
    public static int updateMessageFileObjectText(SQLiteDatabase dbi, String message_id, String fileObject){

        ContentValues values = new ContentValues();

        // Writing null or "" here makes every later read treat the message as having no file.
        values.put(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT, fileObject);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Replaces the stored local media path of one message and returns the number of rows changed,
     * either 0 or 1.
     */
    public static int updateMessageLocalUri(SQLiteDatabase dbi, String message_id, String localUri){

        ContentValues values = new ContentValues();

        values.put(GroupMessageEntry.COLUMN_NAME_LOCAL_URL, localUri);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Replaces the stored remote media path of one message and returns the number of rows changed,
     * either 0 or 1.
     */
    public static int updateMessageRemotelUri(SQLiteDatabase dbi, String message_id, String remoteUri){

        ContentValues values = new ContentValues();

        values.put(GroupMessageEntry.COLUMN_NAME_REMOTE_URL, remoteUri);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    //returns number of rows affected
    public static int updateMessageViewCount(SQLiteDatabase dbi, String message_id, Integer n_count){

        ContentValues values = new ContentValues();

        // Overwrites the count outright; nothing is incremented here, so the caller passes the new
        // total.
        values.put(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT, n_count);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    //returns number of rows affected
    public static int updateMessageSentStatus(SQLiteDatabase dbi, String message_id, Integer n_status){

        ContentValues values = new ContentValues();

        // A value of 0 puts a row with direction 1 into readNotSentMessages' result, and any other
        // value takes it out.
        values.put(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS, n_status);

        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";

        String[] selectionArgs = { message_id };

        int count = dbi.update(
                GroupMessageEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    //returns the stored view count, 0 if the message is not found
    public static int fetchMessageViewCount(SQLiteDatabase dbi, String message_id){

        // Only id and cnt are read, because only the count is returned.
        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT
        };


        String selection = GroupMessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";
        String[] selectionArgs = {message_id};

        // The id match leaves at most one row, so this ordering does not change which value is
        // read.
        String sortOrder = GroupMessageEntry.COLUMN_NAME_TIME + " ASC";

        Cursor cursor = null;

        Integer group_messageCount = 0;

        try {
            cursor = dbi.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    selection,                                // The columns for the WHERE clause
                    selectionArgs,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            cursor.moveToFirst();
            // The count is checked first so that no column is read from a cursor that has no
            // current row.
            if(cursor.getCount()!=0){
                group_messageCount = cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT));
            }

        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return group_messageCount;
    }

    //returns new rowid if success
    //throws android.database.sqlite.SQLiteConstraintException if the id exists
    public static long insertMessageThrowable(SQLiteDatabase dbi, GroupChat groupChat, int delivery_status){
        SQLiteDatabase db = dbi;

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(GroupMessageEntry.COLUMN_NAME_ENTRY_ID, groupChat.getId());
        values.put(GroupMessageEntry.COLUMN_NAME_BODY, groupChat.getTextMessage());
        values.put(GroupMessageEntry.COLUMN_NAME_TYPE, groupChat.getMessageContentType());
        values.put(GroupMessageEntry.COLUMN_NAME_PID, groupChat.getProfileId());
        values.put(GroupMessageEntry.COLUMN_NAME_GID, groupChat.getGroupId());
        // Time goes into the BIGINT column exactly as getMessageTime returns it.
        values.put(GroupMessageEntry.COLUMN_NAME_TIME, groupChat.getMessageTime());
        values.put(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT, groupChat.getTotalViewCount());


        // Media status is always -1 on insert, whatever the GroupChat holds.
        values.put(GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS, -1);
        // Sent status comes from the delivery_status argument, not from the GroupChat.
        values.put(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS, delivery_status);
        values.put(GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION, groupChat.getMessageDirectionType());

        values.put(GroupMessageEntry.COLUMN_NAME_LOCAL_URL, groupChat.getLocalMediaPath());
        values.put(GroupMessageEntry.COLUMN_NAME_REMOTE_URL, groupChat.getRemoteMediaPath());

        //Insert only if the message contains file object
        if(groupChat.doesMessageContainAFile()){
            // getGroupChatFileDetail is only called when doesMessageContainAFile is true.
            // Otherwise the column stays NULL, which the read methods turn into a false file flag.
            values.put(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT, groupChat.getGroupChatFileDetail().getFileJson());
        }

        // insertOrThrow raises an exception on a constraint failure instead of returning -1. The
        // "" null-column argument only matters for an empty values map, and this map always holds
        // the id and other columns.
        long status = db.insertOrThrow(
                GroupMessageEntry.TABLE_NAME,
                "",
                values);

        return status;
    }

    /**
     * Returns messages with status 0 and direction 1, oldest first. When none match it returns an
     * empty array, not null.
     */
    public static GroupChat[] readNotSentMessages(SQLiteDatabase db){

        // cnt is not in this projection, so view count and direction are not set on these objects.
        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_BODY,
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_GID,
                GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS,
                GroupMessageEntry.COLUMN_NAME_PID,
                GroupMessageEntry.COLUMN_NAME_TIME,
                GroupMessageEntry.COLUMN_NAME_TYPE,
                GroupMessageEntry.COLUMN_NAME_REMOTE_URL,
                GroupMessageEntry.COLUMN_NAME_LOCAL_URL,
                GroupMessageEntry.COLUMN_NAME_FILES_OBJECT
        };


        // Both values are written into the SQL as literals, so the argument array is empty.
        String secondSelection = GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS + " = 0 and " + GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION + " = 1";
        String[] secondSelectionArguments = {};

        String sortOrder = GroupMessageEntry.COLUMN_NAME_TIME + " ASC";

        Cursor cursor = null;

        try {
            cursor = db.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    secondSelection,                                // The columns for the WHERE clause
                    secondSelectionArguments,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            GroupChat[] groupChats = new GroupChat[cursor.getCount()];

            Integer i = 0;

            cursor.moveToFirst();
            while(cursor.isAfterLast() == false){

                String filesObjectBody = cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT));
                Boolean fileExist;
                if(filesObjectBody == null || filesObjectBody.contentEquals("")){
                    fileExist = Boolean.FALSE;
                }else{
                    fileExist = Boolean.TRUE;
                }

                GroupChatFileDetail fileDetail = null;
                if(fileExist){
                    fileDetail = GroupChatFileDetail.parseFileDetails(filesObjectBody);
                }


                groupChats[i] = new GroupChat(
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_ENTRY_ID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_PID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_GID)),
                        cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TYPE)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_BODY)),
                        cursor.getDouble(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TIME)),
                        fileExist,
                        fileDetail
                );
                groupChats[i].setRemoteMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_REMOTE_URL)));
                groupChats[i].setLocalMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_LOCAL_URL)));
                groupChats[i].setSentStatus(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS)));

                i++;

                cursor.moveToNext();

            }

            // There is no null conversion here: zero rows give a zero-length array.
            return groupChats;
        }finally{
            if(cursor!=null){
                cursor.close();
            }

        }
    }

    /**
     * Returns one group's messages, newest first. limits is appended raw after the ordering, so
     * "LIMIT 20" gives ORDER BY tim DESC LIMIT 20, and an empty string returns every row.
     */
    public static GroupChat[] readMessages(SQLiteDatabase db, String groupId, String limits){

        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_BODY,
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_GID,
                GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS,
                GroupMessageEntry.COLUMN_NAME_PID,
                GroupMessageEntry.COLUMN_NAME_TIME,
                GroupMessageEntry.COLUMN_NAME_TYPE,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT,
                GroupMessageEntry.COLUMN_NAME_REMOTE_URL,
                GroupMessageEntry.COLUMN_NAME_LOCAL_URL,
                GroupMessageEntry.COLUMN_NAME_FILES_OBJECT
        };


        String secondSelection = GroupMessageEntry.COLUMN_NAME_GID + " = ?";
        String[] secondSelectionArguments = {groupId};

        // The trailing space in " DESC " keeps limits from running into the keyword.
        String sortOrder = GroupMessageEntry.COLUMN_NAME_TIME + " DESC " + limits;

        Cursor cursor = null;

        try {
            cursor = db.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    secondSelection,                                // The columns for the WHERE clause
                    secondSelectionArguments,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            // The array length equals the row count after any limit in limits has been applied.
            GroupChat[] groupChats = new GroupChat[cursor.getCount()];

            Integer i = 0;

            cursor.moveToFirst();
            while(cursor.isAfterLast() == false){

                String filesObjectBody = cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT));
                Boolean fileExist;
                if(filesObjectBody == null || filesObjectBody.contentEquals("")){
                    fileExist = Boolean.FALSE;
                }else{
                    fileExist = Boolean.TRUE;
                }

                GroupChatFileDetail fileDetail = null;
                if(fileExist){
                    fileDetail = GroupChatFileDetail.parseFileDetails(filesObjectBody);
                }


                groupChats[i] = new GroupChat(
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_ENTRY_ID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_PID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_GID)),
                        cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TYPE)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_BODY)),
                        cursor.getDouble(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TIME)),
                        fileExist,
                        fileDetail
                );

                groupChats[i].setLocalMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_LOCAL_URL)));
                groupChats[i].setRemoteMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_REMOTE_URL)));

                groupChats[i].setTotalViewCount(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT)));
                groupChats[i].setSentStatus(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS)));
                groupChats[i].setMessageDirectionType(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION)));

                i++;

                cursor.moveToNext();

            }

            // A group with no messages gives a zero-length array rather than null.
            return groupChats;
        }finally{
            if(cursor!=null){
                cursor.close();
            }

        }
    }

    /**
     * Works like readMessages but also filters on time. condition, timestamp, sortType and limits
     * are joined into the SQL as plain text, so condition must hold the operator and sortType the
     * direction, each with its own spaces.
     */
    public static GroupChat[] readMessagesByTime(SQLiteDatabase db, String groupId, Double timestamp, String condition,
                                                 String limits, String sortType){

        String[] projection = {
                GroupMessageEntry.COLUMN_NAME_BODY,
                GroupMessageEntry.COLUMN_NAME_ENTRY_ID,
                GroupMessageEntry.COLUMN_NAME_GID,
                GroupMessageEntry.COLUMN_NAME_MEDIA_STATUS,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS,
                GroupMessageEntry.COLUMN_NAME_PID,
                GroupMessageEntry.COLUMN_NAME_TIME,
                GroupMessageEntry.COLUMN_NAME_TYPE,
                GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT,
                GroupMessageEntry.COLUMN_NAME_REMOTE_URL,
                GroupMessageEntry.COLUMN_NAME_LOCAL_URL,
                GroupMessageEntry.COLUMN_NAME_FILES_OBJECT
        };


        // Only groupId is bound; for example, condition " < " with timestamp 1500.0 produces "gid
        // = ? and tim < 1500.0".
        String secondSelection = GroupMessageEntry.COLUMN_NAME_GID + " = ? and " + GroupMessageEntry.COLUMN_NAME_TIME + condition +timestamp.toString();
        String[] secondSelectionArguments = {groupId};

        // No spaces are added between the parts. " ASC " plus "LIMIT 10" gives "tim ASC LIMIT 10",
        // but " ASC" plus "LIMIT 10" would run together as "tim ASCLIMIT 10".
        String sortOrder = GroupMessageEntry.COLUMN_NAME_TIME + sortType +limits;

        Cursor cursor = null;

        try {
            cursor = db.query(
                    GroupMessageEntry.TABLE_NAME,  // The table to query
                    projection,                               // The columns to return
                    secondSelection,                                // The columns for the WHERE clause
                    secondSelectionArguments,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );

            GroupChat[] groupChats = new GroupChat[cursor.getCount()];

            Integer i = 0;

            cursor.moveToFirst();
            while(cursor.isAfterLast() == false){

                String filesObjectBody = cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_FILES_OBJECT));
                Boolean fileExist;
                if(filesObjectBody == null || filesObjectBody.contentEquals("")){
                    fileExist = Boolean.FALSE;
                }else{
                    fileExist = Boolean.TRUE;
                }

                GroupChatFileDetail fileDetail = null;
                if(fileExist){
                    fileDetail = GroupChatFileDetail.parseFileDetails(filesObjectBody);
                }


                groupChats[i] = new GroupChat(
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_ENTRY_ID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_PID)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_GID)),
                        cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TYPE)),
                        cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_BODY)),
                        cursor.getDouble(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_TIME)),
                        fileExist,
                        fileDetail
                );

                groupChats[i].setLocalMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_LOCAL_URL)));
                groupChats[i].setRemoteMediaPath(cursor.getString(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_REMOTE_URL)));

                groupChats[i].setTotalViewCount(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_COUNT)));
                groupChats[i].setSentStatus(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_STATUS)));
                groupChats[i].setMessageDirectionType(cursor.getInt(cursor.getColumnIndex(GroupMessageEntry.COLUMN_NAME_MESSAGE_DIRECTION)));

                i++;

                cursor.moveToNext();

            }

            // Returns a zero-length array when nothing matches.
            return groupChats;
        }finally{
            if(cursor!=null){
                cursor.close();
            }

        }
    }

    /**
     * Deletes every message of one group in a single statement and returns how many rows were
     * removed, which is 0 when the group has none.
     */
    public static long removeGroupMessages(SQLiteDatabase db, String gid){
        // Define 'where' part of query.
        String selection = GroupMessageEntry.COLUMN_NAME_GID + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { gid };
        // Issue SQL statement.
        long deleteRows = db.delete(GroupMessageEntry.TABLE_NAME, selection, selectionArgs);
        return deleteRows;
    }
}
