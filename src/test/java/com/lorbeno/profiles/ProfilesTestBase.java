package com.lorbeno.profiles;

import android.app.Activity;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/**
 * Logs in through the app's own password call and login storage (AppTestBase.login), and reads
 * the account's profiles back from a fresh login answer of the stand-in.
 */
public abstract class ProfilesTestBase extends AppTestBase {

    static final String ASHA = "9876543210";
    static final String MEERA = "9000000001";

    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Adds a profile to the logged-in account through the app's create call, then logs in again. */
    protected void addProfile(String phone, String password, String name, String childName, int role) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        String aid = SharedPref.getAccountId(app);
        offMain(() -> Lorbeno.getServer().createProfile(app.getString(R.string.PROFILE_CREATE_PATH), TokenSecurityUtility.getAccessToken(app),
                aid, SHA512Helper.sha512Generator(aid), name, role, childName, null, null).execute().body().string());
        login(phone, password);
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
