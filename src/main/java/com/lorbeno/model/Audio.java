/*
 * Wraps one file name, stored as given by the constructor and replaceable through setFilename.
 */
package com.lorbeno.model;

public class Audio {
    private String mFilename;

    public Audio(String filename) {
        mFilename = filename;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }
}
