/*
 * Stand-in for us.zoom.sdk.InMeetingChatMessage (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * A chat message in a meeting. The stand-in never delivers one, so it has no members.
 */
public interface InMeetingChatMessage {
}
