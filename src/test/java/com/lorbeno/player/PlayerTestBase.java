package com.lorbeno.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.console.DeviceCodecs;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.model.SharedPref;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Asha logged in by password (+91 9876543210 / asha1234) and a course's home in her MATH10 chat; the device's decoders. */
abstract class PlayerTestBase extends AppTestBase {

    @Before
    public void decoders() {
        DeviceCodecs.register();
    }

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    /** The MATH10 chat opened on the course (as from My Courses). */
    protected GroupChatActivityNew openCourseChat(String courseId) throws Exception {
        login();
        Lorbeno app = Lorbeno.getInstance();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntentFromMyCourse(app, "prof_asha",
                        SharedPref.getSpecificGroup(app, "prof_asha", "grp_math10"), courseId)).setup().get();
        settle(2000);
        return chat;
    }

    protected static CourseHomeFragment courseHome(GroupChatActivityNew chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseHomeFragment) {
                return (CourseHomeFragment) f;
            }
        }
        throw new AssertionError("no course tab");
    }

    /** The list laid out tall enough for all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 6000);
        }
        return list;
    }

    /** The visible view under root whose text is exactly text. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of course home (an item of an expanded chapter, etc.) showing that text. */
    protected void clickRow(GroupChatActivityNew chat, String text) throws Exception {
        click(laidOut(courseHome(chat).getView().findViewById(R.id.recycler_view_quiz_topic)), text);
    }

    /** Clicks the view under root showing that text, or its nearest clickable parent. */
    protected void click(View root, String text) throws Exception {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(100);
    }
}
