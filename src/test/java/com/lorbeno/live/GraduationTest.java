package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.R;
import com.lorbeno.activity.course.CourseWebViewActivity;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.fragments.courses.GraduationIdentityFragment;
import com.lorbeno.fragments.courses.GraduationNpsFragment;
import com.lorbeno.model.course.Course;
import com.lorbeno.service.CourseUploadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The graduation pages save each answer on the server, then the certificate and LinkedIn. */
public class GraduationTest extends LiveTestBase {

    private GraduationActivity open() throws Exception {
        Course course = course();
        course.setName("Algebra live");
        Intent intent = GraduationActivity.newInstance(context(), ASHA, MATH10, course,
                TokenSecurityUtility.getAccessToken(context()), math10());
        GraduationActivity activity = Robolectric.buildActivity(GraduationActivity.class, intent).setup().get();
        settle(500);
        return activity;
    }

    private static int page(GraduationActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager_course_graduation)).getCurrentItem();
    }

    private <T extends Fragment> T fragment(GraduationActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    private void answer(GraduationActivity activity, int edit, String text, int button) throws Exception {
        ((EditText) activity.findViewById(edit)).setText(text);
        activity.findViewById(button).performClick();
        settle(300);
    }

    @Test
    public void graduationPagesAreSavedAndTheCertificateDownloads() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GraduationActivity activity = open();
        assertEquals(0, page(activity));
        // The first page has no Previous, and the toolbar heads the screen in its app bar.
        assertEquals(View.GONE, activity.findViewById(R.id.button_graduation_previous).getVisibility());
        assertSame(activity.findViewById(R.id.appbar), activity.findViewById(R.id.toolbar).getParent());
        // The certificate is asked for on opening and downloaded.
        Intent download;
        do {
            download = shadowOf(activity).getNextStartedService();
        } while (!download.getComponent().getClassName().endsWith("DownloadService"));
        assertTrue(download.getStringExtra("com.lorbeno.service.extra.EXTRA_URL").contains("/api/course_certificate?"));

        fragment(activity, GraduationNpsFragment.class).onValueChange(null, 10);
        activity.findViewById(R.id.button_graduation_nps).performClick();
        settle(300);
        assertEquals(2, page(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_graduation_previous).getVisibility());
        answer(activity, R.id.textView_graduation_feedback, "Clear lessons and good examples", R.id.button_graduation_feedback);
        assertEquals(3, page(activity));
        answer(activity, R.id.textView_graduation_name, "Asha Rao", R.id.button_graduation_name);
        assertEquals(4, page(activity));
        answer(activity, R.id.textView_graduation_email, "asha@example.com", R.id.button_graduation_email);
        // An unpaid course has no kit to send: the address page is skipped.
        assertEquals(6, page(activity));

        // Opened again, the saved answers lead straight to the identity page.
        GraduationActivity again = open();
        assertEquals(6, page(again));
        // Back skips the address page again and shows the saved email.
        again.findViewById(R.id.button_graduation_previous).performClick();
        assertEquals(4, page(again));
        assertEquals("asha@example.com", ((EditText) again.findViewById(R.id.textView_graduation_email)).getText().toString());
    }

    /**
     * The identity page: Next waits for the picked picture's URL, and a cancelled pick or another screen's result
     * leaves the URL already known usable.
     */
    @Test
    public void identityNextWaitsForTheUploadedPicture() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GraduationActivity activity = open();
        fragment(activity, GraduationNpsFragment.class).onValueChange(null, 10);
        activity.findViewById(R.id.button_graduation_nps).performClick();
        settle(300);
        answer(activity, R.id.textView_graduation_feedback, "Clear lessons and good examples", R.id.button_graduation_feedback);
        answer(activity, R.id.textView_graduation_name, "Asha Rao", R.id.button_graduation_name);
        answer(activity, R.id.textView_graduation_email, "asha@example.com", R.id.button_graduation_email);
        assertEquals(6, page(activity));
        View next = activity.findViewById(R.id.button_graduation_identity);
        assertFalse(next.isEnabled());

        // A picture is picked: Next waits for its upload.
        uploadIdentity(activity, next);

        // A cancelled pick, then a result meant for another request, keep the uploaded picture's Next.
        activity.findViewById(R.id.button_graduation_identity_upload).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle(300);
        assertTrue(next.isEnabled());
        fragment(activity, GraduationIdentityFragment.class).onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(next.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.idBeforeUploadLayout).getVisibility());

        // A second picture: Next waits for its own URL, not the first one's.
        uploadIdentity(activity, next);
        next.performClick();
        settle(300);
        assertEquals(7, page(activity));
    }

    /** Picks and crops a picture on the identity page; Next is off until its upload has finished. */
    private void uploadIdentity(GraduationActivity activity, View next) throws Exception {
        activity.findViewById(R.id.button_graduation_identity_upload).performClick();
        pickAndCrop(activity, shadowOf(activity).getNextStartedActivity());
        assertFalse(next.isEnabled());
        Intent upload;
        do {
            upload = shadowOf(activity).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(CourseUploadService.class.getName()));
        Robolectric.buildIntentService(CourseUploadService.class, upload).handleIntent();
        for (long end = System.currentTimeMillis() + 30_000; !next.isEnabled() && System.currentTimeMillis() < end; ) {
            settle(100);
        }
        assertTrue(next.isEnabled());
    }

    @Test
    public void lowRatingAsksWhatWentWrongAndLinkedInGetsTheCertificate() throws Exception {
        login();
        GraduationActivity activity = open();
        fragment(activity, GraduationNpsFragment.class).onValueChange(null, 5);
        activity.findViewById(R.id.button_graduation_nps).performClick();
        settle(300);
        assertEquals(1, page(activity));

        activity.onLinkedInAddClick(null);
        Intent linkedIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseWebViewActivity.class.getName(), linkedIn.getComponent().getClassName());
    }

    @Test
    public void withoutACourseTokenTheLoadingDialogCloses() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened with no course token, for a course Asha is enrolled in.
        Course course = course();
        course.setId("crs_history");
        Intent intent = GraduationActivity.newInstance(context(), ASHA, MATH10, course, null, math10());
        GraduationActivity activity = Robolectric.buildActivity(GraduationActivity.class, intent).setup().get();
        // The course is authenticated first, then the details load and the pages are built.
        ViewPager pager = activity.findViewById(R.id.viewpager_course_graduation);
        long deadline = System.currentTimeMillis() + 20000;
        while (pager.getAdapter() == null && System.currentTimeMillis() < deadline) {
            settle(100);
        }
        assertNotNull(pager.getAdapter());
        assertEquals(0, page(activity));
        // The certificate's download dialog aside, no loading dialog is left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog
                    && "Loading Graduation Details".equals(((MaterialDialog) dialog).getContentView().getText().toString())) {
                assertFalse(dialog.isShowing());
            }
        }
    }
}
