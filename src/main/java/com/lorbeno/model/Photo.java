/*
 * Wraps a single photo file name in a mutable holder with no other state.
 */
package com.lorbeno.model;

public class Photo {
    private String mFilename;

    public Photo(String filename) {
        super();
        this.mFilename = filename;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        this.mFilename = filename;
    }
}
