/*
 * Stand-in for us.zoom.sdk.JoinMeetingOptions (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Options of a join request.
 */
public class JoinMeetingOptions {
    public boolean no_webinar_register_dialog;
}
