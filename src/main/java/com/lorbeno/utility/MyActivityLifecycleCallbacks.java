package com.lorbeno.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities so background code (the socket helper) can tell whether any screen
 * of the app is visible. It must be registered with Application.registerActivityLifecycleCallbacks;
 * until then isApplicationInForeground reports false.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static int sStartedActivities = 0;

    public static synchronized boolean isApplicationInForeground() {
        return sStartedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (MyActivityLifecycleCallbacks.class) {
            sStartedActivities++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (MyActivityLifecycleCallbacks.class) {
            if (sStartedActivities > 0) {
                sStartedActivities--;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
