package com.lorbeno.push;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's analytics service, as far as a test sees it: what the app hands to Firebase
 * Analytics is recorded here instead of being sent to Google.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    static final List<String> EVENTS = new ArrayList<>();
    static final List<Bundle> PARAMS = new ArrayList<>();
    static final List<String> SCREENS = new ArrayList<>();

    @Implementation
    public void logEvent(String name, Bundle params) {
        EVENTS.add(name);
        PARAMS.add(params);
    }

    @Implementation
    public void setCurrentScreen(Activity activity, String screenName, String classOverride) {
        SCREENS.add(screenName);
    }
}
