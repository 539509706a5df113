package com.lorbeno.quizvideo;

import android.app.Activity;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.model.GroupPlugin;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Asha (admin of MATH10) logged in through the app's password call and login storage, and the
 * group's plugins as the plugin list hands them on.
 */
abstract class PluginSession extends AppTestBase {

    static final String PID = "prof_asha";
    static final String GID = "grp_math10";

    void login() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] body = new String[1];
        Thread call = new Thread(() -> {
            try {
                body[0] = Lorbeno.getServer().verifyPassword(activity.getString(R.string.LOGIN_PASSWORD_PATH), "91",
                        "9876543210", "asha1234", "test-device", "A", "35", "1", null).execute().body().string();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        call.start();
        call.join();
        OnboardingLoginSignUpFragment.storeLoginResponse(activity, new JSONObject(body[0]));
    }

    static GroupPlugin plugin(String id, String category, boolean paid) {
        return new GroupPlugin(id, id, "", "", "", "", category, PID, GID, paid, false, null, null, false, null);
    }
}
