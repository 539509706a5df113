package com.lorbeno.courses1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.course.CourseAdapter;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Course home (J3): the course tab of the group chat with content, progress and certificate status. */
public class CourseHomeTest extends CoursesTestBase {

    @Test
    public void showsTheCourseContentWithProgress() throws Exception {
        CourseHomeFragment home = openCourse("crs_algebra");
        RecyclerView list = home.getView().findViewById(R.id.recycler_view_quiz_topic);
        // The course card: the progress from COURSE_PROGRESS and the current chapter from the content.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("0%|"));
        assertTrue(rows(list).get(0), rows(list).get(0).contains("|Algebra Basics"));
        CourseContent content = ((CourseAdapter) list.getAdapter()).getCourseContent();
        assertEquals("Linear equations", content.getData().getChapters().get(0).getNm());
        assertEquals("0 of 2 done", content.getData().getPercentageString());
    }

    @Test
    public void aPaidCourseNotBoughtShowsOnlyItsSubscribeCard() throws Exception {
        CourseHomeFragment home = openCourse("crs_calculus");
        RecyclerView list = home.getView().findViewById(R.id.recycler_view_quiz_topic);
        assertEquals(null, ((CourseAdapter) list.getAdapter()).getCourseContent());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Asha's MATH10 chat opened from My Courses on that course; its course tab. */
    private CourseHomeFragment openCourse(String courseId) throws Exception {
        login();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntentFromMyCourse(app(), "prof_asha",
                        SharedPref.getSpecificGroup(app(), "prof_asha", "grp_math10"), courseId)).setup().get();
        settle(2000);
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseHomeFragment) {
                return (CourseHomeFragment) f;
            }
        }
        throw new AssertionError("no course tab");
    }
}
