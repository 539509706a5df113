/*
 * Stand-in for us.zoom.sdk.InMeetingService (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-meeting events. Since no meeting is ever joined, the only event is a failed join.
 */
public class InMeetingService {
    private final List<InMeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();

    InMeetingService() {
    }

    public void addListener(InMeetingServiceListener listener) {
        mListeners.add(listener);
    }

    void notifyMeetingFail(int errorCode, int internalErrorCode) {
        for (InMeetingServiceListener listener : mListeners) {
            listener.onMeetingFail(errorCode, internalErrorCode);
        }
    }
}
