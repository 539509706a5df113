package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorbeno.helper.course.zoom.CustomProgressDialog;
import com.lorbeno.helper.course.zoom.InitializeZoomSDK;
import com.lorbeno.helper.course.zoom.ZoomLectureDetails;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.sdk.ZoomSDK;

/** The live lecture's Zoom meeting of a course Asha is enrolled in, joined with the course server's parameters. */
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

    /** A live lecture of a paid course not bought: the course server answers 250 and the progress closes. */
    @Test
    public void liveLectureOfACourseNotBoughtClosesTheProgress() throws Exception {
        login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Course calculus = new Course();
        calculus.setId("crs_calculus");
        CourseLiveLectures lecture = new CourseLiveLectures();
        lecture.setId("live_calc_1");
        lecture.setNm("Limits, live");
        new ZoomLectureDetails(activity, lecture, calculus, MATH10, ASHA, "Live now").initZoom();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
