package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.course.CourseAdapter;
import com.lorbeno.console.DeviceServices;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.fragments.courses.CourseNeedHelpSheet;
import com.lorbeno.helper.course.CourseAdapterHelper;
import com.lorbeno.helper.course.CourseStatusCallHelper;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseEMIStatus;
import com.lorbeno.model.mycourses.MyCourseResponse;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Course home and progress, and its need-help mail: the course tab of the group chat with content and the profile's
 * one progress record, which My Courses reads too; an item done shows its tick (status 4).
 */
public class CourseHomeTest extends CoursesTestBase {

    @Test
    public void showsTheCourseContentWithProgress() throws Exception {
        login();
        CourseHomeFragment home = openCourse("crs_algebra");
        RecyclerView list = list(home);
        await(() -> rows(list).get(0).contains("33%|"));
        assertTrue(rows(list).get(0), rows(list).get(0).contains("|Algebra Basics"));
        CourseContent content = ((CourseAdapter) list.getAdapter()).getCourseContent();
        assertEquals("Linear equations", content.getData().getChapters().get(0).getNm());
        // The seed's record: the rules sheet and the recorded live class of six items.
        assertEquals("2 of 6 done", content.getData().getPercentageString());
        assertEquals("33", myCoursesCompletion("crs_algebra"));

        // The chapter opened: the done sheet has its tick, the first lecture not yet.
        openChapter(list);
        assertEquals(R.drawable.ic_done_outline, image(list, "2. Rules sheet", R.id.expanded_view_course_complete_tick));
        assertEquals(R.drawable.ic_play_button, image(list, "1. What is an equation", R.id.expanded_view_course_icon));

        // The lecture done (as the player posts it at its end) moves both percentages and shows done.
        CourseChapterLecture lecture = new CourseChapterLecture();
        lecture.setId("lec_intro");
        lecture.setChapterId("chap_linear");
        CourseStatusCallHelper.postCourseLectureStatus(app(), courseToken(home), "prof_asha", "grp_math10", "crs_algebra", lecture);
        await(() -> "50".equals(myCoursesCompletion("crs_algebra")));
        CourseHomeFragment again = openCourse("crs_algebra");
        await(() -> rows(list(again)).get(0).contains("50%|"));
        openChapter(list(again));
        assertEquals(R.drawable.ic_done_outline, image(list(again), "1. What is an equation", R.id.expanded_view_course_icon));
    }

    private void openChapter(RecyclerView list) throws Exception {
        View chapter = withText(list, "1. Linear equations");
        while (chapter.getId() != R.id.card_view_course_chapter) {
            chapter = (View) chapter.getParent();
        }
        chapter.performClick();
        await(() -> rows(list).toString().contains("3. Solving for x"));
    }

    @Test
    public void aPaidCoursesKitCardOffersHelpByGmail() throws Exception {
        login();
        CourseHomeFragment home = openCourse("crs_trig");
        await(() -> rows(list(home)).toString().contains("Need help?"));
        withText(list(home), "Need help?").performClick();
        CourseNeedHelpSheet[] sheet = new CourseNeedHelpSheet[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : home.requireActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseNeedHelpSheet && f.isAdded()) {
                    sheet[0] = (CourseNeedHelpSheet) f;
                }
            }
            return sheet[0] != null;
        });
        // Sent, the mail leaves the app for the device's Gmail, with the course in its body.
        ((EditText) sheet[0].getDialog().findViewById(R.id.et_msg)).setText("My kit has not arrived");
        sheet[0].getDialog().findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(DeviceServices.GMAIL, mail.getComponent());
        assertEquals("KIT DELIVERY v15.1(462)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Name: Trigonometry") && body.endsWith("My kit has not arrived"));
    }

    @Test
    public void aPaidCourseNotBoughtShowsOnlyItsSubscribeCard() throws Exception {
        login();
        CourseHomeFragment home = openCourse("crs_calculus");
        RecyclerView list = list(home);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(null, ((CourseAdapter) list.getAdapter()).getCourseContent());
    }

    @Test
    public void watchedTimeAddsUpPastADay() throws Exception {
        CourseContent content = new Gson().fromJson("{\"data\":{\"status\":{\"lec_a\":{},\"lec_b\":{}},"
                + "\"lectures\":{\"lec_a\":{\"vlen\":\"15:00:00\"},\"lec_b\":{\"vlen\":\"10:00:00\"}}}}", CourseContent.class);
        CourseAdapterHelper helper = new CourseAdapterHelper(true, false, false, false, false, 4, 0, content.getData());
        assertEquals("25 hrs 00 minutes ", helper.getWatchedTime(content));
    }

    @Test
    public void anEmiStatusWithoutItsFlagsTravelsInAParcel() throws Exception {
        CourseEMIStatus emi = new Gson().fromJson("{\"emi_paid\":1,\"emi_needed_to_pay\":3}", CourseEMIStatus.class);
        Parcel parcel = Parcel.obtain();
        emi.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(3, CourseEMIStatus.CREATOR.createFromParcel(parcel).getEmiNeededToPay());
        parcel.recycle();
    }

    /** The course_completion of that course in My Courses (MY_COURSES, as MyCoursesFragment asks it). */
    private String myCoursesCompletion(String courseId) {
        try {
            MyCourseResponse answer = offMain(() -> Lorbeno.getCourseServer().fetchMyCourses(app().getString(R.string.MY_COURSES),
                    TokenSecurityUtility.getAccessToken(app()), "prof_asha").execute().body());
            for (com.lorbeno.model.mycourses.Course c : answer.getData().getCourses()) {
                if (c.getId().equals(courseId)) {
                    return String.valueOf(c.getCourseCompletion());
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static String courseToken(CourseHomeFragment home) throws Exception {
        Field token = CourseHomeFragment.class.getDeclaredField("courseToken");
        token.setAccessible(true);
        return (String) token.get(home);
    }

    /** The drawable of that image of the row with that text. */
    private static int image(RecyclerView list, String text, int image) {
        View row = withText(list, text);
        while (row.findViewById(image) == null) {
            row = (View) row.getParent();
        }
        return shadowOf(((ImageView) row.findViewById(image)).getDrawable()).getCreatedFromResId();
    }
}
