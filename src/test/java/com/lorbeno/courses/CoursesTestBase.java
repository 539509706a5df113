package com.lorbeno.courses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Asha's password login (+91 9876543210 / asha1234), stored as the app does, a course of MATH10
 * opened as from My Courses, and the rows of a list.
 */
abstract class CoursesTestBase extends AppTestBase {

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    /** Lets time pass until the condition holds (up to 30 s). */
    protected void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            settle(100);
        }
    }

    /** Asha's MATH10 chat opened from My Courses on that course; its course tab. */
    protected CourseHomeFragment openCourse(String courseId) throws Exception {
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntentFromMyCourse(app(), "prof_asha",
                        SharedPref.getSpecificGroup(app(), "prof_asha", "grp_math10"), courseId)).setup().get();
        CourseHomeFragment[] home = new CourseHomeFragment[1];
        await(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseHomeFragment && f.getView() != null) {
                    home[0] = (CourseHomeFragment) f;
                }
            }
            return home[0] != null;
        });
        return home[0];
    }

    protected static RecyclerView list(CourseHomeFragment home) {
        return home.requireView().findViewById(R.id.recycler_view_quiz_topic);
    }

    /** The shown view of the list with that text. */
    protected static View withText(RecyclerView list, String text) {
        laidOut(list);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            find(list.getChildAt(i), text, found);
        }
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in " + rows(list));
        }
        return found.get(0);
    }

    private static void find(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    protected static Lorbeno app() {
        return Lorbeno.getInstance();
    }

    /** The list laid out tall enough for all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // A second pass lays out the rows that the first one's data change added.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 6000);
        }
        return list;
    }

    /** Each row's visible texts, joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
