/*
 * Stand-in for us.zoom.sdk.MeetingServiceListener (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Receives meeting status changes from {@link MeetingService}.
 */
public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
