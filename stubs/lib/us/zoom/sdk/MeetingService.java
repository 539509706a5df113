/*
 * Stand-in for us.zoom.sdk.MeetingService (Zoom Meeting SDK for Android, not served by any registry).
 * It does not rebuild Zoom: a join with a meeting number and a display name enters the meeting
 * (no audio or video), one without fails; leaving it reports the meeting's end.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joins meetings and reports their status to the listeners.
 */
public class MeetingService {
    /** Error code of a failed join: the meeting number is not valid. */
    static final int MEETING_ERROR_INVALID_ARGUMENTS = 1;

    private final List<MeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final InMeetingService mInMeetingService;

    MeetingService(InMeetingService inMeetingService) {
        mInMeetingService = inMeetingService;
    }

    public void addListener(MeetingServiceListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts joining; the statuses (connecting, then in the meeting or failed) are posted on the
     * main thread, so listeners added right after this call still hear them.
     */
    public void joinMeetingWithParams(Context context, final JoinMeetingParams params, JoinMeetingOptions options) {
        final boolean valid = params.meetingNo != null && params.meetingNo.matches("\\d{9,11}")
                && !TextUtils.isEmpty(params.displayName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
                if (valid) {
                    mInMeetingService.enter(Long.parseLong(params.meetingNo));
                    Log.i("ZoomSDK", "In meeting " + params.meetingNo + " as " + params.displayName);
                    notifyStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0);
                } else {
                    notifyStatus(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INVALID_ARGUMENTS);
                    mInMeetingService.notifyMeetingFail(MEETING_ERROR_INVALID_ARGUMENTS, 0);
                }
            }
        });
    }

    /** Leaves the meeting (the host's end of it ends it for all): disconnecting, then idle. */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (mInMeetingService.getCurrentMeetingNumber() == 0) {
            return;
        }
        notifyStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
        mInMeetingService.leave();
        notifyStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }

    private void notifyStatus(MeetingStatus status, int errorCode) {
        for (MeetingServiceListener listener : mListeners) {
            listener.onMeetingStatusChanged(status, errorCode, 0);
        }
    }
}
