package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorbeno.helper.course.zoom.CustomProgressDialog;
import com.lorbeno.helper.course.zoom.InitializeZoomSDK;
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import us.zoom.sdk.ZoomSDK;

/** J10: the live lecture's Zoom meeting of a course Asha is enrolled in, joined with the course server's parameters. */
public class LiveClassTest extends LiveTestBase {

    @Test
    public void joinEntersTheServersMeetingAndClosesTheProgress() throws Exception {
        login();
        ZoomLiveSuccessModel zoom = details("live_hist_1");
        assertEquals("81234500007", zoom.getData().getMeeting_number());
        assertEquals("Asha Rao", zoom.getData().getUser_name());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgressDialog progress = new CustomProgressDialog();
        progress.show(activity, "Rome, live", "", "Live now");
        new InitializeZoomSDK(activity, zoom.getData(), progress).initZoomSDK();
        assertTrue(progress.dialog.isShowing());
        settle(100);
        assertFalse(progress.dialog.isShowing());
        assertEquals(81234500007L, ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber());
    }
}
