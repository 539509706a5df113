/*
 * Stand-in for us.zoom.sdk.ZoomSDKInitParams (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Parameters of {@link ZoomSDK#initialize}, set field by field.
 */
public class ZoomSDKInitParams {
    public String jwtToken;
    public String appKey;
    public String appSecret;
    public boolean enableLog;
    public boolean enableGenerateDump;
    public int logSize;
    public String domain;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}
