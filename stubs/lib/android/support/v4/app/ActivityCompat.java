/*
 * Shim for android.support.v4.app.ActivityCompat (support library, replaced by androidx):
 * PermissionHelper 1.1.0 calls checkSelfPermission, requestPermissions and
 * shouldShowRequestPermissionRationale. Static calls through this name resolve to the inherited
 * androidx methods.
 */
package android.support.v4.app;

/**
 * The androidx ActivityCompat under its support name.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
