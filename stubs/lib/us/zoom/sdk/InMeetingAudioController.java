/*
 * Stand-in for us.zoom.sdk.InMeetingAudioController (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Audio controls of a meeting; only its error type is used by the app.
 */
public interface InMeetingAudioController {
    /** Microphone errors. The stand-in never reports one, so it has no values. */
    enum MobileRTCMicrophoneError {
    }
}
