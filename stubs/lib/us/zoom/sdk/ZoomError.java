/*
 * Stand-in for us.zoom.sdk.ZoomError (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Result codes of {@link ZoomSDK#initialize}.
 */
public final class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
    /** Neither a JWT token nor an app key and secret were given. */
    public static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;

    private ZoomError() {
    }
}
