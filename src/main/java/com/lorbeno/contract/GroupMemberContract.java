package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.lorbeno.model.GroupChat;

/**
 * Schema and helpers for the group-member table: the member type (admin, member, banned…) of
 * each sender seen in a group, with the time it was last written. Chat rows take the member type
 * from here. Like the other contracts, helpers use the database passed in and never close it.
 */
public class GroupMemberContract {
    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String NUMBER_TYPE = " INTEGER ";
    private static final String COMMA_SEP = " , ";

    public static abstract class GroupMemberEntry implements BaseColumns {
        public static final String TABLE_NAME = "gmembers";
        public static final String COLUMN_NAME_GID = "gid";
        public static final String COLUMN_NAME_PID = "pid";
        public static final String COLUMN_NAME_MEMBER_TYPE = "mt";
        public static final String COLUMN_NAME_TIME = "tim";
    }

    /**
     * One row per group and profile.
     */
    public static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + GroupMemberEntry.TABLE_NAME + " (" +
            GroupMemberEntry.COLUMN_NAME_GID + STRING_TYPE + COMMA_SEP +
            GroupMemberEntry.COLUMN_NAME_PID + STRING_TYPE + COMMA_SEP +
            GroupMemberEntry.COLUMN_NAME_MEMBER_TYPE + NUMBER_TYPE + COMMA_SEP +
            GroupMemberEntry.COLUMN_NAME_TIME + NUMBER_TYPE + COMMA_SEP +
            "PRIMARY KEY (" + GroupMemberEntry.COLUMN_NAME_GID + COMMA_SEP + GroupMemberEntry.COLUMN_NAME_PID + "));";

    public static String DELETE_TABLE = "DROP TABLE IF EXISTS " + GroupMemberEntry.TABLE_NAME + ";";

    /**
     * Member rows of the given profiles in one group, as GroupChat(gid, pid, type). Profiles
     * without a row are left out; an empty pid array gives an empty result.
     */
    public static GroupChat[] fetchMemberTypes(SQLiteDatabase db, String[] profileIds, String groupId) {
        if (profileIds == null || profileIds.length == 0) {
            return new GroupChat[0];
        }
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[profileIds.length + 1];
        args[0] = groupId;
        for (int i = 0; i < profileIds.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
            args[i + 1] = profileIds[i];
        }
        String[] projection = {GroupMemberEntry.COLUMN_NAME_PID, GroupMemberEntry.COLUMN_NAME_MEMBER_TYPE};
        String selection = GroupMemberEntry.COLUMN_NAME_GID + " = ? AND " + GroupMemberEntry.COLUMN_NAME_PID
                + " IN (" + placeholders + ")";
        Cursor cursor = db.query(GroupMemberEntry.TABLE_NAME, projection, selection, args, null, null, null);
        try {
            GroupChat[] members = new GroupChat[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                members[i++] = new GroupChat(groupId, cursor.getString(0), cursor.getInt(1));
            }
            return members;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns 1 when the row was updated or inserted, -1 when the insert failed.
     */
    public static long updateOrInsert(SQLiteDatabase db, String groupId, String profileId, int memberType, Double time) {
        return updateOrInsert(db, groupId, profileId, memberType, time == null ? System.currentTimeMillis() : time.longValue());
    }

    public static long updateOrInsert(SQLiteDatabase db, String groupId, String profileId, int memberType, long time) {
        ContentValues values = new ContentValues();
        values.put(GroupMemberEntry.COLUMN_NAME_MEMBER_TYPE, memberType);
        values.put(GroupMemberEntry.COLUMN_NAME_TIME, time);
        int updated = db.update(GroupMemberEntry.TABLE_NAME, values,
                GroupMemberEntry.COLUMN_NAME_GID + " = ? AND " + GroupMemberEntry.COLUMN_NAME_PID + " = ?",
                new String[]{groupId, profileId});
        if (updated > 0) {
            return 1;
        }
        values.put(GroupMemberEntry.COLUMN_NAME_GID, groupId);
        values.put(GroupMemberEntry.COLUMN_NAME_PID, profileId);
        return db.insert(GroupMemberEntry.TABLE_NAME, null, values) == -1 ? -1 : 1;
    }

    /**
     * Removes one profile's row of a group, e.g. after it left or was removed.
     */
    public static int delete(SQLiteDatabase db, String groupId, String profileId) {
        return db.delete(GroupMemberEntry.TABLE_NAME,
                GroupMemberEntry.COLUMN_NAME_GID + " = ? AND " + GroupMemberEntry.COLUMN_NAME_PID + " = ?",
                new String[]{groupId, profileId});
    }
}
