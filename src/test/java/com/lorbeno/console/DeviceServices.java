package com.lorbeno.console;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.google.android.gms.measurement.AppMeasurementService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The device's part for what the app has installed: the permissions its manifest asks for that a
 * device grants at install, and the measurement service of Firebase Analytics that the manifest
 * declares, bound as the system binds it (Robolectric hands a bind no service of its own). Beside
 * the app, the device has a PDF viewer and Gmail installed, and its storage reports the free space
 * of the host's disk that holds it.
 */
public final class DeviceServices {

    /** The install-time (normal) permissions of the app's manifest. */
    private static final String[] INSTALL_TIME = {
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.VIBRATE};

    /** The intent Firebase Analytics binds its measurement service with. */
    private static final String MEASUREMENT_START = "com.google.android.gms.measurement.START";

    /** The device's PDF viewer, an app of its own that views the PDFs others hand it. */
    public static final ComponentName PDF_VIEWER = new ComponentName("com.device.pdfviewer", "com.device.pdfviewer.ViewerActivity");

    /** Gmail's compose screen, which takes the mail other apps hand it. */
    public static final ComponentName GMAIL = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmailExternal");

    private DeviceServices() {
    }

    /** Called before Firebase's default app starts, as installation comes before the app runs. */
    public static void install(Application app) {
        shadowOf(app).grantPermissions(INSTALL_TIME);
        ComponentName measurement = new ComponentName(app, AppMeasurementService.class);
        Intent bind = new Intent(MEASUREMENT_START).setComponent(measurement);
        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, measurement, service.onBind(bind));

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(PDF_VIEWER);
        packages.addIntentFilterForActivity(PDF_VIEWER, filter(Intent.ACTION_VIEW, "application/pdf"));
        packages.addActivityIfNotPresent(GMAIL);
        packages.addIntentFilterForActivity(GMAIL, filter(Intent.ACTION_SEND, "*/*"));
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(GMAIL, mailto);

        // The device's storage is folders of the host's disk: StatFs reports that disk's size and free
        // space for the data partition (held in the app's files folder), the shared storage and the
        // app's folder on it.
        storage(Environment.getDataDirectory(), app.getFilesDir());
        storage(Environment.getExternalStorageDirectory(), Environment.getExternalStorageDirectory());
        storage(app.getExternalFilesDir(null), app.getExternalFilesDir(null));
    }

    /** StatFs of the path the app asks for answers with the host disk that holds that folder, in 4 KB blocks. */
    private static void storage(File asked, File held) {
        ShadowStatFs.registerStats(asked, blocks(held.getTotalSpace()), blocks(held.getFreeSpace()), blocks(held.getUsableSpace()));
    }

    /** A filter of an activity for that action on data of that MIME type, as a manifest declares it. */
    private static IntentFilter filter(String action, String type) {
        try {
            IntentFilter filter = new IntentFilter(action, type);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            return filter;
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }
}
