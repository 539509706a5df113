/*
 * The androidx (jetified) stand-in of com.fastaccess.permission.base.PermissionFragmentHelper from
 * com.github.k0shk0sh:PermissionHelper:1.1.0, written from its callers and the library's public
 * behaviour. The library class takes android.support.v4.app.Fragment; this one takes the androidx
 * Fragment. Request codes, callback order and the SYSTEM_ALERT_WINDOW handling are the library's.
 * Left out: the static per-fragment variants of the checks (no caller).
 */
package com.fastaccess.permission.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fastaccess.permission.base.callback.OnActivityPermissionCallback;
import com.fastaccess.permission.base.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions from a fragment and reports the outcome to an
 * {@link OnPermissionCallback}. The fragment forwards its onRequestPermissionsResult (and, for the
 * overlay permission, onActivityResult) here.
 */
public class PermissionFragmentHelper implements OnActivityPermissionCallback {

    private static final int OVERLAY_PERMISSION_REQ_CODE = 2;
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String SYSTEM_ALERT = Manifest.permission.SYSTEM_ALERT_WINDOW;

    private final OnPermissionCallback permissionCallback;
    private final Fragment context;
    private boolean forceAccepting;

    private PermissionFragmentHelper(Fragment context, OnPermissionCallback permissionCallback) {
        this.context = context;
        this.permissionCallback = permissionCallback;
    }

    /** The fragment itself must be the callback. */
    public static PermissionFragmentHelper getInstance(Fragment context) {
        if (!(context instanceof OnPermissionCallback)) {
            throw new IllegalArgumentException("Fragment must implement (OnPermissionCallback)");
        }
        return new PermissionFragmentHelper(context, (OnPermissionCallback) context);
    }

    public static PermissionFragmentHelper getInstance(Fragment context, OnPermissionCallback callback) {
        return new PermissionFragmentHelper(context, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        if (verifyPermissions(grantResults)) {
            permissionCallback.onPermissionGranted(permissions);
            return;
        }
        String[] declined = declinedPermissions(context, permissions);
        boolean reallyDeclined = false;
        for (String permission : declined) {
            if (permission != null && !isExplanationNeeded(permission)) {
                permissionCallback.onPermissionReallyDeclined(permission);
                reallyDeclined = true;
            }
        }
        if (!reallyDeclined) {
            if (forceAccepting) {
                requestAfterExplanation(declined);
            } else {
                permissionCallback.onPermissionDeclined(declined);
            }
        }
    }

    @Override
    public void onActivityForResult(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
                if (isSystemAlertGranted()) {
                    permissionCallback.onPermissionGranted(new String[]{SYSTEM_ALERT});
                } else {
                    permissionCallback.onPermissionDeclined(new String[]{SYSTEM_ALERT});
                }
            }
        } else {
            permissionCallback.onPermissionPreGranted(SYSTEM_ALERT);
        }
    }

    /** When set, permissions declined with a rationale still to show are asked for again. */
    public PermissionFragmentHelper setForceAccepting(boolean forceAccepting) {
        this.forceAccepting = forceAccepting;
        return this;
    }

    /** Requests a single permission (String) or several (String[]). */
    public PermissionFragmentHelper request(Object permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions instanceof String) {
                handleSingle((String) permissions);
            } else if (permissions instanceof String[]) {
                handleMulti((String[]) permissions);
            } else {
                throw new IllegalArgumentException("Permissions can only be one of these types (String) or (String[])"
                        + ". given type is " + permissions.getClass().getSimpleName());
            }
        } else {
            permissionCallback.onNoPermissionNeeded();
        }
        return this;
    }

    public void requestSystemAlertPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onPermissionPreGranted(SYSTEM_ALERT);
            return;
        }
        try {
            if (!isSystemAlertGranted()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getContext().getPackageName()));
                context.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                permissionCallback.onPermissionPreGranted(SYSTEM_ALERT);
            }
        } catch (Exception ignored) {
            // as the library: no settings screen to open
        }
    }

    private void handleSingle(String permission) {
        if (!permissionExists(permission)) {
            permissionCallback.onPermissionDeclined(new String[]{permission});
        } else if (permission.equalsIgnoreCase(SYSTEM_ALERT)) {
            requestSystemAlertPermission();
        } else if (!isPermissionDeclined(permission)) {
            permissionCallback.onPermissionPreGranted(permission);
        } else if (isExplanationNeeded(permission)) {
            permissionCallback.onPermissionNeedExplanation(permission);
        } else {
            context.requestPermissions(new String[]{permission}, REQUEST_PERMISSIONS);
        }
    }

    private void handleMulti(String[] permissions) {
        List<String> declined = declinedPermissionsAsList(context, permissions);
        if (declined.isEmpty()) {
            permissionCallback.onPermissionGranted(permissions);
            return;
        }
        declined.remove(SYSTEM_ALERT);
        context.requestPermissions(declined.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /** Asks again for a permission whose rationale the caller has just shown. */
    public void requestAfterExplanation(String permissionName) {
        if (isPermissionDeclined(permissionName)) {
            context.requestPermissions(new String[]{permissionName}, REQUEST_PERMISSIONS);
        } else {
            permissionCallback.onPermissionPreGranted(permissionName);
        }
    }

    public void requestAfterExplanation(String[] permissions) {
        ArrayList<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (isPermissionDeclined(permission)) {
                toRequest.add(permission);
            } else {
                permissionCallback.onPermissionPreGranted(permission);
            }
        }
        if (!toRequest.isEmpty()) {
            context.requestPermissions(toRequest.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public boolean isPermissionDeclined(String permission) {
        return isPermissionDeclined(context, permission);
    }

    public boolean isPermissionGranted(String permission) {
        return !isPermissionDeclined(context, permission);
    }

    public boolean isExplanationNeeded(String permission) {
        return context.shouldShowRequestPermissionRationale(permission);
    }

    public boolean isPermissionPermanentlyDenied(String permission) {
        return isPermissionDeclined(permission) && !isExplanationNeeded(permission);
    }

    public boolean permissionExists(String permission) {
        return permissionExists(context, permission);
    }

    public boolean isSystemAlertGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context.getContext());
    }

    /** Opens the app's page in the system settings, where a permanently denied permission can be granted. */
    public void openSettingsScreen() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getContext().getPackageName()));
        context.startActivity(intent);
    }

    /** The permissions of the list that the manifest declares and that are not granted yet. */
    public static String[] declinedPermissions(Fragment context, String[] permissions) {
        return declinedPermissionsAsList(context, permissions).toArray(new String[0]);
    }

    public static List<String> declinedPermissionsAsList(Fragment context, String[] permissions) {
        List<String> declined = new ArrayList<>();
        for (String permission : permissions) {
            if (isPermissionDeclined(context, permission) && permissionExists(context, permission)) {
                declined.add(permission);
            }
        }
        return declined;
    }

    public static boolean isPermissionDeclined(Fragment context, String permission) {
        return ContextCompat.checkSelfPermission(context.getContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app's manifest asks for the permission. */
    public static boolean permissionExists(Fragment context, String permission) {
        try {
            Context ctx = context.getContext();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
