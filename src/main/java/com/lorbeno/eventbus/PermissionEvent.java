/*
 * Reports the result of a permission request as one of three status codes, plus an int identifying
 * the calling event. It also holds paired arrays of Android permission names and display labels.
 */
package com.lorbeno.eventbus;

import android.Manifest;

public class PermissionEvent {

    /**
     * The status codes start at 1, so the int default of 0 matches none of them.
     */
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_DECLINED = 2;
    public static final int PERMISSION_REALLY_DECLINED = 3;


    /**
     * Each permission array lines up by index with its label array; for example,
     * AUDIO_PERMISSION[1] is RECORD_AUDIO and AUDIO_PERMISSION_TEXT[1] is AUDIO. Arrays are
     * mutable even when final, so changing an element changes it for every user.
     */
    public static final String[] STORAGE_PERMISSION = {""+Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE_PERMISSION_TEXTS = {"STORAGE"};
    public static final String[] CAMERA_PERMISSION = {""+Manifest.permission.CAMERA};
    public static final String[] CAMERA_PERMISSION_TEXTS = {"CAMERA"};
    public static final String[] AUDIO_PERMISSION = {""+Manifest.permission.WRITE_EXTERNAL_STORAGE,""+Manifest.permission.RECORD_AUDIO};
    public static final String[] AUDIO_PERMISSION_TEXT = {"STORAGE","AUDIO"};
    public static final String[] CAMERA_AND_STORAGE_PERMISSION = {""+Manifest.permission.CAMERA,
            ""+Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_AND_STORAGE_PERMISSION_TEXT = {"CAMERA", "STORAGE"};

    private int callingEvent;
    private int status;

    public PermissionEvent(int status, int callingEvent) {
        this.status = status;
        this.callingEvent = callingEvent;
    }

    public int getStatus() {
        return status;
    }

    public int getCallingEvent() {
        return callingEvent;
    }
}
