package com.lorbeno.live;

import android.app.Activity;
import android.content.Context;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;

import org.json.JSONObject;
import org.robolectric.Robolectric;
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
        Context c = context();
        String[] answer = new String[1];
        // Off the main thread, as the app's call runs (its network log keeps a Room database).
        Thread call = new Thread(() -> {
            try {
                answer[0] = Lorbeno.getServer().verifyPassword(c.getString(R.string.LOGIN_PASSWORD_PATH), "91",
                        "9876543210", "asha1234", Lorbeno.getInstance().getDeviceUniqueId("9876543210"), "A", "1", "1", null).execute().body().string();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        call.start();
        call.join();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        OnboardingLoginSignUpFragment.storeLoginResponse(host, new JSONObject(answer[0]));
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
