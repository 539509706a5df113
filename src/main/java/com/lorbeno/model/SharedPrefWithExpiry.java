/*
 * Caches one identifier string per profile, group and plugin in the app's private shared
 * preferences, stored alongside the time it was written. The setter writes both entries. The
 * getter returns null once more than a month has passed since that time, and the remover deletes
 * both entries.
 */
package com.lorbeno.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefWithExpiry {

	public static final String TAG = "SharedPrefWithExpiry";

	private static final long ONE_MINUTE = 1 * 60 * 1000;
	/**
	 * The arithmetic stays in long because ONE_MINUTE is long: 60,000 × 60 × 24 × 30 gives
	 * 2,592,000,000 ms, which would overflow an int.
	 */
	private static final long ONE_MONTH = ONE_MINUTE * 60 * 24 * 30;
	public static final long USER_PLUG_IDENT_EXPIRY = ONE_MONTH;

	/**
	 * Joins the ids with colons, so profile "p", group "g" and plugin "x" give
	 * "usr_plg_idnt:p:g:x". makeTimeKey appends "_time" to the same text.
	 */
	private static String makeKey(String profile_id, String group_id,
			String plugin_id) {
		return "usr_plg_idnt" + ":" + profile_id + ":" + group_id + ":"
				+ plugin_id;
	}

	private static String makeTimeKey(String profile_id, String group_id,
			String plugin_id) {
		return "usr_plg_idnt" + ":" + profile_id + ":" + group_id + ":"
				+ plugin_id + "_time";
	}

	public static Boolean setUserPluginIdentifierCache(Context context,
			String profile_id, String group_id, String plugin_id,
			String identifier) {
		SharedPreferences pref = context.getSharedPreferences(
				"ECKOVATION_APP_SETTINGS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(makeKey(profile_id, group_id, plugin_id), identifier);
		editor.putLong(makeTimeKey(profile_id, group_id, plugin_id),
				System.currentTimeMillis());
		// commit() writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	public static String getUserPluginIdentifierCache(Context context,
			String profile_id, String group_id, String plugin_id) {
		SharedPreferences pref = context.getSharedPreferences(
				"ECKOVATION_APP_SETTINGS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// With no stored time the value reads as 0, so the elapsed time exceeds a month and the
		// method returns null.
		Long cachetime = pref.getLong(
				makeTimeKey(profile_id, group_id, plugin_id), 0L);
		if ((System.currentTimeMillis() - cachetime) > USER_PLUG_IDENT_EXPIRY) {
			editor.remove(makeKey(profile_id, group_id, plugin_id));
			editor.commit();
			return null;
		}
		return pref.getString(makeKey(profile_id, group_id, plugin_id), null);
	}

	public static Boolean removeUserPluginIdentifierCache(Context context,
			String profile_id, String group_id, String plugin_id) {
		SharedPreferences pref = context.getSharedPreferences(
				"ECKOVATION_APP_SETTINGS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(makeKey(profile_id, group_id, plugin_id));
		editor.remove(makeTimeKey(profile_id, group_id, plugin_id));
		return editor.commit();
	}

}
