/*
 * Owns the app's SQLite message database through one eagerly created instance. That instance hands
 * out a shared writable handle and a shared readable handle. On a fresh install it creates seven
 * tables. On an upgrade it compares the stored version with the version constants and adds only
 * the tables that version lacked. It then rebuilds the group message table and marks each stored
 * group as not yet fetched from the network.
 */
package com.lorbeno.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.contract.GroupMemberContract;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.contract.MessageSeenContract;
import com.lorbeno.contract.ProfileContract;
import com.lorbeno.contract.RemoteLoggerContract;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GroupChatUtility.GroupMessageLoadAndSeenHandler;

import java.sql.SQLException;

/**
 * Singleton helper for the "Messages" database, opened at schema version 8. The constructor opens
 * both handles, so create or upgrade runs the first time the class is touched, and
 * Lorbeno.getInstance() must already exist.
 */
public class MessageDbHelper extends SQLiteOpenHelper
{
    /**
     * Past schema versions; onUpgrade compares oldVersion with these to decide which tables a
     * database at that version still lacks. No constant names version 7.
     */
    public static final int DATABASE_VERSION = 2;
    public static final int NEW_DATABASE_VERSION = 3;
    public static final int NEW_DATABASE_VERSION_MEDIA = 4;
    public static final int NEW_DATABASE_VERSION_UPLOAD_MEDIA = 5;
    public static final int NEW_DATABASE_VERSION_REMOTE_LOGGER = 6;
    public static final int NEW_DATABASE_VERSION_FOB_COLUMN = 8;

    public static final String DATABASE_NAME = "Messages";
    private static final MessageDbHelper instance = new MessageDbHelper();
    /**
     * Both handles are opened once in the constructor and shared by all callers; close() closes
     * the writable one.
     */
    private SQLiteDatabase myWritableDataBase;
    private SQLiteDatabase myReadableDataBase;

    private MessageDbHelper()
    {
        super(Lorbeno.getInstance(), DATABASE_NAME, null, NEW_DATABASE_VERSION_FOB_COLUMN);
        myWritableDataBase = this.getWritableDatabase();
        myReadableDataBase = this.getReadableDatabase();
    }

    public static MessageDbHelper getInstance() {
        return instance;
    }

    public SQLiteDatabase getMyWritableDataBase() {
        return myWritableDataBase;
    }

    public SQLiteDatabase getMyReadableDataBase() {
        return myReadableDataBase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GroupMessageContract.CREATE_TABLE);
        db.execSQL(ProfileContract.CREATE_TABLE);
        db.execSQL(MessageSeenContract.CREATE_TABLE);
        db.execSQL(GroupMemberContract.CREATE_TABLE);
        db.execSQL(MediaDownloadContract.CREATE_TABLE);
        db.execSQL(MediaUploadContract.CREATE_TABLE);
        db.execSQL(RemoteLoggerContract.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The switch is on the target version, and only case 8 matches the version the constructor
        // passes, so a normal upgrade runs just that case. Cases 5 and 6 have no break and fall
        // through into case 8.
        switch (newVersion) {
            case NEW_DATABASE_VERSION_UPLOAD_MEDIA:
                db.execSQL(MediaUploadContract.CREATE_TABLE);
                if (oldVersion == DATABASE_VERSION) {
                    db.execSQL(GroupMemberContract.CREATE_TABLE);
                    db.execSQL(MediaDownloadContract.CREATE_TABLE);
                } else if (oldVersion == NEW_DATABASE_VERSION) {
                    db.execSQL(MediaDownloadContract.CREATE_TABLE);
                }

            case NEW_DATABASE_VERSION_REMOTE_LOGGER:
                db.execSQL(RemoteLoggerContract.CREATE_TABLE);
                if (oldVersion == DATABASE_VERSION) {
                    db.execSQL(GroupMemberContract.CREATE_TABLE);
                    db.execSQL(MediaDownloadContract.CREATE_TABLE);
                    db.execSQL(MediaUploadContract.CREATE_TABLE);
                } else if (oldVersion == NEW_DATABASE_VERSION) {
                    db.execSQL(MediaDownloadContract.CREATE_TABLE);
                    db.execSQL(MediaUploadContract.CREATE_TABLE);
                } else if (oldVersion == NEW_DATABASE_VERSION_MEDIA) {
                    db.execSQL(MediaUploadContract.CREATE_TABLE);
                }

            case NEW_DATABASE_VERSION_FOB_COLUMN:
                // Each check adds the tables that came after oldVersion. For example, from version
                // 4 the media upload and remote logger tables are created, and then the group
                // message table is dropped and recreated.
                if (oldVersion <= DATABASE_VERSION)
                    db.execSQL(GroupMemberContract.CREATE_TABLE);
                if (oldVersion <= NEW_DATABASE_VERSION)
                    db.execSQL(MediaDownloadContract.CREATE_TABLE);
                if (oldVersion <= NEW_DATABASE_VERSION_MEDIA)
                    db.execSQL(MediaUploadContract.CREATE_TABLE);
                if (oldVersion <= NEW_DATABASE_VERSION_UPLOAD_MEDIA)
                    db.execSQL(RemoteLoggerContract.CREATE_TABLE);
                // Dropping and recreating this table discards stored messages. The loop below
                // therefore sets every group of every stored profile of the current account back
                // to the not-yet-fetched state.
                db.execSQL(GroupMessageContract.DELETE_TABLE);
                db.execSQL(GroupMessageContract.CREATE_TABLE);
                String accountId = SharedPref.getAccountId(Lorbeno.getInstance());
                Profile[] profiles = SharedPref.getParsedProfiles(Lorbeno.getInstance(), accountId);
                // With no parsed profiles the method returns here, which also skips the break
                // below.
                if (profiles == null)
                    return;
                for (Profile profile : profiles) {
                    Group[] groups = SharedPref.getParsedGroupsOnly(Lorbeno.getInstance(), profile.getId());
                    if (groups != null)
                        for (Group group : groups) {
                            SharedPref.setFetchUpdate(Lorbeno.getInstance(), group.getId(),
                                    GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET);
                        }
                }
                break;

            case NEW_DATABASE_VERSION_MEDIA:
                db.execSQL(MediaDownloadContract.CREATE_TABLE);
                if (oldVersion == DATABASE_VERSION) {
                    db.execSQL(GroupMemberContract.CREATE_TABLE);
                }
                break;

            case NEW_DATABASE_VERSION:
                db.execSQL(GroupMemberContract.CREATE_TABLE);
                Log.e("Old Version", Integer.toString(oldVersion) + "->" + Integer.toString(newVersion));
                break;

            case DATABASE_VERSION:
                Log.e("Old Version", Integer.toString(oldVersion) + "->" + Integer.toString(oldVersion));
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // A downgrade calls onUpgrade with newVersion 8. With oldVersion above 8, none of the case
        // 8 checks match, so only the group message table is rebuilt and the group fetch states
        // are reset.
        onUpgrade(db, oldVersion, newVersion);
    }

    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = "/data/data/com.lorbeno.test/databases/" + DATABASE_NAME;
        this.myWritableDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // Closes the shared writable handle before the helper's own close.
        if(myWritableDataBase != null)
            myWritableDataBase.close();
        super.close();
    }
}
