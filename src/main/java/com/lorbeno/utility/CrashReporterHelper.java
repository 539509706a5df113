package com.lorbeno.utility;

import android.content.Context;
import android.util.Log;

/**
 * Installs a process-wide uncaught-exception handler that logs the crash with its thread and then
 * hands it to the handler that was installed before (normally the platform's, which ends the
 * process). Safe to call from every screen: it installs only once. It touches nothing but logcat,
 * because Lorbeno calls it before the app instance exists.
 */
public class CrashReporterHelper implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";

    private final Thread.UncaughtExceptionHandler mPrevious;
    private final String mPackageName;

    private CrashReporterHelper(Thread.UncaughtExceptionHandler previous, String packageName) {
        mPrevious = previous;
        mPackageName = packageName;
    }

    public static synchronized void setUp(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashReporterHelper) {
            return;
        }
        String packageName = context == null ? null : context.getPackageName();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporterHelper(current, packageName));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in " + mPackageName + " on thread " + thread.getName(), throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
