package com.lorbeno.live;

import android.content.Context;

import com.lorbeno.AppTestBase;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;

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

    protected Course course() {
        Course course = new Course();
        course.setId(COURSE);
        return course;
    }
}
