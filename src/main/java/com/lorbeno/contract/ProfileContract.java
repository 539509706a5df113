/*
 * Defines the SQLite profiles table and static helpers to fetch one or several profiles by id, to
 * change a profile's name (and optionally its picture), and to update-or-insert a profile's name
 * and role (and optionally its picture). The id column has no key or unique constraint, so whether
 * an id appears once depends on the helpers. fetchProfile treats any count other than one as no
 * result, and updateOrInsert tries an update before it inserts. Every read fills a Profile from
 * only id, primary name, role and picture. Each helper uses a caller-supplied open database and
 * closes the cursors it opens.
 */
package com.lorbeno.contract;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lorbeno.model.Profile;

import java.util.ArrayList;

public class ProfileContract {

    /**
     * Space-padded type fragments for building the CREATE statement by concatenation.
     */
    private static final String STRING_TYPE = " VARCHAR(200) ";
    private static final String NUMBER_TYPE = " INTEGER ";
    private static final String TEXT_TYPE = " TEXT ";
    private static final String COMMA_SEP = " , ";


    /**
     * Every column is nullable and none is a key. The aid, cnam, clss and sid columns are declared
     * but never written by any helper in this class.
     */
    public static String CREATE_TABLE = "CREATE TABLE " + ProfileEntry.TABLE_NAME + "(" +
            ProfileEntry.COLUMN_NAME_ENTRY_ID + STRING_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_ACCOUNT_ID + STRING_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_PRIMARY_NAME + STRING_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_SECONDARY_NAME + STRING_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_ROLE + NUMBER_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_CLASS + NUMBER_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_SCHOOL_ID + STRING_TYPE + COMMA_SEP +
            ProfileEntry.COLUMN_NAME_PROFILE_PIC + STRING_TYPE +
            ");";

    /**
     * Drop statement, harmless when the table does not exist.
     */
    public static String DELETE_TABLE = "DROP TABLE IF EXISTS " + ProfileEntry.TABLE_NAME + ";";

    /**
     * Table and column names shared by the schema and every query in this class.
     */
    public static abstract class ProfileEntry implements BaseColumns {
        public static final String TABLE_NAME = "profiles";
        public static final String COLUMN_NAME_ENTRY_ID = "id";
        public static final String COLUMN_NAME_ACCOUNT_ID = "aid";
        public static final String COLUMN_NAME_PRIMARY_NAME = "nam";
        public static final String COLUMN_NAME_SECONDARY_NAME = "cnam";
        public static final String COLUMN_NAME_ROLE = "role";
        public static final String COLUMN_NAME_CLASS = "clss";
        public static final String COLUMN_NAME_SCHOOL_ID = "sid";
        public static final String COLUMN_NAME_PROFILE_PIC = "ppic";
    }

