package com.lorbeno.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CorseWebViewRedirectActivity;
import com.lorbeno.model.SharedPref;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The kit and EMI buttons of course home open their pages; an adaptive course starts on its portal. */
public class RedirectButtonsTest extends PlayerTestBase {

    @Test
    public void kitEmiAndAdaptiveButtonsOpenTheirPages() throws Exception {
        GroupChatActivityNew chat = openCourseChat("crs_trig");
        RecyclerView list = laidOut(courseHome(chat).getView().findViewById(R.id.recycler_view_quiz_topic));
        List<View> buttons = new ArrayList<>();
        collect(list, R.id.btn_download_course, buttons);
        List<String> opened = new ArrayList<>();
        for (View button : buttons) {
            button.performClick();
            Intent intent = shadowOf(chat).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(CorseWebViewRedirectActivity.class.getName())) {
                opened.add(intent.getStringExtra(CorseWebViewRedirectActivity.KEY_URL));
            }
        }
        assertEquals(List.of("http://localhost:8090/web/kit?cid=crs_trig", "http://localhost:8090/web/emi/pay?cid=crs_trig"), opened);

        // The switcher's path to another course of the group: an adaptive one starts on the portal
        // with the profile in use (the home screen's choice).
        SharedPref.setCurrentProfile(chat, "prof_asha");
        courseHome(chat).changeCourseAndRefreshPage("crs_stats");
        settle(1500);
        list = laidOut(courseHome(chat).getView().findViewById(R.id.recycler_view_quiz_topic));
        click(list, "Start course");
        Intent portal = shadowOf(chat).getNextStartedActivity();
        assertEquals(GeneralWebViewActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals("http://portal.learnhub.example/#/?pid=prof_asha&gid=grp_math10&cid=crs_stats",
                portal.getStringExtra("load_url"));
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
