package com.lorbeno.live;

import android.content.Context;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.robolectric.RuntimeEnvironment;

/** Logs in through the app's password call and login storage; the seed's course of course_live. */
abstract class LiveTestBase extends AppTestBase {

    static final String ASHA = "prof_asha";
    static final String MATH10 = "grp_math10";
    static final String COURSE = "crs_algebra_live";

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    protected Group math10() {
        return SharedPref.getSpecificGroup(context(), ASHA, MATH10);
    }

    /** The course server's Zoom details of a live lecture for Asha; without data when refused. */
    protected ZoomLiveSuccessModel details(String liveId) throws Exception {
        return offMain(() -> Lorbeno.getCourseServer().getZoomLiveLectureDetails(context().getString(R.string.GET_LIVE_LEC_ZOOM_DETAILS),
                TokenSecurityUtility.getAccessToken(context()), liveId, SharedPref.getAccountId(context()), ASHA).execute().body());
    }

    protected Course course() {
        Course course = new Course();
        course.setId(COURSE);
        return course;
    }
}
