/*
 * Stand-in for us.zoom.sdk.ZoomSDK (Zoom Meeting SDK for Android, not served by any registry).
 * Initializing checks the parameters and reports a result code; meetings: see MeetingService.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Entry point of the SDK: one instance, holding the meeting services.
 */
public class ZoomSDK {
    private static ZoomSDK sInstance;

    private final InMeetingService mInMeetingService = new InMeetingService();
    private final MeetingService mMeetingService = new MeetingService(mInMeetingService);

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    /**
     * Reports ZOOM_ERROR_SUCCESS when a JWT token or an app key and secret are given, otherwise
     * ZOOM_ERROR_INVALID_ARGUMENTS; the result is posted to the listener on the main thread.
     */
    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        boolean hasCredentials = !TextUtils.isEmpty(params.jwtToken)
                || (!TextUtils.isEmpty(params.appKey) && !TextUtils.isEmpty(params.appSecret));
        final int result = hasCredentials ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onZoomSDKInitializeResult(result, 0);
            }
        });
    }

    public MeetingService getMeetingService() {
        return mMeetingService;
    }

    public InMeetingService getInMeetingService() {
        return mInMeetingService;
    }
}
