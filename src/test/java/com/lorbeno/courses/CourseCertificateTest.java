package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.activity.course.TrackActivity;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.fragments.courses.GraduationAddressFragment;
import com.lorbeno.fragments.courses.GraduationNpsFragment;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseStatus;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * From the course home: Trigonometry, finished in the seed, offers its certificate; the
 * graduation pages are saved, the certificate downloads, and once the kit is asked to be sent the
 * course tracks it. A certificate is only for a complete course.
 */
public class CourseCertificateTest extends CoursesTestBase {

    @Test
    public void aFinishedCourseGraduatesThenTracksItsCertificate() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseHomeFragment home = openCourse("crs_trig");
        await(() -> rows(list(home)).toString().contains("Generate certificate"));
        withText(list(home), "Generate certificate").performClick();
        GraduationActivity graduation = next(home.requireActivity(), GraduationActivity.class);

        // Opened, the certificate is asked for and downloaded: a PDF with her name.
        Intent download;
        do {
            download = shadowOf(graduation).getNextStartedService();
        } while (download == null || !download.getComponent().getClassName().endsWith("DownloadService"));
        String pdf = new String(fetch(download.getStringExtra("com.lorbeno.service.extra.EXTRA_URL")), StandardCharsets.US_ASCII);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Asha Rao completed Trigonometry"));
        // The service's "Downloading Trigonometry.pdf" goes once the certificate is in.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("Downloading Trigonometry.pdf", notifications.getNotification("Trigonometry.pdf".hashCode())
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        await(() -> notifications.getNotification("Trigonometry.pdf".hashCode()) == null);

        for (Fragment f : graduation.getSupportFragmentManager().getFragments()) {
            if (f instanceof GraduationNpsFragment) {
                ((GraduationNpsFragment) f).onValueChange(null, 10);
            }
        }
        graduation.findViewById(R.id.button_graduation_nps).performClick();
        await(() -> page(graduation) == 2);
        answer(graduation, R.id.textView_graduation_feedback, "Clear lessons and good examples", R.id.button_graduation_feedback, 3);
        answer(graduation, R.id.textView_graduation_name, "Asha Rao", R.id.button_graduation_name, 4);
        answer(graduation, R.id.textView_graduation_email, "asha@example.com", R.id.button_graduation_email, 5);
        // A paid course sends a kit with the certificate: the address page.
        for (Fragment f : graduation.getSupportFragmentManager().getFragments()) {
            if (f instanceof GraduationAddressFragment) {
                ((GraduationAddressFragment) f).onYesButtonClick();
            }
        }
        type(graduation, R.id.textView_graduation_address1, "12 Lake Road");
        type(graduation, R.id.textView_graduation_address2, "Near the park");
        type(graduation, R.id.textView_graduation_addressCity, "Pune");
        type(graduation, R.id.textView_graduation_addressState, "Maharashtra");
        type(graduation, R.id.textView_graduation_addressCountry, "India");
        answer(graduation, R.id.textView_graduation_addressPinCode, "411001", R.id.button_graduation_address, 6);

        // Back on the course: the certificate and kit are on their way.
        CourseHomeFragment again = openCourse("crs_trig");
        await(() -> rows(list(again)).toString().contains("Track certificate"));
        withText(list(again), "Track certificate").performClick();
        TrackActivity track = next(again.requireActivity(), TrackActivity.class);
        assertEquals("Certificate and kit", ((TextView) track.findViewById(R.id.idCertificateStatus)).getText().toString());
        assertEquals(View.VISIBLE, track.findViewById(R.id.idTrackingLayout).getVisibility());
        track.findViewById(R.id.idViewDetailBtn).performClick();
        await(() -> ((TextView) track.findViewById(R.id.idEditAddress)).getText().toString()
                .equals("12 Lake Road, Near the park, Pune, Maharashtra, India, 411001"));
    }

    @Test
    public void onlyACompleteCourseHasACertificate() throws Exception {
        login();
        Lorbeno app = app();
        String aid = SharedPref.getAccountId(app);
        for (String course : new String[]{"crs_algebra", "crs_trig"}) {
            String token = offMain(() -> Lorbeno.getCourseServer().authenticateCourse(app.getString(R.string.COURSE_AUTHENTICATION),
                    TokenSecurityUtility.getAccessToken(app), course, aid, "grp_math10", "prof_asha", app.getDeviceUniqueId(aid), "A")
                    .execute().body().getData().getAt());
            CourseStatus progress = offMain(() -> Lorbeno.getCourseServer().getCourseProgress(app.getString(R.string.COURSE_PROGRESS),
                    token, course, aid, "prof_asha").execute().body());
            String url = "http://localhost:" + app.getString(R.string.API_HOST_PORT) + "/api/course_certificate?tokn=" + token
                    + "&crs_id=" + course + "&p_id=prof_asha";
            int served;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                served = response.code();
            }
            if (course.equals("crs_algebra")) {
                assertFalse(progress.getData().isCertificateEligible());
                assertEquals(403, served);
            } else {
                assertTrue(progress.getData().isCertificateEligible());
                assertEquals(200, served);
            }
        }
    }

    /** Types into that field of the current page. */
    private static void type(GraduationActivity activity, int id, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(id) != null) {
                ((EditText) f.getView().findViewById(id)).setText(text);
                return;
            }
        }
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the answer, sends the page and waits for the next page. */
    private void answer(GraduationActivity activity, int edit, String text, int button, int nextPage) throws Exception {
        type(activity, edit, text);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(button) != null) {
                f.getView().findViewById(button).performClick();
            }
        }
        await(() -> page(activity) == nextPage);
    }

    private static int page(GraduationActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager_course_graduation)).getCurrentItem();
    }
}
