/*
 * Stand-in for us.zoom.sdk.InMeetingService (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting joined, and its events: a failed join, and the end of a meeting left.
 */
public class InMeetingService {
    private final List<InMeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private long mMeetingNumber;

    InMeetingService() {
    }

    public void addListener(InMeetingServiceListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    /** The number of the meeting joined, 0 when in none. */
    public long getCurrentMeetingNumber() {
        return mMeetingNumber;
    }

    void enter(long meetingNumber) {
        mMeetingNumber = meetingNumber;
    }

    void leave() {
        mMeetingNumber = 0;
        for (InMeetingServiceListener listener : mListeners) {
            listener.onMeetingLeaveComplete(0);
        }
    }

    void notifyMeetingFail(int errorCode, int internalErrorCode) {
        for (InMeetingServiceListener listener : mListeners) {
            listener.onMeetingFail(errorCode, internalErrorCode);
        }
    }
}
