package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.course.zoom.CustomProgressDialog;
import com.lorbeno.helper.course.zoom.InitializeZoomSDK;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

import us.zoom.sdk.ZoomSDK;

/** J10: the live lecture's Zoom meeting, joined with the course server's parameters. */
public class LiveClassTest extends LiveTestBase {

    private ZoomLiveSuccessModel details(String liveId) throws Exception {
        ZoomLiveSuccessModel[] answer = new ZoomLiveSuccessModel[1];
        // Off the main thread, as the app's call runs.
        Thread call = new Thread(() -> {
            try {
                answer[0] = Lorbeno.getCourseServer().getZoomLiveLectureDetails(context().getString(R.string.GET_LIVE_LEC_ZOOM_DETAILS),
                        TokenSecurityUtility.getAccessToken(context()), liveId, SharedPref.getAccountId(context()), ASHA).execute().body();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        call.start();
        call.join();
        return answer[0];
    }

    @Test
    public void joinEntersTheServersMeetingAndClosesTheProgress() throws Exception {
        login();
        ZoomLiveSuccessModel zoom = details("live_alg_1");
        assertEquals("81234567890", zoom.getData().getMeeting_number());
        assertEquals("Asha Rao", zoom.getData().getUser_name());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgressDialog progress = new CustomProgressDialog();
        progress.show(activity, "Algebra live class", "", "Live now");
        new InitializeZoomSDK(activity, zoom.getData(), progress).initZoomSDK();
        assertTrue(progress.dialog.isShowing());
        settle(100);
        assertFalse(progress.dialog.isShowing());
        assertEquals(81234567890L, ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber());
    }
}
