package com.lorbeno.push;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.analytics.GoogleAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen views and events reach Firebase Analytics' measurement service (declared in the
 * manifest) under their own names and are stored by it for upload.
 */
public class AnalyticsTest extends AppTestBase {

    /** The measurement service's own store of the events it has taken. */
    private static final String MEASUREMENT_DB = "google_app_measurement.db";
    /** The name under which the service stores a screen view. */
    private static final String SCREEN_VIEW = "_vs";

    @Test
    public void eventsAndScreenViewsAreLoggedUnderTheirNames() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        GoogleAnalytics.trackMuteGroup(activity);
        GoogleAnalytics.trackUnMuteGroup(activity);
        Lorbeno.getInstance().trackScreenView("course_page", activity);

        List<String> events = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 60_000;
                System.currentTimeMillis() < end && !(find(events, "unMuteGroup") && find(events, SCREEN_VIEW, "course_page")); ) {
            settle(200);
            events = recorded(activity);
        }
        assertTrue(events.toString(), find(events, "muteGroup"));
        assertTrue(events.toString(), find(events, "unMuteGroup", SplashScreenActivity.class.getName()));
        assertTrue(events.toString(), find(events, SCREEN_VIEW, "course_page"));
    }

    /** Whether an event of that name was stored, with each of the texts among its parameters. */
    private static boolean find(List<String> events, String name, String... params) {
        for (String event : events) {
            boolean match = event.startsWith(name + "\n");
            for (String param : params) {
                match &= event.contains(param);
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /** The stored events, each as its name, a line break and its parameters' bytes as text. */
    private static List<String> recorded(Context context) {
        List<String> events = new ArrayList<>();
        File db = context.getDatabasePath(MEASUREMENT_DB);
        if (!db.exists()) {
            return events;
        }
        SQLiteDatabase store = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = store.rawQuery("SELECT name, data FROM raw_events ORDER BY rowid", null)) {
            while (rows.moveToNext()) {
                events.add(rows.getString(0) + "\n" + new String(rows.getBlob(1), StandardCharsets.ISO_8859_1));
            }
        } finally {
            store.close();
        }
        return events;
    }
}
