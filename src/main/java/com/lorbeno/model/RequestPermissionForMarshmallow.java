/*
 * Checks and requests Android runtime permissions for a given API level and context, and reacts to
 * the result. Every request uses request code 1, and the context is cast to Activity when asking,
 * so it must be an Activity. Results reach onRequestPermissionsResult only when an Activity
 * forwards them to this object, and any denial shows a short toast. Below API level 23 nothing is
 * requested: the single-permission methods do nothing and askForAllMajorPermissions returns false.
 */
package com.lorbeno.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class RequestPermissionForMarshmallow implements ActivityCompat.OnRequestPermissionsResultCallback {

    private Context mcontext;
    /**
     * Compared with 23, the level at which runtime permission checks begin.
     */
    int mcurrentapiVersion;
    public static final int MY_PERMISSIONS_REQUEST = 1;

    //constructor
    public RequestPermissionForMarshmallow(int currentapiVersion, Context context) {
        this.mcurrentapiVersion = currentapiVersion;
        this.mcontext = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All requests share one request code, so every result is checked, whichever
        // permission was asked for.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // If request is cancelled, the result arrays are empty.
                boolean allGranted = grantResults.length > 0;
                // allGranted starts true only for a non-empty result and ANDs in each grant, so
                // one denial or a cancelled request gives false; for example, {GRANTED, DENIED}
                // ends false.
                for (int grantResult : grantResults) {
                    allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (allGranted) {
                }
                else{
                    // The same toast is shown whichever permission was refused, since the request
                    // code cannot tell them apart.
                    Toast.makeText(mcontext,"Please accept the permissions",Toast.LENGTH_SHORT).show();
                }
                return;
        }

    }


    // Returns true only when all four permissions are already granted; otherwise requests them.
    public boolean askForAllMajorPermissions() {
        // Below 23 it returns false without checking, so false alone does not mean a request is
        // pending.
        if (mcurrentapiVersion >= 23) {
            int writeStorage = mcontext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int camera = mcontext.checkSelfPermission(Manifest.permission.CAMERA);
            int recordAudio = mcontext.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int readStorage = mcontext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // If any one of the four is missing, all four are requested at once, including those
            // already held; the user's answer arrives later through the callback, so false here
            // means the permissions are not yet granted.
            if (writeStorage != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED|| recordAudio != PackageManager.PERMISSION_GRANTED
                    || readStorage != PackageManager.PERMISSION_GRANTED){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);

                return false;

            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }

    }


    /**
     * Like the single-permission methods after it, this asks only when the permission is missing
     * and returns nothing, so the outcome is visible only through the shared-code callback.
     */
    public void askForSmsPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.RECEIVE_SMS);
            if (result != PackageManager.PERMISSION_GRANTED ){

                    ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, MY_PERMISSIONS_REQUEST);

            }

        }
    }

    public void askForWriteExternalPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);

            }

        }
    }


    public void askForReadExternalPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);

            }

        }
    }


    public void askForRecordAudioPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST);

            }

        }
    }


    public void askForCameraPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.CAMERA);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);

            }

        }
    }


    /**
     * Requests READ_CONTACTS.
     */
    public void askForAccountsPermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST);

            }

        }
    }


    /**
     * Requests READ_PHONE_STATE.
     */
    public void askForPhoneStatePermission() {
        if (mcurrentapiVersion >= 23) {
            int result = mcontext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (result != PackageManager.PERMISSION_GRANTED ){

                ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);

            }

        }

    }
}
