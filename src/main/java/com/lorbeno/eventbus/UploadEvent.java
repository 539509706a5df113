/*
 * Reports upload state for one of four upload kinds, either as a finished result or as a progress
 * update. The two constructors fill disjoint fields, so the fields an event does not use keep Java
 * defaults. Optional extras can be attached afterwards.
 */
package com.lorbeno.eventbus;

import android.os.Bundle;

/**
 * Upload event responsible to notify the UI of the any changes in the uploads.
 */
public class UploadEvent {

    public static final int TYPE_IDENTITY = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ASSIGNMENT = 3;
    public static final int TYPE_IMAGE_FEED_QUESTION = 4;

    private int type;
    private boolean success;
    private String data;
    private boolean inProgress;
    private int progress;
    /**
     * Null unless a sender attaches a Bundle through setExtras.
     */
    private Bundle extras;

    /**
     * Result constructor: inProgress stays false and progress stays 0.
     */
    public UploadEvent(int type, boolean success, String data) {
        this.type = type;
        this.success = success;
        this.data = data;
    }

    /**
     * Progress constructor: success stays false and data stays null, so isSuccess reads false on
     * such an event.
     */
    public UploadEvent(int type, boolean inProgress, int progress){
        this.type = type;
        this.inProgress = inProgress;
        this.progress = progress;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras){
        this.extras = extras;
    }

    public boolean isInProgress(){
        return inProgress;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSuccess() {
        return success;
    }


    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
