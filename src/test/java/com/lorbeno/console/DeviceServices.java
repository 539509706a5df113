package com.lorbeno.console;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.measurement.AppMeasurementService;

import org.robolectric.Robolectric;

/**
 * The device's part for what the app has installed: the permissions its manifest asks for that a
 * device grants at install, and the measurement service of Firebase Analytics that the manifest
 * declares, bound as the system binds it (Robolectric hands a bind no service of its own).
 */
public final class DeviceServices {

    /** The install-time (normal) permissions of the app's manifest. */
    private static final String[] INSTALL_TIME = {
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.VIBRATE};

    /** The intent Firebase Analytics binds its measurement service with. */
    private static final String MEASUREMENT_START = "com.google.android.gms.measurement.START";

    private DeviceServices() {
    }

    /** Called before Firebase's default app starts, as installation comes before the app runs. */
    public static void install(Application app) {
        shadowOf(app).grantPermissions(INSTALL_TIME);
        ComponentName measurement = new ComponentName(app, AppMeasurementService.class);
        Intent bind = new Intent(MEASUREMENT_START).setComponent(measurement);
        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, measurement, service.onBind(bind));
    }
}
