package com.lorbeno.utility;

import android.util.Log;

import com.lorbeno.BuildConfig;
import com.lorbeno.Lorbeno;

/**
 * App-wide logger. Errors and warnings always go to logcat. Debug, verbose and info lines are
 * written only in debug builds or, after setUp, for the accounts Lorbeno flags for debugging.
 * getInstance works before setUp; the level is then the build's default.
 */
public class CustomLog {

    private static CustomLog sInstance;

    private final String mAccountId;
    private final int mMinLevel;

    private CustomLog(String accountId) {
        mAccountId = accountId;
        boolean verbose = BuildConfig.DEBUG
                || (accountId != null && Lorbeno.isDebuggingAccountID(accountId));
        mMinLevel = verbose ? Log.VERBOSE : Log.WARN;
    }

    /**
     * Called on app start with the signed-in account id (null before sign-in).
     */
    public static synchronized void setUp(String accountId) {
        sInstance = new CustomLog(accountId);
    }

    public static synchronized CustomLog getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLog(null);
        }
        return sInstance;
    }

    public static String getStackTraceString(Exception e) {
        return Log.getStackTraceString(e);
    }

    public String getAccountId() {
        return mAccountId;
    }

    public boolean isLoggable(int level) {
        return level >= mMinLevel;
    }

    public void v(String tag, String message) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, String.valueOf(message));
    }

    public void d(String tag, String message) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, String.valueOf(message));
    }

    public void i(String tag, String message) {
        if (isLoggable(Log.INFO)) Log.i(tag, String.valueOf(message));
    }

    public void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
