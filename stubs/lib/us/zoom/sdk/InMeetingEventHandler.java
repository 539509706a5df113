/*
 * Stand-in for us.zoom.sdk.InMeetingEventHandler (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Lets a listener answer a request made while joining.
 */
public interface InMeetingEventHandler {
    void setRegisterWebinarInfo(String name, String email, boolean rememberMe);
}
