/*
 * Stand-in for com.shamweel.multipleimageselect.model.ImageData (multiple image select, not
 * served by any registry).
 */
package com.shamweel.multipleimageselect.model;

import java.io.Serializable;

/**
 * One picked image: its file path, or its content URI when the picker was asked for URIs.
 */
public class ImageData implements Serializable {
    private final String mUri;

    public ImageData(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
