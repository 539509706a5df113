package com.lorbeno.profiles;

import android.app.Activity;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Logs in through the app's own password call and login storage, as the Log In tab does, and reads
 * the account's profiles back from a fresh login answer of the stand-in.
 */
public abstract class ProfilesTestBase extends AppTestBase {

    static final String ASHA = "9876543210";
    static final String MEERA = "9000000001";

    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The stand-in's login answer for this seed account on this device. */
    private JSONObject loginAnswer(String phone, String password, String deviceId) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        return new JSONObject(offMain(() -> Lorbeno.getServer().verifyPassword(app.getString(R.string.LOGIN_PASSWORD_PATH), "91", phone,
                password, deviceId, "A", Lorbeno.getAndroidVersion(), Lorbeno.getVersionName(), null)
                .execute().body().string()));
    }

    /** Logs in and stores the answer as the app does. */
    protected void login(String phone, String password) throws Exception {
        OnboardingLoginSignUpFragment.storeLoginResponse(host(),
                loginAnswer(phone, password, Lorbeno.getInstance().getDeviceUniqueId(phone)));
    }

    /** Adds a profile to the logged-in account through the app's create call, then logs in again. */
    protected void addProfile(String phone, String password, String name, String childName, int role) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        String aid = SharedPref.getAccountId(app);
        offMain(() -> Lorbeno.getServer().createProfile(app.getString(R.string.PROFILE_CREATE_PATH), TokenSecurityUtility.getAccessToken(app),
                aid, SHA512Helper.sha512Generator(aid), name, role, childName, null, null).execute().body().string());
        login(phone, password);
    }

    /** A blocking call off the main thread, as the app's network inspector refuses the main thread. */
    private static String offMain(Callable<String> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    protected Profile stored(String name) {
        Lorbeno app = Lorbeno.getInstance();
        for (Profile p : SharedPref.getParsedProfiles(app, SharedPref.getAccountId(app))) {
            if (p.getProfileName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The profiles the stand-in now holds for the account, read from another device's login. */
    protected JSONArray serverProfiles(String phone, String password) throws Exception {
        return loginAnswer(phone, password, "other-device").getJSONObject("data").getJSONArray("Profile");
    }
}
