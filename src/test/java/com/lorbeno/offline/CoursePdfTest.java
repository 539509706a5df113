package com.lorbeno.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.course.CoursePDFViewActivity;
import com.lorbeno.console.DeviceServices;
import com.lorbeno.console.ShadowPdfium;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A course file signed by the course server is a PDF; the download writes its bytes and
 * hands it to the device's PDF viewer, the document screen fetches them and shows them. The device's
 * part: Pdfium, the PDF renderer.
 */
@Config(shadows = ShadowPdfium.class, instrumentedPackages = "com.shockwave.pdfium")
public class CoursePdfTest extends OfflineTestBase {

    @Test
    public void chapterPdfDownloadWritesTheServedBytesForThePdfViewer() throws Exception {
        loginAsha();
        String signed = signedUrl("course/grp_math10/roots_notes.pdf");
        byte[] pdf = served(signed.substring(signed.indexOf("/api/")));
        assertTrue(new String(pdf, StandardCharsets.US_ASCII).startsWith("%PDF-1.4"));
        assertTrue(new String(pdf, StandardCharsets.US_ASCII).endsWith("%%EOF\n"));

        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        DownloadService.startDownload(host, signed, "Roots notes.pdf");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Written, the file is handed to the device's PDF viewer, outside the app.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            settle(100);
        }
        assertArrayEquals(pdf, Files.readAllBytes(new File(Lorbeno.getDocumentsStorageDirectory(), "Roots-notes.pdf").toPath()));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(DeviceServices.PDF_VIEWER.getPackageName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName);
    }

    @Test
    public void chapterPdfDownloadOfAFileNoLongerServedKeepsAndOpensNothing() throws Exception {
        loginAsha();
        String signed = signedUrl("course/grp_math10/roots_notes.pdf").replace("roots_notes.pdf", "gone_notes.pdf");
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        DownloadService.startDownload(host, signed, "Gone notes.pdf");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        settle(2000);
        // The server's refusal is no PDF: nothing is kept and no viewer is opened.
        assertFalse(new File(Lorbeno.getDocumentsStorageDirectory(), "Gone-notes.pdf").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void documentScreenAuthenticatesThenHandsTheBytesToThePdfView() throws Exception {
        loginAsha();
        Course course = new Course();
        course.setId("crs_algebra");
        CourseDocumentAsLectures doc = new CourseDocumentAsLectures();
        doc.setId("doc_rules");
        doc.setNm("Rules sheet");
        doc.setFile("course/grp_math10/rules.pdf");
        CoursePDFViewActivity screen = Robolectric.buildActivity(CoursePDFViewActivity.class,
                CoursePDFViewActivity.newInstance(RuntimeEnvironment.getApplication(), pid, GROUP, course, null, null, doc)).setup().get();
        // The whole file is read and handed to PDFView, which opens it with its page.
        PDFView pdf = screen.findViewById(R.id.pdfView);
        for (int i = 0; i < 50 && pdf.getPageCount() == 0; i++) {
            settle(100);
        }
        assertEquals("100%", ((TextView) screen.findViewById(R.id.txtPercentage)).getText().toString());
        assertEquals(1, pdf.getPageCount());
        assertEquals(View.VISIBLE, pdf.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_pdf).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_pdf_loading).getVisibility());
    }

    @Test
    public void documentScreenShowsTheErrorLayoutWhenTheServerHasNoSuchFile() throws Exception {
        loginAsha();
        Course course = new Course();
        course.setId("crs_algebra");
        CourseDocumentAsLectures doc = new CourseDocumentAsLectures();
        doc.setId("doc_old");
        doc.setNm("Old sheet");
        doc.setFile("course/grp_math10/old_sheet.pdf");
        CoursePDFViewActivity screen = Robolectric.buildActivity(CoursePDFViewActivity.class,
                CoursePDFViewActivity.newInstance(RuntimeEnvironment.getApplication(), pid, GROUP, course, null, null, doc)).setup().get();
        // The failed media address call leaves the error layout, with its retry, in place of the loading one.
        View error = screen.findViewById(R.id.layout_error_pdf);
        for (int i = 0; i < 50 && error.getVisibility() != View.VISIBLE; i++) {
            settle(100);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_pdf_loading).getVisibility());
    }

    /** The course server's signed address of a stored course file, through the app's own call. */
    private String signedUrl(String maskUrl) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        return Executors.newSingleThreadExecutor().submit(() -> Lorbeno.getCourseServer().getCourseMediaUrl(
                app.getString(R.string.COURSE_GET_MEDIA_URL), TokenSecurityUtility.getAccessToken(app), pid, GROUP, maskUrl)
                .execute().body().getData().getSignedUrl()).get();
    }
}
