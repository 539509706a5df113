/*
 * Stand-in for us.zoom.sdk.ZoomSDKInitializeListener (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Receives the outcome of {@link ZoomSDK#initialize}.
 */
public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
