package com.lorbeno.sockethandlers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbeno.Lorbeno;
import com.lorbeno.contract.ProfileContract;
import com.lorbeno.eventbus.ProfileListChangedEvent;
import com.lorbeno.eventbus.ProfileNameChangeEvent;
import com.lorbeno.eventbus.ProfilePicChangeEvent;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.SocketInterceptor;

import de.greenrobot.event.EventBus;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Socket events about profiles, made on another device or by another member:
 * "prof_c" {_id, aid, nam, cnam, role, ppic?} a profile of this account was created;
 * "prof_r" {pid} one was deleted; "pnam_e" {pid, nam} a name changed; "ppic_e" {pid, ppic} a
 * picture changed; "ppic_r" {pid} a picture was removed. This account's stored profiles and the
 * chat's sender cache are updated, then the profile events are posted.
 */
public class ProfileEventHandlers {

    public static Emitter.Listener onProfileCreate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject payload = read("prof_c", args);
            if (payload == null) {
                return;
            }
            JSONObject profile = payload.optJSONObject("profile") != null ? payload.optJSONObject("profile") : payload;
            Context context = context();
            String accountId = SharedPref.getAccountId(context);
            if (accountId == null || !accountId.equals(profile.optString("aid"))) {
                return;
            }
            String profileArray = "[" + profile + "]";
            if (SharedPref.getProfile(context, accountId) == null) {
                SharedPref.setProfile(context, accountId, profileArray);
            } else {
                SharedPref.addProfile(context, accountId, profileArray);
            }
            EventBus.getDefault().post(new ProfileListChangedEvent());
        }
    };

    public static Emitter.Listener onProfileDelete = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject payload = read("prof_r", args);
            if (payload == null || ownProfile(payload.optString("pid")) == null) {
                return;
            }
            Context context = context();
            SharedPref.deleteProfile(context, SharedPref.getAccountId(context), payload.optString("pid"));
            EventBus.getDefault().post(new ProfileListChangedEvent());
        }
    };

    public static Emitter.Listener onProfileNameEdit = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject payload = read("pnam_e", args);
            if (payload == null || !payload.has("nam")) {
                return;
            }
            String profileId = payload.optString("pid");
            String name = payload.optString("nam");
            ProfileContract.update(database(), profileId, name);
            Profile profile = ownProfile(profileId);
            if (profile != null) {
                Context context = context();
                Profile[] profiles = SharedPref.getParsedProfiles(context, SharedPref.getAccountId(context));
                for (Profile stored : profiles) {
                    if (stored.getId().equals(profileId)) {
                        stored.setProfileName(name);
                    }
                }
                SharedPref.setProfile(context, SharedPref.getAccountId(context), profiles);
            }
            EventBus.getDefault().post(new ProfileNameChangeEvent(profileId, name));
        }
    };

    public static Emitter.Listener onProfilePicEdit = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject payload = read("ppic_e", args);
            if (payload != null) {
                changePicture(payload.optString("pid"), payload.optString("ppic", ""));
            }
        }
    };

    public static Emitter.Listener onProfilePicRemove = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject payload = read("ppic_r", args);
            if (payload != null) {
                changePicture(payload.optString("pid"), "");
            }
        }
    };

    private ProfileEventHandlers() {
    }

    private static void changePicture(String profileId, String picture) {
        SQLiteDatabase db = database();
        // The sender cache keeps its name; only the picture column changes.
        try (Cursor cursor = db.query(ProfileContract.ProfileEntry.TABLE_NAME,
                new String[]{ProfileContract.ProfileEntry.COLUMN_NAME_PRIMARY_NAME},
                ProfileContract.ProfileEntry.COLUMN_NAME_ENTRY_ID + " = ?", new String[]{profileId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                ProfileContract.update(db, profileId, cursor.getString(0), picture);
            }
        }
        if (ownProfile(profileId) != null) {
            Context context = context();
            SharedPref.updateProfilePic(context, SharedPref.getAccountId(context), profileId, picture);
        }
        EventBus.getDefault().post(new ProfilePicChangeEvent(profileId, picture));
    }

    private static JSONObject read(String event, Object... args) {
        SocketInterceptor.logEventReceived(event);
        GroupMessageHandler.acknowledge(args);
        return GroupMessageHandler.payload(args);
    }

    private static Context context() {
        return Lorbeno.getInstance().getApplicationContext();
    }

    private static SQLiteDatabase database() {
        return MessageDbHelper.getInstance().getMyWritableDataBase();
    }

    /**
     * The stored profile of this account with the id, or null when it is another account's.
     */
    private static Profile ownProfile(String profileId) {
        Context context = context();
        return SharedPref.getParsedProfileById(context, SharedPref.getAccountId(context), profileId);
    }
}