    /**
     * Looks up one profile by id and returns null unless exactly one row matches. A missing id and
     * an id stored twice both give null. The cursor is closed on both branches.
     */
    public static Profile fetchProfile(SQLiteDatabase dbHandle, String Id){
        String[] allColumnNames = new String[]{
                ProfileEntry.COLUMN_NAME_ENTRY_ID,
                ProfileEntry.COLUMN_NAME_PRIMARY_NAME,
                ProfileEntry.COLUMN_NAME_ROLE,
                ProfileEntry.COLUMN_NAME_PROFILE_PIC,
        };
        String condition = ProfileEntry.COLUMN_NAME_ENTRY_ID+" = ?";
        String [] conditionArgs = new String[] {Id};
        Cursor results = dbHandle.query(ProfileEntry.TABLE_NAME, allColumnNames, condition, conditionArgs, null, null, "");
        Profile profile;
        if(results.getCount() != 1){
            profile = null;
            results.close();
        }else {
            results.moveToFirst();
            // The Profile constructor takes id, primary name, role and picture, in that order.
            profile = new Profile(results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_ENTRY_ID)),
                    results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_PRIMARY_NAME)),
                    results.getInt(results.getColumnIndex(ProfileEntry.COLUMN_NAME_ROLE)),
                    results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_PROFILE_PIC))
            );
            results.close();
        }
        return profile;
    }

    /**
     * Fetches profiles for a list of ids using one placeholder per id. For example, ["a","b"]
     * gives "id IN (?,?)". All eight columns are selected but only four reach each Profile. The
     * result has one element per matching row, so it can be shorter than the list when ids are
     * missing. Its order follows the query, not the list.
     */
    public static Profile[] fetchProfiles(SQLiteDatabase dbHandle,ArrayList<String> Ids){
        String[] allColumnNames = new String[]{
                ProfileEntry.COLUMN_NAME_ENTRY_ID,
                ProfileEntry.COLUMN_NAME_ACCOUNT_ID,
                ProfileEntry.COLUMN_NAME_PRIMARY_NAME,
                ProfileEntry.COLUMN_NAME_SECONDARY_NAME,
                ProfileEntry.COLUMN_NAME_ROLE,
                ProfileEntry.COLUMN_NAME_CLASS,
                ProfileEntry.COLUMN_NAME_SCHOOL_ID,
                ProfileEntry.COLUMN_NAME_PROFILE_PIC
        };
        String condition = ProfileEntry.COLUMN_NAME_ENTRY_ID + " IN (" + placeholders(Ids.size()) + ")";
        // The list is copied into an array of its own size to serve as the bound arguments.
        String [] conditionArgs = Ids.toArray(new String[Ids.size()]);
        Cursor results = dbHandle.query(ProfileEntry.TABLE_NAME, allColumnNames, condition, conditionArgs, null, null, "");
        Profile[] profiles = new Profile[results.getCount()];
        Integer i = 0;
        // An empty result leaves the cursor after its last row, so an empty array is returned.
        results.moveToFirst();
        while(results.isAfterLast() == false){
            profiles[i] = new Profile(results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_ENTRY_ID)),
                    results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_PRIMARY_NAME)),
                    results.getInt(results.getColumnIndex(ProfileEntry.COLUMN_NAME_ROLE)),
                    results.getString(results.getColumnIndex(ProfileEntry.COLUMN_NAME_PROFILE_PIC))
            );
            i++;
            results.moveToNext();
        }
        results.close();
        return profiles;
    }

    /**
     * Produces "?,?,...,?" with count marks and no trailing comma. A count of 0 yields an empty
     * string.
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
     * Changes only the primary name of rows with this id and returns the number of rows changed,
     * widened to long. It returns 0 when no row has the id.
     */
    public static long update(SQLiteDatabase dbHandle, String profileId, String updatedName){
        ContentValues args = new ContentValues();
        args.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,updatedName);
        String columns[] = new String[]{profileId};
        return (long)dbHandle.update(ProfileEntry.TABLE_NAME,args,ProfileEntry.COLUMN_NAME_ENTRY_ID+" = ?",columns);
    }

    /**
     * Same as the name-only update, but also writes the picture column.
     */
    public static long update(SQLiteDatabase dbHandle, String profileId, String updatedName, String ppic){
        ContentValues args = new ContentValues();
        args.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,updatedName);
        args.put(ProfileEntry.COLUMN_NAME_PROFILE_PIC, ppic);
        String columns[] = new String[]{profileId};
        return (long)dbHandle.update(ProfileEntry.TABLE_NAME,args,ProfileEntry.COLUMN_NAME_ENTRY_ID+" = ?",columns);
    }

    /**
     * Update-first upsert. If no row has the id, update returns 0, and a new row with id, name and
     * role is inserted instead. The return value is therefore the update count (1) on the update
     * path, or the new row id (-1 on failure) on the insert path.
     */
    public static long updateOrInsert(SQLiteDatabase dbHandle,String Id, String name, Integer role){
        ContentValues updateArgs = new ContentValues();
        updateArgs.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,name);
        updateArgs.put(ProfileEntry.COLUMN_NAME_ROLE,role);
        Integer didUpdate;
        didUpdate = dbHandle.update(ProfileEntry.TABLE_NAME,updateArgs,ProfileEntry.COLUMN_NAME_ENTRY_ID + " = ?", new String[]{Id});
        if(didUpdate != 1){
            ContentValues newRecord = new ContentValues();
            // The id must be put explicitly here because the schema does not generate it.
            newRecord.put(ProfileEntry.COLUMN_NAME_ENTRY_ID,Id);
            newRecord.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,name);
            newRecord.put(ProfileEntry.COLUMN_NAME_ROLE,role);
            return dbHandle.insert(ProfileEntry.TABLE_NAME,"",newRecord);
        }
        return didUpdate;
    }

    /**
     * Same flow as the three-value updateOrInsert, with the picture written in both the update and
     * the insert.
     */
    public static long updateOrInsert(SQLiteDatabase dbHandle,String Id, String name, String ppic, Integer role){
        ContentValues updateArgs = new ContentValues();
        updateArgs.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,name);
        updateArgs.put(ProfileEntry.COLUMN_NAME_PROFILE_PIC,ppic);
        updateArgs.put(ProfileEntry.COLUMN_NAME_ROLE,role);
        Integer didUpdate;
        didUpdate = dbHandle.update(ProfileEntry.TABLE_NAME,updateArgs,ProfileEntry.COLUMN_NAME_ENTRY_ID + " = ?", new String[]{Id});
        if(didUpdate != 1){
            ContentValues newRecord = new ContentValues();
            newRecord.put(ProfileEntry.COLUMN_NAME_ENTRY_ID,Id);
            newRecord.put(ProfileEntry.COLUMN_NAME_PRIMARY_NAME,name);
            newRecord.put(ProfileEntry.COLUMN_NAME_PROFILE_PIC,ppic);
            newRecord.put(ProfileEntry.COLUMN_NAME_ROLE,role);
            return dbHandle.insert(ProfileEntry.TABLE_NAME,"",newRecord);
        }
        return didUpdate;
    }
}
