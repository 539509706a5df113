package com.lorbeno.courses;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.SharedPref;
import com.lorbeno.profiles.ProfilesTestBase;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

/** Asha's password login, then calls on her listed course Algebra Basics of MATH10 (seed key courses). */
abstract class CourseTokenTestBase extends ProfilesTestBase {

    static final String COURSE = "crs_algebra";
    static final String GROUP = "grp_math10";

    String pid;

    void loginAsha() throws Exception {
        login("9876543210", "asha1234");
        pid = SharedPref.getCurrentProfile(Lorbeno.getInstance());
    }

    /** A course token (data.at) from the app's own course authentication call. */
    String courseToken() throws Exception {
        return courseToken(COURSE);
    }

    /** A course token of that course of MATH10. */
    String courseToken(String courseId) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        String aid = SharedPref.getAccountId(app);
        return offMain(() -> Lorbeno.getCourseServer().authenticateCourse(app.getString(R.string.COURSE_AUTHENTICATION),
                TokenSecurityUtility.getAccessToken(app), courseId, aid, GROUP, pid, app.getDeviceUniqueId(aid), "A")
                .execute().body().getData().getAt());
    }

    /** The shown sheet of that type. */
    static <T> T shown(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
