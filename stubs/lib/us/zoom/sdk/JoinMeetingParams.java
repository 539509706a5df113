/*
 * Stand-in for us.zoom.sdk.JoinMeetingParams (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Meeting to join and the name shown in it.
 */
public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
