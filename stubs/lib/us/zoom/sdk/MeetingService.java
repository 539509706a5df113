/*
 * Stand-in for us.zoom.sdk.MeetingService (Zoom Meeting SDK for Android, not served by any registry).
 * Every join attempt ends in MEETING_STATUS_FAILED: there is no meeting to be had.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joins meetings and reports their status to the listeners.
 */
public class MeetingService {
    /** Error code of a failed join: the meeting service is unavailable. */
    static final int MEETING_ERROR_UNAVAILABLE = 5;

    private final List<MeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final InMeetingService mInMeetingService;

    MeetingService(InMeetingService inMeetingService) {
        mInMeetingService = inMeetingService;
    }

    public void addListener(MeetingServiceListener listener) {
        mListeners.add(listener);
    }

    /**
     * Starts joining; the status (connecting, then failed) is posted on the main thread, so
     * listeners added right after this call still hear it.
     */
    public void joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MeetingServiceListener listener : mListeners) {
                    listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_CONNECTING, 0, 0);
                }
                for (MeetingServiceListener listener : mListeners) {
                    listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_UNAVAILABLE, 0);
                }
                mInMeetingService.notifyMeetingFail(MEETING_ERROR_UNAVAILABLE, 0);
            }
        });
    }
}
