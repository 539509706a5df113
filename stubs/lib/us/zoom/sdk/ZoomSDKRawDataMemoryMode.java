/*
 * Stand-in for us.zoom.sdk.ZoomSDKRawDataMemoryMode (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Where raw video data would be kept; the stand-in keeps none.
 */
public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeStack
}
