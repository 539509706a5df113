package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.fragments.courses.CourseResourcesLinkPdfFragment;
import com.lorbeno.fragments.courses.CourseResourcesLiveLectureFragment;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.others.Others;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A chapter's resources sheet: the PDF, and the notes of Algebra's first lecture as the course content
 * lists them, are signed and handed to DownloadService; the link opens the web screen.
 */
public class ResourcesTest extends CourseTokenTestBase {

    @Test
    public void pdfDownloadAndLink() throws Exception {
        loginAsha();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Course course = new Course();
        course.setId(COURSE);
        ArrayList<Others> resources = new ArrayList<>();
        resources.add(resource("Roots notes", 1, "course/grp_math10/roots_notes.pdf"));
        resources.add(resource("Graph plotter", 2, "https://example.org/plot"));
        Lorbeno app = Lorbeno.getInstance();
        String token = courseToken();
        CourseContent content = offMain(() -> Lorbeno.getCourseServer().getCourseContent(app.getString(R.string.COURSE_CONTENT_MULTILAYER),
                token, COURSE, SharedPref.getAccountId(app), pid, "undefined", Lorbeno.getVersionName()).execute().body());
        resources.add(content.getData().getOthers().get("oth_intro_notes"));
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        CourseResourcesLinkPdfFragment.openSheet(host.getSupportFragmentManager(), pid, GROUP, course, null, null, null, "chap_1", 0, resources);
        settle(300);
        RecyclerView list = shown(host, CourseResourcesLinkPdfFragment.class).getDialog().findViewById(R.id.generic_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1500);
        Intent download = nextDownload();
        assertTrue(download.getStringExtra("com.lorbeno.service.extra.EXTRA_URL").contains("m_url=course/grp_math10/roots_notes.pdf"));
        assertEquals("Roots notes.pdf", download.getStringExtra("com.lorbeno.service.extra.EXTRA_FILE_NAME"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(GeneralWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/plot", web.getStringExtra("load_url"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(1500);
        assertTrue(nextDownload().getStringExtra("com.lorbeno.service.extra.EXTRA_URL").contains("m_url=course/grp_math10/intro_notes.pdf"));
    }

    /** The course server's 250 (a paid course not bought) arrives after the sheet was closed. */
    @Test
    public void notSubscribedAnswerAfterTheSheetClosed() throws Exception {
        loginAsha();
        tapNotesThenClose(false, "crs_calculus");
    }

    /** The access token is refreshed after the sheet was closed. */
    @Test
    public void tokenRefreshAfterTheSheetClosed() throws Exception {
        loginAsha();
        TokenSecurityUtility.setAccessToken(RuntimeEnvironment.getApplication(), "expired");
        tapNotesThenClose(false, COURSE);
    }

    /** The live lecture's sheet gets its course token after it was closed: nothing is fetched or downloaded. */
    @Test
    public void liveSheetCourseTokenAfterTheSheetClosed() throws Exception {
        loginAsha();
        tapNotesThenClose(true, COURSE);
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        }
    }

    /** Opens a resources sheet of that course with one notes PDF, taps it and closes the sheet before the answer comes. */
    private void tapNotesThenClose(boolean live, String courseId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Course course = new Course();
        course.setId(courseId);
        ArrayList<Others> resources = new ArrayList<>();
        resources.add(resource("Roots notes", 1, "course/grp_math10/roots_notes.pdf"));
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        if (live) {
            CourseResourcesLiveLectureFragment.openSheet(host.getSupportFragmentManager(), pid, GROUP, course, null, null, null, "chap_1", 0, resources);
        } else {
            CourseResourcesLinkPdfFragment.openSheet(host.getSupportFragmentManager(), pid, GROUP, course, null, null, null, "chap_1", 0, resources);
        }
        settle(300);
        DialogFragment sheet = live ? shown(host, CourseResourcesLiveLectureFragment.class) : shown(host, CourseResourcesLinkPdfFragment.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.generic_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        settle(1500);
        assertFalse(sheet.isAdded());
    }

    /** The next start of DownloadService. */
    private static Intent nextDownload() {
        Intent download;
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (download != null && !DownloadService.class.getName().equals(download.getComponent().getClassName()));
        assertNotNull("no download started", download);
        return download;
    }

    private static Others resource(String name, int type, String url) {
        Others o = new Others();
        o.setNm(name);
        o.setTyp(type);
        o.setUrl(url);
        return o;
    }
}
