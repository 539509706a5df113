package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs a seed account in as the app does after a password login (the backend's login answer
 * stored by OnboardingLoginSignUpFragment.storeLoginResponse) and opens the home screen.
 */
abstract class GroupsTestBase extends AppTestBase {

    /** Asha (+91 9876543210): admin of MATH10 (Ravi is a member), member of PHYS11. */
    protected void login(String phone, String password) throws Exception {
        Request request = new Request.Builder().url("http://localhost:8090/api/login_password_path")
                .post(new FormBody.Builder().add("c_code", "91").add("p_no", phone).add("pswd", password)
                        .add("d_id", "test-device").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            OnboardingLoginSignUpFragment.storeLoginResponse(activity, new JSONObject(response.body().string()));
        }
    }

    protected GroupActivityMain openHome() throws Exception {
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        settle(500);
        return home;
    }

    /** The titles of the rows the home list shows. */
    protected static List<String> titles(Activity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    protected static View row(Activity home, String title) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        titles(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.titleTextView)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(home));
    }
}
