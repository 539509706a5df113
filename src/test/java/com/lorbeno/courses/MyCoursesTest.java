package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.GroupChatActivityBase;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.mycourse.ComboCourseActivity;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;

/** My courses: resume, combo and single courses; a tap opens the course's group, joining it first if needed. */
public class MyCoursesTest extends CoursesTestBase {

    private GroupActivityMain openMyCourses() throws Exception {
        login();
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        settle(300);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_courses, 0);
        settle(1200);
        return home;
    }

    private static RecyclerView list(Activity home) {
        return laidOut(home.findViewById(R.id.idMyCrsRecyclerView));
    }

    /** The course names and section titles, row by row. */
    private static List<String> rows(Activity home) {
        RecyclerView list = list(home);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = "-";
            for (int id : new int[]{R.id.idResumeCourseName, R.id.titleTag, R.id.idComboCourseName, R.id.idIndividualCourceName}) {
                if (row.findViewById(id) != null) {
                    text = ((TextView) row.findViewById(id)).getText().toString();
                }
            }
            rows.add(text);
        }
        return rows;
    }

    @Test
    public void listsCoursesAndOpensOrJoinsTheirGroups() throws Exception {
        GroupActivityMain home = openMyCourses();
        // Resumed: the courses with items done (Trigonometry is finished).
        assertEquals(List.of("Algebra Basics", "Trigonometry", "Combo Courses", "Shapes Combo", "Individual Courses", "Algebra Basics",
                "Board Exam Prep", "Statistics", "World History", "-"), rows(home));

        list(home).getChildAt(0).performClick();
        Intent chat = opened(home, GroupChatActivityNew.class);
        assertEquals("grp_math10", ((Group) chat.getParcelableExtra(GroupChatActivityBase.GROUP_DETAIL)).getId());
        assertEquals("crs_algebra", chat.getStringExtra("course_id"));

        // World History's group is not joined yet: the tap joins it, then opens it.
        assertNull(SharedPref.getSpecificGroup(home, "prof_asha", "grp_hist07"));
        list(home).getChildAt(8).performClick();
        settle(800);
        chat = opened(home, GroupChatActivityNew.class);
        assertEquals("grp_hist07", ((Group) chat.getParcelableExtra(GroupChatActivityBase.GROUP_DETAIL)).getId());
        assertNotNull(SharedPref.getSpecificGroup(home, "prof_asha", "grp_hist07"));

        list(home).getChildAt(3).findViewById(R.id.idComboCourseItem).performClick();
        Intent combo = opened(home, ComboCourseActivity.class);
        assertEquals("Shapes Combo", combo.getStringExtra("title"));
        assertEquals(2, ((List<?>) combo.getSerializableExtra("courses")).size());
    }

    private static Intent opened(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
