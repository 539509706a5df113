package com.lorbeno.groups;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs a seed account in as the app does after a password login (the backend's login answer
 * stored by OnboardingLoginSignUpFragment.storeLoginResponse, AppTestBase.login) and opens the home
 * screen. Asha (+91 9876543210): admin of MATH10 (Ravi is a member), member of PHYS11.
 */
abstract class GroupsTestBase extends AppTestBase {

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
