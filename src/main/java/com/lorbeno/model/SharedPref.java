/*
 * Static helpers that keep app state in Android SharedPreferences: flags, tokens, timestamps and
 * caches, plus JSON documents for the account, its profiles and each profile's group list. Most
 * entries live in the file named by SHARED_PREFERENCE_FILE_KEY, under keys built from a constant
 * prefix joined with profile or group ids. A set of entries is kept in files of their own, each
 * named after its key, so clearing the main file leaves them alone. Methods open the file through
 * the given Context on every call, and most writers commit synchronously and return whether the
 * write succeeded. Profile and group readers parse the stored arrays through Profile and Group,
 * then lay each group's GROUP_NOTIF record (last message, time and pending count) over it. List
 * editors read the whole array, change it in memory and store the whole array back.
 */
package com.lorbeno.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPref {

    /**
     * Log tag for the JSON parse failures caught in the account and profile readers and in
     * addProfile.
     */
    public static final String TAG = "SharedPref";

    /**
     * Name of the main preference file. Methods open it with mode 0, which is
     * Context.MODE_PRIVATE. It is the only file that clearFullSharedPreference empties and
     * readFullSharedPreference dumps.
     */
    public static final String SHARED_PREFERENCE_FILE_KEY = "ECKOVATION_APP_SETTINGS";
    /**
     * The key constants follow. Several of them, such as FIRST_RUN, ACCESS_TOKEN, SECRET,
     * CURRENT_PROFILE and the six connectivity checks, are also passed as the file name, so each
     * of those values sits alone in a file of the same name.
     */
    public static final String FIRST_RUN = "first_run";
    public static final String CAMPAIGN_REFERRAL = "group_referral";
    /**
     * Stored in the PROVISIONAL_TOKEN_FETCH file, beside the fetched flag, and not in the main
     * file.
     */
    public static final String DEVICE_ID = "d";
    public static final String PROVISIONAL_TOKEN_FETCH = "ptkn";
    public static final String PROVISIONAL_TOKEN_ACKNOWLEDGED = "ptkn_ack";
    public static final String ACCOUNT = "a";
    public static final String PROFILE = "p";
    public static final String GROUP = "g";
    public static final String GROUP_MEMBER = "gm";
    public static final String GCM_TOKEN = "gcm_token";
    public static final String IS_GCM_AID_LINKED = "gcm_aid_link";
    public static final String IS_GCM_AID_LINKED_AMAZON = "gcm_aid_link_amazon";
    public static final String GROUP_NOTIF = "gnf";
    public static final String FETCH_MORE_MESSGAGE = "fetch";
    public static final String GOOGLE_PLAY_SERVICE_FRAMEWORK = "gplay_services";
    public static final String INTRO_SCREENS = "intro";
    public static final String CURRENT_ACTIVE_GROUP_ID = "current_gid";
    public static final String GROUP_MEMBERS_COUNT = "gmc";
    public static final String USER_PLUG_IDENT = "usr_plg_idnt:";
    public static final String PLUGIN_IDENTIFIER = "plug_iden";
    public static final String PLUGIN_PIC = "pp";
    public static final String PLUGIN_UPGRADE_CALL = "plugin_upgrade";
    public static final String GROUP_DESCRIPTION = "gd";
    public static final String IS_GROUP_PLUGIN_ENABLED = "grplug";
    public static final String GROUP_PIC = "gp";
    public static final String GROUP_MUTE = "gmut";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String IS_ACCOUNT_VERIFIED = "is_account_verified";
    public static final String IS_PHONE_NUMBER_VERIFIED = "IS_PHONE_NUMBER_VERIFIED";
    public static final String IS_INTERESTS_TAKEN = "is_interests_taken";
    public static final String IS_LOGGING_IN_FIRST_TIME = "IS_LOGGING_IN_FIRST_TIME";
    public static final String SIGNUP_PROFILE_ROLE = "signup_profile_role";
    /**
     * Used only with a trailing colon and nothing after it, so the notification-time methods share
     * one value across all groups rather than keeping one per group.
     */
    public static final String NOTIFICATION_TIME_BY_GROUP = "ntftimgrp";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String TOKEN_EXPIRED_TRIGGER = "token_expired_trigger";
    public static final String SECRET = "secret";
    public static final String AUDIO_WIFI_CONNECTIVITY_CHECK = "audio_wifi_connectivity_check";
    public static final String AUDIO_DATA_CONNECTIVITY_CHECK = "audio_data_connectivity_check";
    public static final String IMAGE_WIFI_CONNECTIVITY_CHECK = "image_wifi_connectivity_check";
    public static final String IMAGE_DATA_CONNECTIVITY_CHECK = "image_data_connectivity_check";
    public static final String DOC_WIFI_CONNECTIVITY_CHECK = "doc_wifi_connectivity_check";
    public static final String DOC_DATA_CONNECTIVITY_CHECK = "doc_data_connectivity_check";
    public static final String CURRENT_PROFILE = "curr_pro";
    public static final String ITEM_CURRENT = "current_position";
    public static final String IF_NEW_PROF = "if_new_prof";

    /**
     * PAID_GROUP, PAID_GROUP_SUBSCRIPTION and PAID_GROUP_SHOWCASE_URL are each followed by
     * ":profileId:groupId", for example pdg:p1:g1.
     */
    public static final String PAID_GROUP = "pdg";
    public static final String PAID_GROUP_SUBSCRIPTION = "pdg_subs";
    public static final String PAID_GROUP_SHOWCASE_URL = "pdg_shwcsurl";

    /**
     * Joined to the group id with no separator, so gid 42 gives the key grpts_feed42.
     */
    public static final String GROUP_ORDERING_TIMESTAMP_GENERIC = "grpts_feed";
    /**
     * Followed by ":group_id:profile_id". This is group first, the reverse of the order used by
     * the paid-group keys.
     */
    public static final String GPL_CALL_CACHE = "gpl_cache";
    public static final String RAZORPAY_PAYMENT = "razorpay_in_process_id";
    public static final String LAST_GCM_TIME = "gcm_last_time";
    public static final String LAST_RUN_TIME_LOG_PUSHER = "pushr";
    public static final String PUSH_LOG = "pushlogc";
    public static final String PUSH_LOG_COUNTER = "pushlogcc";
    public static final String LAST_CACHE_PURGE_CHECK = "cache_purge";
    public static final String GROUP_CLICKED_POS = "group_clicked_pos";

    public static final String DEEP_GROUP_CODE = "deep_group_code";

    public static final String POPUP_WINDOW = "pop_up_window";

    public static final String VIDEO_ENCODE_OUTPATH = "video_encode_outpath";
    public static final String VIDEO_ENCODE_STORE_PATH = "video_encode_store_path";
    public static final String VIDEO_ENCODE_KEY = "video_encode_key";

    public static final String VIDEO_DOWNLOAD_RESOLUTION = "VIDEO_DOWNLOAD_RESOLUTION";

    public static final String LIVE_VIDEO_AUTOPLAY = "LIVE_VIDEO_AUTOPLAY";
    public static final String LIVE_VIDEO_WATCHED_STATUS = "LIVE_VIDEO_WATCHED_STATUS";

    public static final String UPLOAD_MASK_URL = "upload_mask_url";
    public static final String NEW_ONBOARDING_ENABLED = "new_onboarding_enabled";

    /**
     * Names a separate file that holds only the SIGN_OUT_HAPPENED_AND_APP_LAUNCHED flag, so
     * clearFullSharedPreference does not reset it.
     */
    public static final String SIGN_OUT_HAPPENED_AND_APP_LAUNCHED_SHARED_KEY = "sign_out_happened_and_app_launched_shared_key";
    public static final String SIGN_OUT_HAPPENED_AND_APP_LAUNCHED = "sign_out_happened_and_app_launched";

    public static final String NAV_REMEMBER_VISIT = "NAV_REMEMBER_VISIT";
    public static final String NAV_REMEMBER_VISIT_TAG = "NAV_REMEMBER_VISIT_TAG";

    /**
     * The course-data and fetch-time keys are suffixed directly with a profile id. The resume and
     * explore entries below are single global keys.
     */
    public static final String MY_COURSES_DATA = "my_courses_data";
    public static final String MY_COURSES_DATA_FETCH_TIME = "my_courses_data_fetch_time";

    public static final String RESUME_COURSES_DATA = "resume_courses_data";
    public static final String RESUME_COURSES_DATA_FETCH_TIME = "resume_courses_data_fetch_time";

    public static final String EXPLORE_DATA = "explore_data";
    public static final String EXPLORE_DATA_FETCH_TIME = "explore_data_fetch_time";

    public static final String EXPLORE_DATA_V2 = "explore_datav2";
    public static final String EXPLORE_DATA_FETCH_TIME_V2 = "explore_datav2_fetch_time";

    public static final String EXPLORE_NEW_INTENT = "explore_new_intent";


    /**
     * Wipes every key in the main file with apply(). apply() returns at once and writes in the
     * background, so no success flag is available. Files opened under other names, such as the
     * token, device-id and connectivity files, keep their contents.
     */
    public static void clearFullSharedPreference(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);

        preferences.edit().clear().apply();
    }

    /**
     * Builds a text dump of the main file with one block per entry: a dashed line, then
     * key->value, then a newline. For example, a long 5 stored under x adds the line x->5. Entries
     * follow the iteration order of the map from getAll(), and an empty file gives an empty
     * string.
     */
    public static String readFullSharedPreference(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        Map<String, ?> map = sharedPreferences.getAll();
        StringBuilder mapStr = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            mapStr.append("---------------------------------------------\n");
            mapStr.append(entry.getKey());
            mapStr.append("->");
            mapStr.append(entry.getValue());
            mapStr.append("\n");
            // Only the key goes to the debug log; values appear only in the returned string.
            Log.d("map values", entry.getKey());
        }

        return mapStr.toString();
    }

    /**
     * commit() writes synchronously and returns whether the edit was persisted. Most setters in
     * this class return that result in the same way.
     */
    public static Boolean setLastPurgeCheck(final Context context, final long time) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_CACHE_PURGE_CHECK, time);
        return editor.commit();
    }

    /**
     * Returns 0 until a purge time has been stored.
     */
    public static Long getLastPurgeCheck(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getLong(LAST_CACHE_PURGE_CHECK, 0);
    }

    /**
     * The key is GPL_CALL_CACHE:group_id:profile_id, so group g1 and profile p1 give
     * gpl_cache:g1:p1. The getter and the remover build the same string from the same two ids.
     */
    public static Boolean setGroupPluginCache(final Context context, final String profile_id, final String group_id, final String g_pl) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GPL_CALL_CACHE + ":" + group_id + ":" + profile_id, g_pl);
        return editor.commit();
    }

    /**
     * Null when nothing is cached for this group and profile pair.
     */
    public static String getGroupPluginCache(final Context context, final String profile_id, final String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GPL_CALL_CACHE + ":" + group_id + ":" + profile_id, null);
    }

    public static Boolean removeGroupPluginCache(final Context context, final String profile_id, final String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(GPL_CALL_CACHE + ":" + group_id + ":" + profile_id);
        return editor.commit();
    }

    /**
     * A single slot: storing a new order id replaces any earlier one rather than queueing it.
     */
    public static Boolean setRazorpayPaymentAndOrder(final Context context, final String order_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RAZORPAY_PAYMENT, order_id);
        return editor.commit();
    }

    /**
     * Null when no order id is stored.
     */
    public static String getRazorpayPaymentAndOrder(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(RAZORPAY_PAYMENT, null);
    }

    public static Boolean removeRazorpayPaymentAndOrder(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(RAZORPAY_PAYMENT);
        return editor.commit();
    }

    /**
     * Last run time of the log pusher. getLogPusherTime returns 0 before the first write.
     */
    public static Boolean setLogPusherTime(final Context context, final long time) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_RUN_TIME_LOG_PUSHER, time);
        return editor.commit();
    }

    public static long getLogPusherTime(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getLong(LAST_RUN_TIME_LOG_PUSHER, 0);
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException before
     * anything is written. The same holds for the other boxed-parameter setters.
     */
    public static Boolean setPushLogContact(final Context context, final Boolean isPushed) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PUSH_LOG, isPushed);
        return editor.commit();
    }

    /**
     * False until a value has been stored.
     */
    public static Boolean getPushLogContact(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(PUSH_LOG, false);
    }

    /**
     * Stored as an int under PUSH_LOG_COUNTER. The Integer is unboxed, so the caller must pass a
     * non-null value.
     */
    public static Boolean setPushLogCounter(final Context context, final Integer counter) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PUSH_LOG_COUNTER, counter);
        return editor.commit();
    }

    /**
     * Returns 0 before the first write.
     */
    public static Integer getPushLogCounter(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getInt(PUSH_LOG_COUNTER, 0);
    }

    /**
     * Flag kept per profile and group under PAID_GROUP:profileId:groupId.
     */
    public static Boolean setPaidGroupStatus(final Context context, final String profileId, final String groupId, final Boolean hasSubscription) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PAID_GROUP + ":" + profileId + ":" + groupId, hasSubscription);
        return editor.commit();
    }

    /**
     * False when no flag has been stored for the pair.
     */
    public static Boolean getPaidGroupStatus(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(PAID_GROUP + ":" + profileId + ":" + groupId, false);
    }

    public static Boolean removePaidGroupStatus(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PAID_GROUP + ":" + profileId + ":" + groupId);
        return editor.commit();
    }

    /**
     * Int status per profile and group, using the same id order as the paid-group flag.
     */
    public static Boolean setPaidGroupSubscription(final Context context, final String profileId, final String groupId, final Integer subscriptionStatus) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PAID_GROUP_SUBSCRIPTION + ":" + profileId + ":" + groupId, subscriptionStatus);
        return editor.commit();
    }

    public static Integer getPaidGroupSubscription(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // When no status is stored, the constant NOT_YET_SUBSCRIBED from
        // PaidGroupSubscriptionManager is returned instead of 0.
        return preferences.getInt(PAID_GROUP_SUBSCRIPTION + ":" + profileId + ":" + groupId, PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
    }

    public static Boolean removePaidGroupSubscription(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PAID_GROUP_SUBSCRIPTION + ":" + profileId + ":" + groupId);
        return editor.commit();
    }

    /**
     * The parameter named subscription is what gets stored, as the showcase URL string for this
     * profile and group.
     */
    public static Boolean setGroupShowcaseUrl(final Context context, final String profileId, final String groupId, final String subscription) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PAID_GROUP_SHOWCASE_URL + ":" + profileId + ":" + groupId, subscription);
        return editor.commit();
    }

    public static String getGroupShowcaseUrl(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns an empty string, not null, when no URL is stored.
        return preferences.getString(PAID_GROUP_SHOWCASE_URL + ":" + profileId + ":" + groupId, "");
    }

    public static Boolean removeGroupShowcaseUrl(final Context context, final String profileId, final String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PAID_GROUP_SHOWCASE_URL + ":" + profileId + ":" + groupId);
        return editor.commit();
    }

    /**
     * Reads the single NOTIFICATION_TIME_BY_GROUP key. Returns 0 when it has never been set.
     */
    public static long getLastNotificationTime(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getLong(NOTIFICATION_TIME_BY_GROUP + ":", 0);
    }

    /**
     * Overwrites the one shared value; no group id is part of the key.
     */
    public static Boolean setLastNotificationTime(final Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(NOTIFICATION_TIME_BY_GROUP + ":", value);
        return editor.commit();
    }

    /**
     * False until the upgrade flag has been stored.
     */
    public static Boolean getIsPluginUpgradeDone(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(PLUGIN_UPGRADE_CALL, false);
    }

    public static Boolean setIsPluginUpgradeDone(final Context context, final Boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PLUGIN_UPGRADE_CALL, val);
        return editor.commit();
    }

    /**
     * Reads from its own FIRST_RUN file. Returns true until setFirstRun has run once.
     */
    public static Boolean getFirstRun(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FIRST_RUN, 0);
        return sharedPreferences.getBoolean(FIRST_RUN, true);
    }

    /**
     * This method only ever stores false, and the result of the commit is discarded.
     */
    public static void setFirstRun(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FIRST_RUN, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FIRST_RUN, false);
        editor.commit();
    }

    /**
     * Kept in its own CAMPAIGN_REFERRAL file. Returns null when no code has been stored.
     */
    public static String getCampaignReferral(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CAMPAIGN_REFERRAL, 0);
        return sharedPreferences.getString(CAMPAIGN_REFERRAL, null);
    }

    public static Boolean setCampaignReferral(final Context context, final String referralCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CAMPAIGN_REFERRAL, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(CAMPAIGN_REFERRAL, referralCode);

        return editor.commit();
    }

    /**
     * Written to the PROVISIONAL_TOKEN_FETCH file under DEVICE_ID, so it lives outside the main
     * file and survives clearFullSharedPreference.
     */
    public static Boolean setDeviceId(final Context context, final String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_FETCH, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(DEVICE_ID, id);

        return editor.commit();
    }

    /**
     * Null until setDeviceId has stored an id.
     */
    public static String getDeviceId(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_FETCH, 0);

        return sharedPreferences.getString(DEVICE_ID, null);
    }

    /**
     * The phone number is kept in the main file, unlike the tokens, which have files of their own.
     */
    public static Boolean setMobileNumber(final Context context, final String mobNumber) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(PHONE_NUMBER, mobNumber);

        return editor.commit();
    }

    public static String getMobileNumber(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return sharedPreferences.getString(PHONE_NUMBER, null);
    }

    /**
     * Flag in the PROVISIONAL_TOKEN_FETCH file under a key of the same name. It defaults to false.
     */
    public static Boolean setIsProvisionalTokenFetched(final Context context, final Boolean val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_FETCH, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PROVISIONAL_TOKEN_FETCH, val);

        return editor.commit();
    }

    public static Boolean getIsProvisionalTokenFetched(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_FETCH, 0);

        return sharedPreferences.getBoolean(PROVISIONAL_TOKEN_FETCH, false);
    }

    /**
     * Uses a separate file from the fetched flag, so the two can be set and read independently.
     */
    public static Boolean setIsProvisionalTokenAcknowledged(final Context context, final Boolean val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_ACKNOWLEDGED, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PROVISIONAL_TOKEN_ACKNOWLEDGED, val);

        return editor.commit();
    }

    public static Boolean getIsProvisionalTokenAcknowledged(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PROVISIONAL_TOKEN_ACKNOWLEDGED, 0);

        return sharedPreferences.getBoolean(PROVISIONAL_TOKEN_ACKNOWLEDGED, false);
    }

    /**
     * Returns "-1" when nothing is stored.
     */
    public static String getIfNewProf(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IF_NEW_PROF, 0);
        return sharedPreferences.getString(IF_NEW_PROF, "-1");
    }

    public static boolean setIfNewProf(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IF_NEW_PROF, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IF_NEW_PROF, type);
        return editor.commit();
    }

    /**
     * The refresh and access tokens each live in a file named after the token's key, so clearing
     * the main file does not remove them. Null when absent.
     */
    public static String getRefreshToken(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(REFRESH_TOKEN, 0);
        return sharedPreferences.getString(REFRESH_TOKEN, null);
    }

    public static boolean setRefreshToken(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(REFRESH_TOKEN, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(REFRESH_TOKEN, type);
        return editor.commit();
    }

    /**
     * Null when no access token is stored.
     */
    public static String getAccessToken(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ACCESS_TOKEN, 0);
        return sharedPreferences.getString(ACCESS_TOKEN, null);
    }

    public static boolean setAccessToken(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ACCESS_TOKEN, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ACCESS_TOKEN, type);
        return editor.commit();
    }

    /**
     * Returns "0" when nothing is stored, not null.
     */
    public static String getSecret(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECRET, 0);
        return sharedPreferences.getString(SECRET, "0");
    }

    public static boolean setSecret(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECRET, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SECRET, type);
        return editor.commit();
    }

    /**
     * Returns the string "0" until a trigger value is stored.
     */
    public static String getTokenExpiredTrigger(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TOKEN_EXPIRED_TRIGGER, 0);
        return sharedPreferences.getString(TOKEN_EXPIRED_TRIGGER, "0");
    }

    public static boolean setTokenExpiredTrigger(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TOKEN_EXPIRED_TRIGGER, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_EXPIRED_TRIGGER, type);
        return editor.commit();
    }

    /**
     * One of six media settings, each kept in a file named after its key. The wifi getters default
     * to "1" and the data getters to "0".
     */
    public static String getAudioWifiConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUDIO_WIFI_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(AUDIO_WIFI_CONNECTIVITY_CHECK, "1");
    }

    /**
     * Data default is "0", unlike the wifi default.
     */
    public static String getAudioDataConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUDIO_DATA_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(AUDIO_DATA_CONNECTIVITY_CHECK, "0");
    }

    public static String getImageWifiConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IMAGE_WIFI_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(IMAGE_WIFI_CONNECTIVITY_CHECK, "1");
    }

    public static String getImageDataConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IMAGE_DATA_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(IMAGE_DATA_CONNECTIVITY_CHECK, "0");
    }

    public static String getDocWifiConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOC_WIFI_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(DOC_WIFI_CONNECTIVITY_CHECK, "1");
    }

    public static String getDocDataConnectivityCheck(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOC_DATA_CONNECTIVITY_CHECK, 0);
        return sharedPreferences.getString(DOC_DATA_CONNECTIVITY_CHECK, "0");
    }

    /**
     * The setters for the six media settings store the string exactly as given, with no check of
     * its value.
     */
    public static boolean setAudioDataConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUDIO_DATA_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AUDIO_DATA_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    public static boolean setAudioWifiConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUDIO_WIFI_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AUDIO_WIFI_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    public static boolean setImageWifiConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IMAGE_WIFI_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IMAGE_WIFI_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    public static boolean setImageDataConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IMAGE_DATA_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IMAGE_DATA_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    public static boolean setDocWifiConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOC_WIFI_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DOC_WIFI_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    public static boolean setDocDataConnectivityCheck(final Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOC_DATA_CONNECTIVITY_CHECK, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DOC_DATA_CONNECTIVITY_CHECK, type);
        return editor.commit();
    }

    /**
     * Returns "0" when no position is stored.
     */
    public static String getItemCurrent(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ITEM_CURRENT, 0);
        return sharedPreferences.getString(ITEM_CURRENT, "0");
    }

    public static boolean setItemCurrent(final Context context, String position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ITEM_CURRENT, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ITEM_CURRENT, position);
        return editor.commit();
    }

    /**
     * Returns "0" when no profile id has been stored.
     */
    public static String getCurrentProfile(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CURRENT_PROFILE, 0);
        return sharedPreferences.getString(CURRENT_PROFILE, "0");
    }

    public static boolean setCurrentProfile(final Context context, String profileId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CURRENT_PROFILE, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CURRENT_PROFILE, profileId);
        return editor.commit();
    }

    /**
     * Keeps the stored timestamp from moving backwards. It parses the stored value (default "0")
     * and the new value as longs and refuses an older one. For example, with "100" stored, "90"
     * returns false and writes nothing, while "100" or "120" is written. Both strings must parse
     * as longs, or Long.parseLong throws NumberFormatException.
     */
    public static Boolean setGroupSortingTimestamp(final Context context, final String gid, final String timestamp) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String g = getGroupSortingTimestamp(context, gid);
        Long prev_time = Long.parseLong(g);
        Long current_time = Long.parseLong(timestamp);
        // Equal timestamps pass this test and are written again.
        if (current_time < prev_time) {
            return false;   // Don't update if timestamp is old.
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GROUP_ORDERING_TIMESTAMP_GENERIC + gid, timestamp);
        return editor.commit();
    }

    /**
     * The "0" default lets the first call to setGroupSortingTimestamp accept any non-negative
     * timestamp.
     */
    public static String getGroupSortingTimestamp(final Context context, final String gid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GROUP_ORDERING_TIMESTAMP_GENERIC + gid, "0");
    }

    /**
     * Packs two flags into one string: the first flag, a colon, then the second. For example,
     * group true and group_chat false store "1:0".
     */
    public static Boolean setIntroScreenStatus(final Context context, final Boolean group, final Boolean group_chat) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String str = "" + ((group) ? "1" : "0") + ":";
        str += (group_chat) ? "1" : "0";
        editor.putString(INTRO_SCREENS, str);
        return editor.commit();
    }


    /**
     * Returns the packed string as stored, or null before setIntroScreenStatus has run.
     */
    public static String getIntroScreenStatus(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(INTRO_SCREENS, null);
    }


    /**
     * Packs three values as mute_time:setting_type:show_notification, so 3600, 2 and 1 store
     * "3600:2:1". A null argument is written as the text null by string concatenation.
     */
    public static Boolean setGroupMuteSettings(final Context context, final String profile_id, final String gid, final Long mute_time, final Integer setting_type, final Integer show_notification) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "" + mute_time + ":" + setting_type + ":" + show_notification;
        editor.putString(GROUP_MUTE + ":" + profile_id + ":" + gid, value);
        return editor.commit();
    }

    /**
     * Stores an already packed value under the same GROUP_MUTE:profile_id:gid key, replacing what
     * the other overload wrote.
     */
    public static Boolean setGroupMuteSettings(final Context context, final String profile_id, final String gid, final String value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GROUP_MUTE + ":" + profile_id + ":" + gid, value);
        return editor.commit();
    }


    /**
     * Null when no mute settings are stored for this profile and group.
     */
    public static String getGroupMuteSettings(final Context context, final String profile_id, final String gid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GROUP_MUTE + ":" + profile_id + ":" + gid, null);
    }


    /**
     * Sets the current active group id.
     *
     * @param context
     * @param gid
     * @return
     */
    public static Boolean setActiveGid(final Context context, final String gid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // A single global slot: a new gid replaces the previous active group.
        editor.putString(CURRENT_ACTIVE_GROUP_ID, gid);
        return editor.commit();
    }

    /**
     * Returns the currently active group's gid
     *
     * @param context
     * @return
     */
    public static String getActiveGid(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Null when no group has been marked active.
        return preferences.getString(CURRENT_ACTIVE_GROUP_ID, null);
    }


    /**
     * Keyed by group id alone, so every profile sees the same count.
     */
    public static Boolean setGroupMembersCount(Context context, String group_id, Integer count) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(GROUP_MEMBERS_COUNT + ":" + group_id, count);
        return editor.commit();
    }

    public static Integer getGroupMembersCount(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns -1 when no count is stored, which keeps 0 as a real count.
        return preferences.getInt(GROUP_MEMBERS_COUNT + ":" + group_id, -1);
    }

    /**
     * The description is kept per group id only, not per profile.
     */
    public static boolean setGroupDescription(Context context, String group_id, String desc) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GROUP_DESCRIPTION + ":" + group_id, desc);
        return editor.commit();
    }

    public static String getGroupDescription(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns an empty string when no description is stored.
        return preferences.getString(GROUP_DESCRIPTION + ":" + group_id, "");
    }

    /**
     * Per-group flag. removeIsGroupPluginEnabled deletes it, so the getter falls back to false.
     */
    public static Boolean setIsGroupPluginEnabled(Context context, String group_id, Boolean is_enabled) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_GROUP_PLUGIN_ENABLED + ":" + group_id, is_enabled);
        return editor.commit();
    }

    public static Boolean removeIsGroupPluginEnabled(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(IS_GROUP_PLUGIN_ENABLED + ":" + group_id);
        return editor.commit();
    }

    public static Boolean getIsGroupPluginEnabled(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(IS_GROUP_PLUGIN_ENABLED + ":" + group_id, false);
    }

    /**
     * Picture URL per group id, shared across profiles.
     */
    public static Boolean setGroupPictureUrl(Context context, String group_id, String gpic_url) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GROUP_PIC + ":" + group_id, gpic_url);
        return editor.commit();
    }

    public static String getGroupPictureUrl(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns an empty string when no URL is stored.
        return preferences.getString(GROUP_PIC + ":" + group_id, "");
    }

    /**
     * Int member type per profile and group, under GROUP_MEMBER:profile_id:group_id.
     */
    public static Boolean setGroupMemberType(final Context context, final String profile_id, final String group_id, final Integer gm) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(GROUP_MEMBER + ":" + profile_id + ":" + group_id, gm);
        return editor.commit();
    }

    /**
     * Removes the entry, after which getGroupMemberType returns its default.
     */
    public static Boolean deleteGroupMember(final Context context, final String profile_id, final String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(GROUP_MEMBER + ":" + profile_id + ":" + group_id);
        return editor.commit();
    }

    public static int getGroupMemberType(Context context, String profile_id, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns -1 when no member type is stored for the pair.
        return preferences.getInt(GROUP_MEMBER + ":" + profile_id + ":" + group_id, -1);
    }


    /**
     * Returns the list of profiles from account
     *
     * @param context
     * @param account_id
     * @return
     */
    public static String[] getProfileListFromAccount(Context context, String account_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Reads the same PROFILE:account_id array that getProfile returns and setProfile writes.
        String profile_array_json = preferences.getString(PROFILE + ":" + account_id, null);
        /*
         This string has the following structure.
         [{"_id":"id1",...},{"_id":"id2",...}]
        */
        try {
            // Each element is a profile object, as addProfile and setProfile store it, and gives
            // its id. A parse failure is logged and gives null.
            JSONArray profileIdArray = new JSONArray(profile_array_json);
            ArrayList<String> profileIds = new ArrayList<String>();

            for (int i = 0; i < profileIdArray.length(); i++) {
                // If any element lacks _id, the call jumps to the catch, and the ids gathered so
                // far are dropped.
                profileIds.add(profileIdArray.getJSONObject(i).getString("_id"));
            }

            // The ids keep the order of the stored array.
            return profileIds.toArray(new String[profileIds.size()]);
        } catch (JSONException ex) {
            Log.e(TAG, "exception", ex);
        }
        return null;
    }

    /**
     * The role is a single global value, overwritten on each call.
     */
    public static Boolean setSignupProfileRole(Context context, String role) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SIGNUP_PROFILE_ROLE, role);
        return editor.commit();
    }

    public static String getSignupProfileRole(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(SIGNUP_PROFILE_ROLE, null);
    }

    /**
     * False until verification has been stored.
     */
    public static Boolean setIsAccountVerified(Context context, Boolean is_verified) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_ACCOUNT_VERIFIED, is_verified);
        return editor.commit();
    }

    public static Boolean getIsAccountVerified(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(IS_ACCOUNT_VERIFIED, false);
    }

    /**
     * False until a value has been stored, independent of the account-verified flag.
     */
    public static Boolean setIsPhoneNumberVerified(Context context, Boolean is_verified) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_PHONE_NUMBER_VERIFIED, is_verified);
        return editor.commit();
    }

    public static Boolean getIsPhoneNumberVerified(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(IS_PHONE_NUMBER_VERIFIED, false);
    }

    /**
     * Stored under IS_INTERESTS_TAKEN. The getter defaults to false.
     */
    public static Boolean setIsInterestTaken(Context context, boolean isTaken) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_INTERESTS_TAKEN, isTaken);
        return editor.commit();
    }

    public static Boolean getIsInterestTaken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(IS_INTERESTS_TAKEN, false);
    }

    /**
     * Stored under IS_LOGGING_IN_FIRST_TIME. The getter defaults to false, not true.
     */
    public static Boolean setIsLoggingInFirstTime(Context context, boolean isLoggedInFirstTime) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_LOGGING_IN_FIRST_TIME, isLoggedInFirstTime);
        return editor.commit();
    }

    public static Boolean getIsLoggingInFirstTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(IS_LOGGING_IN_FIRST_TIME, false);
    }

    /**
     * Decodes the ACCOUNT JSON into an Account. Each of _id, ccod, m and vrfy is required, and
     * vrfy must read as a boolean. An absent account returns null at once; a missing or unreadable
     * field is logged and also gives null.
     */
    public static Account getParsedAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String string_account = preferences.getString(ACCOUNT, null);
        if (string_account == null) {
            return null;
        }
        try {
            JSONObject account_json_object = new JSONObject(string_account);
            return new Account(account_json_object.getString("_id"), account_json_object.getString("ccod"), account_json_object.getString("m"), account_json_object.getBoolean("vrfy"));
        } catch (JSONException e) {
            Log.e(TAG, "exception", e);
        }

        return null;
    }

    /**
     * Reads only _id from the stored account JSON, so it can succeed on a record that
     * getParsedAccount rejects for another missing field.
     */
    public static String getAccountId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String string_account = preferences.getString(ACCOUNT, null);

        if (string_account == null) {
            return null;
        }

        try {
            JSONObject account_json_object = new JSONObject(string_account);
            return account_json_object.getString("_id");
        } catch (JSONException e) {
            Log.e(TAG, "exception", e);
        }

        return null;
    }


    /**
     * Returns the raw account JSON, unparsed.
     */
    public static String getAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(ACCOUNT, null);
    }

    /**
     * Stores the account JSON as given without parsing it. Field checks happen only when
     * getParsedAccount or getAccountId reads it.
     */
    public static Boolean setAccount(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCOUNT, json);
        return editor.commit();
    }


    /**
     * Tests only that an account string exists, not that it parses.
     */
    public Boolean isAccountInitialized(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(ACCOUNT, null) != null;
    }


    /**
     * True once any profile array string is stored for the account, whether or not it parses.
     */
    public static Boolean isProfileInitialized(Context context, String account_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(PROFILE + ":" + account_id, null) != null;
    }

    /**
     * Returns the raw profile array JSON, or null when none is stored.
     */
    public static String getProfile(Context context, String account_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(PROFILE + ":" + account_id, null);
    }


    /**
     * Adds a set of profiles to a pre-existing profile json.
     *
     * @param context
     * @param account_id
     * @param new_profiles_json
     * @return
     */
    synchronized public static Boolean addProfile(Context context, String account_id, String new_profiles_json) {
        // Static synchronized, so it holds the SharedPref class lock and runs one at a time with
        // addGroup. The other read-modify-write methods here do not take that lock.
        String previous_profile_json = getProfile(context, account_id);
        try {
            // The stored array is kept as raw JSON, so existing entries are written back exactly
            // as stored. Only the new profiles pass through Profile.toJSON.
            JSONArray previous_profile_json_array = new JSONArray(previous_profile_json);
            Profile[] previous_profiles = Profile.arrayFromJson(previous_profile_json);
            Profile[] new_profiles = Profile.arrayFromJson(new_profiles_json);

            // The ids are collected once, from the stored profiles only, so the filter below does
            // not compare incoming profiles with each other.
            ArrayList<String> previous_profile_ids = new ArrayList<>();
            for (Profile p : previous_profiles) {
                previous_profile_ids.add(p.getId());
            }

            for (Profile p : new_profiles) {
                // For example, stored ids a,b with incoming b,c leave a,b,c: b is skipped and c is
                // appended at the end.
                if (!previous_profile_ids.contains(p.getId())) {
                    previous_profile_json_array.put(new JSONObject(p.toJSON()));
                }
            }

            // Returns the commit result. A JSON failure anywhere above is logged and returns
            // false, with nothing written.
            return setProfile(context, account_id, previous_profile_json_array.toString());
        } catch (JSONException e) {
            Log.e(TAG, "error", e);
        }

        return false;
    }


    /**
     * Returns false without writing when Profile.arrayToJson gives null.
     */
    public static Boolean setProfile(Context context, String account_id, Profile[] profiles) {
        String json = Profile.arrayToJson(profiles);
        if (json == null) {
            return false;
        }
        return setProfile(context, account_id, json);
    }

    /**
     * Replaces the whole profile array for the account. Every profile edit in this class ends in
     * this call.
     */
    public static Boolean setProfile(Context context, String account_id, String json) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PROFILE + ":" + account_id, json);
        return editor.commit();
    }

    /**
     * Builds the full map, with groups and notification data for every profile, just to return one
     * entry. Because that map is never null, an unknown id simply gives null.
     */
    public static Profile getParsedProfileById(Context context, String account_id, String profile_id) {
        return getParsedProfilesMap(context, account_id).get(profile_id);
    }

    /**
     * Parses all profiles, including their groups, and returns the picture of the first one whose
     * id equals profile_id. Returns null when nothing is stored, parsing fails or no id matches.
     */
    public static String getProfilePic(Context context, String account_id, String profile_id) {
        Profile[] parsedProfiles = getParsedProfiles(context, account_id);
        if (parsedProfiles == null) {
            return null;
        }
        Boolean is_profile_found = false;
        for (int i = 0; i < parsedProfiles.length; i++) {
            if (parsedProfiles[i].getId().equals(profile_id)) {
                return parsedProfiles[i].getPic();
            }
        }

        return null;
    }

    /**
     * Sets the picture on every profile whose id matches, then rewrites the whole array. Returns
     * false, writing nothing, when no list is stored or no id matches.
     */
    public static Boolean updateProfilePic(Context context, String account_id, String profile_id, String ppic) {
        Profile[] parsedProfiles = getParsedProfiles(context, account_id);
        if (parsedProfiles == null) {
            return false;
        }
        Boolean is_profile_found = false;
        for (int i = 0; i < parsedProfiles.length; i++) {
            if (parsedProfiles[i].getId().equals(profile_id)) {
                parsedProfiles[i].setPic(ppic);
                is_profile_found = true;
            }
        }

        if (!is_profile_found) {
            return false;
        }

        // Serialized from the parsed objects, not from the raw stored JSON, so the result is
        // whatever Profile.arrayToJson writes for each of them.
        String new_profile_json = Profile.arrayToJson(parsedProfiles);
        return setProfile(context, account_id, new_profile_json);
    }

    /**
     * Rebuilds the list without the entries matching profile_id, keeping the others in order.
     * Every matching entry is dropped. Returns false with no write when nothing matched or no list
     * is stored.
     */
    public static Boolean deleteProfile(Context context, String account_id, String profile_id) {
        Profile[] parsedProfiles = getParsedProfiles(context, account_id);
        if (parsedProfiles == null) {
            return false;
        }
        ArrayList<Profile> updatedProfiles = new ArrayList<>();
        Boolean is_profile_found = false;
        for (int i = 0; i < parsedProfiles.length; i++) {
            if (parsedProfiles[i].getId().equals(profile_id)) {
                is_profile_found = true;
            } else {
                updatedProfiles.add(parsedProfiles[i]);
            }
        }

        if (!is_profile_found) {
            return false;
        }

        String new_profile_json = Profile.arrayToJson(updatedProfiles.toArray(new Profile[updatedProfiles.size()]));
        return setProfile(context, account_id, new_profile_json);
    }

    /**
     * Parses PROFILE:account_id into Profile objects and attaches each profile's groups, with
     * their notification fields, read from that profile's GROUP key. A profile with no stored
     * group list keeps whatever groups Profile.arrayFromJson gave it. Returns null when nothing is
     * stored or the JSON fails to parse.
     */
    public static Profile[] getParsedProfiles(Context context, String account_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String profile_json = preferences.getString(PROFILE + ":" + account_id, null);
        if (profile_json == null) {
            return null;
        }
        try {
            Profile[] profiles = Profile.arrayFromJson(profile_json);
            for (Profile p : profiles) {
                // Each profile costs one group-list read plus one notification read per group, so
                // the work grows with profiles times groups.
                Group[] g = getParsedGroupsAlongWithTinyGroups(context, p.getId());
                if (g != null) {
                    p.setGroups(g);
                }
            }
            return profiles;
        } catch (JSONException ex) {
            Log.e(TAG, "exception", ex);
        }
        return null;
    }

    /**
     * Generates a mapping of {@link Profile Profile.id} to the {@link Profile} objects for an {@link Account}
     *
     * @param context
     * @param account_id
     * @return
     */
    public static HashMap<String, Profile> getParsedProfilesMap(Context context, String account_id) {
        // Same assembly as getParsedProfiles, but keyed by profile id. It returns an empty map,
        // never null, when nothing is stored or parsing fails.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String profile_json = preferences.getString(PROFILE + ":" + account_id, null);

        HashMap<String, Profile> profile_map = new HashMap<>();

        if (profile_json == null) {
            return profile_map;
        }
        try {
            Profile[] profiles = Profile.arrayFromJson(profile_json);
            for (Profile p : profiles) {
                Group[] g = getParsedGroupsAlongWithTinyGroups(context, p.getId());
                if (g != null) {
                    p.setGroups(g);
                }
                // Profiles that share an id collapse to the last one in the array.
                profile_map.put(p.getId(), p);
            }
            return profile_map;
        } catch (JSONException ex) {
            Log.e(TAG, "exception", ex);
        }
        return profile_map;
    }

    /**
     * True once any group list string is stored for the profile.
     */
    public static Boolean isGroupInitialized(Context context, String profile_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GROUP + ":" + profile_id, null) != null;
    }

    /**
     * Returns the raw group array JSON for the profile, or null.
     */
    public static String getGroup(Context context, String profile_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GROUP + ":" + profile_id, null);
    }

    /**
     * Returns the first group whose id equals group_id, without the notification overlay. An
     * absent list, no match or a parse error all give null, and the parse error is not logged.
     */
    public static Group getSpecificGroup(Context context, String profile_id, String group_id) {
        try {
            String profile_group_json = getGroup(context, profile_id);
            if (profile_group_json != null) {
                Group[] groups_array = Group.arrayFromJson(profile_group_json);
                for (int i = 0; i < groups_array.length; i++) {
                    if (groups_array[i].getId().equals(group_id)) {
                        return groups_array[i];
                    }
                }
            }
        } catch (JSONException e) {

        }
        return null;
    }


    /**
     * Parses the profile's group list and overwrites each group's last message, time and pending
     * count with its GROUP_NOTIF record. A group with no record gets "", "" and 0 from
     * getGroupNotifObject. Returns null when no list is stored or it fails to parse.
     */
    public static Group[] getParsedGroupsAlongWithTinyGroups(Context context, String profile_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String group_json = preferences.getString(GROUP + ":" + profile_id, null);
        if (group_json == null) {
            return null;
        }
        try {
            Group[] groups = Group.arrayFromJson(group_json);
            for (int i = 0; i < groups.length; i++) {
                // One preference read per group, keyed GROUP_NOTIF:profile_id:gid.
                Group is_tinyGroupAvailable = getGroupNotifObject(context,profile_id,groups[i].getId());
                groups[i].setLastMessage(is_tinyGroupAvailable.getLastMessage());
                groups[i].setLastMessageTime(is_tinyGroupAvailable.getLastMessageTime());
                groups[i].setPendingNotificationCount(is_tinyGroupAvailable.getPendingNotificationCount());
            }
            return groups;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Get updated group data for all groups. Could be used instead of {@link #getParsedGroupsOnly(Context, String) getParsedGroupsOnly} to fetch the latest data on all the groups
     * <p>
     * This method retrieves the tiny data from sharedpreferences for all the groups keys passed as parameters
     *
     * @param context    Context object
     * @param profile_id the profile id
     * @param gids       the group ids in the shared pref
     * @return
     */
    public static Group[] getUpdatedGroups(Context context, String profile_id, String[] gids) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // The stored list must exist for the call to proceed, but it is never parsed. The result
        // is built from the notification records alone.
        String group_json = preferences.getString(GROUP + ":" + profile_id, null);
        if (group_json == null) {
            return null;
        }
        Map<String, Group> groupMap = new ArrayMap<>();
        // The output matches gids one to one and in order. For example, gids {a,b} give two groups
        // with ids a and b even if b has no record; b then carries "", "" and 0.
        Group[] groups = new Group[gids.length];
        for (int i = 0; i < gids.length; i++) {
            String gid = gids[i];
            Group is_tinyGroupAvailable = getGroupNotifObject(context, profile_id, gid);
            // The id is set explicitly because a notification record holds only message, time and
            // count.
            is_tinyGroupAvailable.setId(gid);
            groups[i] = is_tinyGroupAvailable;
        }
        return groups;
    }

    /**
     * Finds the group whose id equals gid, compared with contentEquals, and lays its notification
     * record over it, as the full-list reader does for every group. Returns null when no list is
     * stored, no group matches or parsing fails.
     */
    public static Group getParsedGroupAlongwithTinyGroup(Context context, String profile_id, String gid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String group_json = preferences.getString(GROUP + ":" + profile_id, null);
        if (group_json == null) {
            return null;
        }
        try {
            Group[] groups = Group.arrayFromJson(group_json);
            for (int i = 0; i < groups.length; i++) {
                if (groups[i].getId().contentEquals(gid)) {
                    Group is_tinyGroupAvailable = getGroupNotifObject(context, profile_id, gid);
                    groups[i].setLastMessage(is_tinyGroupAvailable.getLastMessage());
                    groups[i].setLastMessageTime(is_tinyGroupAvailable.getLastMessageTime());
                    groups[i].setPendingNotificationCount(is_tinyGroupAvailable.getPendingNotificationCount());
                    return groups[i];
                }
            }
        } catch (JSONException EX) {
            EX.printStackTrace();
        }
        return null;
    }


    /**
     * Parses the group list without the notification overlay. The list editors below read through
     * this method, so what they write back comes from the stored list alone.
     */
    public static Group[] getParsedGroupsOnly(Context context, String profile_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        String group_json = preferences.getString(GROUP + ":" + profile_id, null);
        if (group_json == null) {
            return null;
        }
        try {
            return Group.arrayFromJson(group_json);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Adds the group json to the profiles shared preference
     *
     * @param context
     * @param profile_id
     * @param group_json
     * @param duplicacy_check
     * @return
     */
    synchronized public static Boolean addGroup(Context context, String profile_id, String group_json, Boolean duplicacy_check) {
        // Static synchronized like addProfile, so two add calls cannot interleave their read and
        // write of the list. JSON that Group.fromJson cannot turn into a group returns false with
        // no write.
        Group incoming_group = Group.fromJson(group_json);
        if (incoming_group == null) {
            return false;
        }
        Group[] group_list = getParsedGroupsOnly(context, profile_id);
        ArrayList<Group> result = new ArrayList<>();
        if (group_list != null) {
            // With no stored list, a fresh list is started, so the first add creates the key.
            result = new ArrayList<>(Arrays.asList(group_list));
        }
        ArrayList<String> gids = new ArrayList<>();
        for (Group g : result) {
            gids.add(g.getId());
        }
        // With the check on, a gid already present returns false and writes nothing. With it off,
        // the group is appended even if its id repeats.
        if (duplicacy_check && gids.contains(incoming_group.getId())) {
            return false;
        }
        // New groups go to the end, and the rest keep their stored order.
        result.add(incoming_group);
        String json = Group.toJSON(result.toArray(new Group[result.size()]));
        return setGroups(context, profile_id, json);
    }

    /**
     * This setter modifies the corresponding group list json in the shared preference
     *
     * @param context         Context object to access the shared preference
     * @param profile_id      the profile id
     * @param group_array_json the entire group list json
     * @return returns if json update worked.
     */
    public static Boolean setGroups(Context context, String profile_id, String group_array_json) {
        // Overwrites the whole list in one commit. addGroup, deleteGroup and setGroupType all
        // finish here.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GROUP + ":" + profile_id, group_array_json);
        return editor.commit();
    }

    /**
     * Returns null when no list is stored, false when gid is not in it, and otherwise the commit
     * result of writing the list without it. Every entry with that id is dropped, and the rest
     * keep their order.
     */
    public static Boolean deleteGroup(Context context, String profile_id, String gid) {
        Group[] group_list = getParsedGroupsOnly(context, profile_id);
        if (group_list == null) {
            return null;
        }
        ArrayList<Group> groups = new ArrayList<>(Arrays.asList(group_list));
        ArrayList<Group> remaining_groups = new ArrayList<>();
        int flag = 0; //0 means group not found otherwise found.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId().contentEquals(gid)) {
                flag = 1;
            }
            if (!groups.get(i).getId().contentEquals(gid)) {
                remaining_groups.add(groups.get(i));
            }
        }
        if (flag == 0) {
            return false;
        }
        String json = Group.toJSON(remaining_groups.toArray(new Group[remaining_groups.size()]));
        return setGroups(context, profile_id, json);
    }


    /**
     * Returns the group type of the first group whose id matches. Returns null when no list is
     * stored or no group matches.
     */
    public static Boolean getGroupType(Context context, String profile_id, String gid) {
        Group[] group_list = getParsedGroupsOnly(context, profile_id);
        if (group_list == null) {
            return null;
        }
        ArrayList<Group> groups = new ArrayList<>(Arrays.asList(group_list));
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId().contentEquals(gid)) {
                return groups.get(i).getGroupType();
            }
        }
        return null;
    }


    /**
     * Sets the type on every matching group, then writes the list back whether or not a match was
     * found. Returns null only when no list is stored.
     */
    public static Boolean setGroupType(Context context, String profile_id, String gid, Boolean group_type) {
        Group[] group_list = getParsedGroupsOnly(context, profile_id);
        if (group_list == null) {
            return null;
        }
        ArrayList<Group> groups = new ArrayList<>(Arrays.asList(group_list));
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId().contentEquals(gid)) {
                groups.get(i).setGroupType(group_type);
            }
        }
        String json = Group.toJSON(groups.toArray(new Group[groups.size()]));
        return setGroups(context, profile_id, json);
    }

    /**
     * Returns the raw notification record under GROUP_NOTIF:profile_id:gid, or null.
     */
    public static String getGroupNotifJson(Context context, String profile_id, String gid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GROUP_NOTIF + ":" + profile_id + ":" + gid, null);
    }


    /**
     * With no record, returns a fresh Group holding "", "" and 0. With a record, the Group built
     * by Group.fromTinyJSON replaces those defaults entirely.
     */
    public static Group getGroupNotifObject(Context context, String profile_id, String gid) {
        String json = getGroupNotifJson(context, profile_id, gid);
        Group result_group = new Group();
        result_group.setLastMessage("");
        result_group.setLastMessageTime("");
        result_group.setPendingNotificationCount(0);
        if (json == null) {
            return result_group;
        }
        result_group = Group.fromTinyJSON(json);
        return result_group;
    }


    /**
     * Serializes the three fields with Group.toTinyJSON and replaces the record for that profile
     * and group. Every change to a notification record in this class goes through here.
     */
    public static Boolean setGroupNotifs(Context context, String profile_id, String gid, String last_message, String last_time, Integer notif_count) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String group_json = Group.toTinyJSON(last_message, last_time, notif_count);
        editor.putString(GROUP_NOTIF + ":" + profile_id + ":" + gid, group_json);
        return editor.commit();
    }

    /**
     * Keeps the stored message and time and replaces only the count. For example, a record with
     * count 4 given 0 keeps its text and stores 0. With no record, the message and time are
     * written as empty strings.
     */
    public static Boolean updateGroupNotifCount(Context context, String profile_id, String gid, Integer count) {
        String json = getGroupNotifJson(context, profile_id, gid);
        Group group_obj = getGroupNotifObject(context, profile_id, gid);
        group_obj.setPendingNotificationCount(count);
        return setGroupNotifs(context, profile_id, gid, group_obj.getLastMessage(), group_obj.getLastMessageTime(), group_obj.getPendingNotificationCount());
    }


    /**
     * Updates a group's notification record from a chat message. The message summary and formatted
     * time always replace the stored ones, while the pending count is kept or raised by one.
     */
    public static Boolean setGroupParamsAndIncrementNotifCount(Context context, GroupChat gc, String linked_profile_id, Boolean is_increment_notif) {
        String gid = gc.getGroupId();
        String last_message = gc.summarizeMessage();

        String last_time = gc.getFormattedTime();

        // The record is looked up under linked_profile_id, which the caller supplies.
        String json = getGroupNotifJson(context, linked_profile_id, gid);
        Group group_obj = new Group();
        group_obj.setLastMessage("");
        group_obj.setLastMessageTime("");
        group_obj.setPendingNotificationCount(0);

        if (json != null) {
            //There is a pre-existing notif json.
            group_obj = Group.fromTinyJSON(json);
        }
        group_obj.setLastMessage(last_message);
        group_obj.setLastMessageTime(last_time);
        Integer count = group_obj.getPendingNotificationCount();
        // For example, a stored count of 2 becomes 3 when is_increment_notif is true and stays 2
        // when it is false. With no record the count starts at 0, so a first incremented message
        // stores 1.
        if (is_increment_notif) {
            count += 1;
        }

        return setGroupNotifs(context, linked_profile_id, gid, last_message, last_time, count);
    }

    /**
     * Allows to change fetch more messages state.
     *
     * @param context
     * @param group_id
     * @param fetch_state
     * @return returns if the value was successfully set.
     */
    public static boolean setFetchUpdate(Context context, String group_id, int fetch_state) {
        // Per-group int under FETCH_MORE_MESSGAGE:group_id, shared by all profiles.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(FETCH_MORE_MESSGAGE + ":" + group_id, fetch_state);
        return editor.commit();
    }


    /**
     * Fetches the updated load messages state from shared preference for a particular group
     *
     * @param context
     * @param group_id
     * @return
     */
    public static int getFetchUpdate(Context context, String group_id) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        // Returns 0 when no state has been stored for the group.
        return preferences.getInt(FETCH_MORE_MESSGAGE + ":" + group_id, 0);
    }

    /**
     * Returns true until a value has been stored.
     */
    public static Boolean getAreGooglePlayServiceAvailable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(GOOGLE_PLAY_SERVICE_FRAMEWORK, true);
    }

    public static Boolean setAreGooglePlayServiceAvailable(Context context, Boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(GOOGLE_PLAY_SERVICE_FRAMEWORK, val);
        return editor.commit();
    }

    /**
     * Null until a token has been stored.
     */
    public static String getGcmToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(GCM_TOKEN, null);
    }

    public static Boolean setGcmToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GCM_TOKEN, token);
        return editor.commit();
    }

    /**
     * One of two independent linked flags, the other kept under IS_GCM_AID_LINKED. Each defaults
     * to false.
     */
    public static Boolean getGcmTokenAndAidLinkedAmazon(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        Boolean if_gcm_aid_linked = preferences.getBoolean(IS_GCM_AID_LINKED_AMAZON, false);

        return if_gcm_aid_linked;
    }

    public static Boolean setGcmTokenAndAidLinkedAmazon(Context context, Boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_GCM_AID_LINKED_AMAZON, val);
        return editor.commit();
    }

    public static Boolean getGcmTokenAndAidLinked(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        Boolean if_gcm_aid_linked = preferences.getBoolean(IS_GCM_AID_LINKED, false);

        return if_gcm_aid_linked;
    }

    public static Boolean setGcmTokenAndAidLinked(Context context, Boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_GCM_AID_LINKED, val);
        return editor.commit();
    }

    /**
     * Last receive time as a long. The getter returns 0 before the first write.
     */
    public static Boolean setlastGcmTime(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_GCM_TIME, time);
        return editor.commit();
    }

    public static long getlastGcmTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getLong(LAST_GCM_TIME, 0);
    }


    /**
     * A single slot. removeDeepGroupCode clears it, after which getDeepGroupCode returns null.
     */
    public static boolean setDeepGroupCode(Context context, String groupCode) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DEEP_GROUP_CODE, groupCode);
        return editor.commit();
    }


    public static boolean removeDeepGroupCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(DEEP_GROUP_CODE);
        return editor.commit();
    }


    public static String getDeepGroupCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(DEEP_GROUP_CODE, null);
    }


    /**
     * Keyed by group alone, as POPUP_WINDOW plus groupId with no separator, and stores
     * popupId:frequency. For example, popup p1, group g1 and frequency 3 store "p1:3" under
     * pop_up_windowg1. A new call for the same group replaces the old entry.
     */
    public static boolean setPopUpWindow(Context context, String popupId, String groupId, int frequency) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(POPUP_WINDOW + groupId, popupId + ":" + frequency);
        return editor.commit();
    }

    public static boolean removePopUpWindow(Context context, String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(POPUP_WINDOW + groupId);
        return editor.commit();
    }

    public static String getPopUpWindow(Context context, String groupId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(POPUP_WINDOW + groupId, null);
    }

    /**
     * Caches popup JSON by popup id, under the literal prefix pop_up_windowCache followed directly
     * by popId. removePopUpWindow does not touch this cache.
     */
    public static boolean setPopUpWindowCache(Context context, String popId, String json) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("pop_up_windowCache" + popId, json);
        return editor.commit();
    }

    public static boolean removePopUpWindowCache(Context context, String popId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("pop_up_windowCache" + popId);
        return editor.commit();
    }

    public static String getPopUpWindowCache(Context context, String popId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString("pop_up_windowCache" + popId, null);
    }

    /**
     * All three values go into one editor and are written by a single commit.
     */
    public static Boolean setEncodeVideoDetails(Context context, String outpath, String key, String storeUri) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(VIDEO_ENCODE_OUTPATH, outpath);
        editor.putString(VIDEO_ENCODE_STORE_PATH, storeUri);
        editor.putString(VIDEO_ENCODE_KEY, key);
        return editor.commit();
    }

    /**
     * Each of the three encode getters returns an empty string when nothing is stored.
     */
    public static String getVideoEncodeStorePath(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(VIDEO_ENCODE_STORE_PATH, "");
    }

    public static String getVideoEncodeOutpath(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(VIDEO_ENCODE_OUTPATH, "");
    }

    public static String getVideoEncodeKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(VIDEO_ENCODE_KEY, "");
    }

    /**
     * The resolution is stored as a string. The getter returns an empty string when it is unset.
     */
    public static Boolean setVideoDownloadResolution(Context context, String downRes) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(VIDEO_DOWNLOAD_RESOLUTION, downRes);
        return editor.commit();
    }

    public static String getVideoDownloadResoltion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(VIDEO_DOWNLOAD_RESOLUTION, "");
    }

    /**
     * The getter defaults to true, so autoplay is on until false is stored.
     */
    public static Boolean setLiveVideoAutoplay(Context context, boolean autoplay) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(LIVE_VIDEO_AUTOPLAY, autoplay);
        return editor.commit();
    }

    public static boolean isLiveVideoAutoplay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(LIVE_VIDEO_AUTOPLAY, true);
    }
    /**
     * The whole watched-status document is kept as one JSON string. The getter returns an empty
     * string before the first write.
     */
    public static Boolean setLiveVideoWatchedStatusJSON(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LIVE_VIDEO_WATCHED_STATUS, json);
        return editor.commit();
    }

    public static String getLiveVideoWatchedStatusJSON(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(LIVE_VIDEO_WATCHED_STATUS, "");
    }



    /**
     * Returns true until a value has been stored.
     */
    public static boolean isNewOnboardingEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getBoolean(NEW_ONBOARDING_ENABLED, true);
    }

    public static Boolean setNewOnboardingEnabled(Context context, boolean state) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NEW_ONBOARDING_ENABLED, state);
        return editor.commit();
    }


    /**
     * Kept in the SIGN_OUT_HAPPENED_AND_APP_LAUNCHED_SHARED_KEY file, so clearFullSharedPreference
     * leaves it alone. The getter defaults to false.
     */
    public static Boolean setSignOutAndAppLaunched(Context context, boolean signOut) {
        SharedPreferences preferences = context.getSharedPreferences(SIGN_OUT_HAPPENED_AND_APP_LAUNCHED_SHARED_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SIGN_OUT_HAPPENED_AND_APP_LAUNCHED, signOut);
        return editor.commit();
    }

    public static boolean isSignOutAndAppLaunched(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SIGN_OUT_HAPPENED_AND_APP_LAUNCHED_SHARED_KEY, 0);
        return preferences.getBoolean(SIGN_OUT_HAPPENED_AND_APP_LAUNCHED, false);
    }

    /**
     * Per-profile cache stored under MY_COURSES_DATA followed directly by profileId, for example
     * my_courses_datap1. The fetch time uses its own prefix in the same way.
     */
    public static Boolean setMyCoursesData(Context context, String data, String profileId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MY_COURSES_DATA + profileId, data);
        return editor.commit();
    }

    public static String getMyCoursesData(Context context, String profileId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(MY_COURSES_DATA + profileId, "");
    }

    /**
     * The time is stored as a string in whatever form the caller passes. The getter returns an
     * empty string before any write.
     */
    public static Boolean setMyCoursesDataFetchTime(Context context, String data, String profileId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MY_COURSES_DATA_FETCH_TIME+profileId, data);
        return editor.commit();
    }

    public static String getMyCoursesDataFetchTime(Context context, String profileId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(MY_COURSES_DATA_FETCH_TIME+profileId, "");
    }

    /**
     * Global slot with no profile in the key. The getter returns an empty string when it is unset.
     */
    public static Boolean setResumeCoursesData(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RESUME_COURSES_DATA, data);
        return editor.commit();
    }

    public static String getResumeCoursesData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(RESUME_COURSES_DATA, "");
    }

    public static Boolean setResumeCoursesDataFetchTime(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RESUME_COURSES_DATA_FETCH_TIME, data);
        return editor.commit();
    }

    public static String getResumeCoursesDataFetchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(RESUME_COURSES_DATA_FETCH_TIME, "");
    }


    /**
     * Explore data and its fetch time are single keys. Both getters return an empty string when
     * unset.
     */
    public static Boolean setExploreData(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EXPLORE_DATA, data);
        return editor.commit();
    }

    public static String getExploreData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(EXPLORE_DATA, "");
    }

    public static Boolean setExploreDataFetchTime(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EXPLORE_DATA_FETCH_TIME, data);
        return editor.commit();
    }

    public static String getExploreDataFetchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(EXPLORE_DATA_FETCH_TIME, "");
    }



    /**
     * The V2 data and its fetch time use separate keys, so both versions can be held at the same
     * time.
     */
    public static Boolean setExploreDataV2(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EXPLORE_DATA_V2, data);
        return editor.commit();
    }

    public static String getExploreDataV2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(EXPLORE_DATA_V2, "");
    }

    public static Boolean setExploreDataFetchTimeV2(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EXPLORE_DATA_FETCH_TIME_V2, data);
        return editor.commit();
    }

    public static String getExploreDataFetchTimeV2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(EXPLORE_DATA_FETCH_TIME_V2, "");
    }



    /**
     * A single string slot. The getter returns an empty string when it is unset.
     */
    public static Boolean setExploreNewIntent(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EXPLORE_NEW_INTENT, data);
        return editor.commit();
    }

    public static String getExploreNewIntent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(EXPLORE_NEW_INTENT, "");
    }

    /**
     * The index and the tag are written in one commit, so they are stored as a pair.
     */
    public static Boolean setNavRememberVisit(Context context, int index, String tag) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(NAV_REMEMBER_VISIT, index);
        editor.putString(NAV_REMEMBER_VISIT_TAG, tag);
        return editor.commit();
    }

    /**
     * Returns a one-entry map from index to tag. With nothing stored, this is 2 mapped to
     * my_courses.
     */
    public static Map<Integer, String> getNavRememberVisit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        Map<Integer, String> indexTagCombined = new HashMap<Integer, String>();
        indexTagCombined.put(preferences.getInt(NAV_REMEMBER_VISIT, 2), preferences.getString(NAV_REMEMBER_VISIT_TAG, "my_courses"));
        return indexTagCombined;
    }

    /**
     * The key joins UPLOAD_MASK_URL, profileId, groupId and callingType with dashes, so p1, g1 and
     * 3 give upload_mask_url-p1-g1-3. The arguments come as groupId then profileId, the reverse of
     * their order in the key.
     */
    public static boolean setUploadMaskUrl(Context context, String groupId, String profileId, int callingType, String maskUrl) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UPLOAD_MASK_URL + "-" + profileId + "-" + groupId + "-" + callingType, maskUrl);
        return editor.commit();
    }

    public static boolean removeUploadMaskUrl(Context context, String groupId, String profileId, int callingType) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(UPLOAD_MASK_URL + "-" + profileId + "-" + groupId + "-" + callingType);
        return editor.commit();
    }

    /**
     * Null when no mask URL is stored for this profile, group and calling type.
     */
    public static String getUploadMaskUrl(Context context, String groupId, String profileId, int callingType) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_KEY, 0);
        return preferences.getString(UPLOAD_MASK_URL + "-" + profileId + "-" + groupId + "-" + callingType, null);
    }

}
