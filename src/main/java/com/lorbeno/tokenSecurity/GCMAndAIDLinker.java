/*
 * Decides whether the stored GCM token can be linked to the account, or whether a socket can be
 * disconnected, using flags kept in SharedPref. Both link checks first call checkPlayServices.
 * That call records Play services availability in SharedPref as a side effect. When the problem is
 * user-resolvable, it also shows the library's error dialog on the UI thread.
 */
package com.lorbeno.tokenSecurity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorbeno.model.SharedPref;

public class GCMAndAIDLinker {

    public static final String TAG = "GCMAndAIDLinker";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * True only when Play services are available, a GCM token is stored and the linked flag is
     * still false. Because && evaluates left to right, checkPlayServices and its side effects run
     * on every call, even when no token is stored.
     */
    public static boolean canLinkGCMAndAID(Context context) {
        return checkPlayServices(context) && SharedPref.getGcmToken(context) != null && !SharedPref.getGcmTokenAndAidLinked(context) ? true : false;
    }

    /**
     * Same test as canLinkGCMAndAID but against a separate linked flag, so the two link states are
     * tracked independently.
     */
    public static boolean canLinkGCMAndAIDForAmazon(Context context) {
        return checkPlayServices(context) && SharedPref.getGcmToken(context) != null && !SharedPref.getGcmTokenAndAidLinkedAmazon(context) ? true : false;
    }

    /**
     * Skips the Play services check: true once a token is stored and already marked linked, the
     * reverse of canLinkGCMAndAID's flag test.
     */
    public static boolean canDisconnectSocket(Context context) {
        return SharedPref.getGcmToken(context) != null && SharedPref.getGcmTokenAndAidLinked(context) ? true : false;
    }

    private static boolean checkPlayServices(final Context context) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {

            // Resolvable errors get a dialog and unresolvable ones only a log line; both branches
            // store false and return false.
            if (googleAPI.isUserResolvableError(result)) {
                SharedPref.setAreGooglePlayServiceAvailable(context, false);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // show() can throw BadTokenException if the activity's window is gone
                            // by the time the runnable runs; it is only logged.
                            googleAPI.getErrorDialog((Activity) context, result,
                                    PLAY_SERVICES_RESOLUTION_REQUEST).show();
                        } catch (WindowManager.BadTokenException te) {
                            te.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                SharedPref.setAreGooglePlayServiceAvailable(context, false);
                Log.i(TAG, "This device is not supported with GCM.");
            }
            return false;
        }
        // Reached only on SUCCESS, the one case that stores true.
        SharedPref.setAreGooglePlayServiceAvailable(context, true);
        return true;
    }

}
