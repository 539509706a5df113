package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbeno.R;
import com.lorbeno.activity.course.CourseAssignmentActivity;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.service.CourseUploadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** An assignment of a listed course is opened, a document uploaded through CourseUploadService, submitted, and shown as in review. */
public class AssignmentSubmitTest extends CourseTokenTestBase {

    @Test
    public void submitFileAndSeeStatus() throws Exception {
        loginAsha();
        Course course = new Course();
        course.setId(COURSE);
        course.setName("Algebra Basics");
        CourseAssignmentPdfLinkProject assignment = new CourseAssignmentPdfLinkProject();
        assignment.setId("asg_linear");
        assignment.setNm("Solve three equations");
        assignment.setDsc("Find the roots of x^2 - 5x + 6");
        Intent start = CourseAssignmentActivity.newInstance(RuntimeEnvironment.getApplication(), pid, GROUP, course,
                courseToken(), null, assignment, true);
        CourseAssignmentActivity screen = Robolectric.buildActivity(CourseAssignmentActivity.class, start).setup().get();
        settle(800);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.upload_assignment_card).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.assignment_last_card_head).getVisibility());

        // Too few words (the assignment asks for 3) without a file: refused on the form, nothing sent.
        screen.findViewById(R.id.container_course_upload_assignment).performClick();
        EditText form = screen.findViewById(R.id.course_upload_form_text);
        form.setText("x=2");
        screen.findViewById(R.id.course_upload_form_submit).performClick();
        assertNotNull(form.getError());

        // Attach a document: the picker's answer is copied and uploaded (signed URL, then PUT).
        screen.findViewById(R.id.course_upload_form_attach).performClick();
        screen.findViewById(R.id.idDocumentChoosers).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "roots.pdf");
        Files.write(doc.toPath(), "%PDF-1.4 roots 2 and 3".getBytes());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        Intent upload;
        do {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!CourseUploadService.class.getName().equals(upload.getComponent().getClassName()));
        Robolectric.buildIntentService(CourseUploadService.class, upload).handleIntent();
        settle(1500);

        form.setText("roots are 2 and 3");
        form.setError(null);
        screen.findViewById(R.id.course_upload_form_submit).performClick();
        settle(1500);
        assertNull(form.getError());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.assignment_last_card_head).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.idBeingReviewedNotice).getVisibility());
        assertEquals("roots are 2 and 3", ((TextView) screen.findViewById(R.id.idMyAssignment)).getText().toString());
        String shownFile = ((TextView) screen.findViewById(R.id.idMyAssignment2)).getText().toString();
        assertTrue(shownFile, shownFile.startsWith(pid + "_"));
    }

    /**
     * The service takes a second upload while the first one's answers are still on their way: each file's URL is
     * saved under its own calling type.
     */
    @Test
    public void aSecondUploadKeepsTheFirstOnesCallingType() throws Exception {
        loginAsha();
        Application app = RuntimeEnvironment.getApplication();
        File first = new File(app.getFilesDir(), "first.pdf");
        Files.write(first.toPath(), "%PDF-1.4 first".getBytes());
        File second = new File(app.getFilesDir(), "second.jpg");
        Files.write(second.toPath(), "second picture".getBytes());
        CourseUploadService.startUpload(app, pid, GROUP, first.getPath(), UploadEvent.TYPE_ASSIGNMENT);
        CourseUploadService.startUpload(app, pid, GROUP, second.getPath(), UploadEvent.TYPE_IDENTITY);
        Intent firstUpload = nextUpload(app);
        Intent secondUpload = nextUpload(app);

        // One service handles both intents, as on a device, the second before the first's answers arrive.
        CourseUploadService service = Robolectric.buildIntentService(CourseUploadService.class, firstUpload).handleIntent().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, secondUpload));
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end
                && SharedPref.getUploadMaskUrl(app, GROUP, pid, UploadEvent.TYPE_IDENTITY) == null; ) {
            settle(100);
        }
        settle(500);
        String assignmentUrl = SharedPref.getUploadMaskUrl(app, GROUP, pid, UploadEvent.TYPE_ASSIGNMENT);
        String identityUrl = SharedPref.getUploadMaskUrl(app, GROUP, pid, UploadEvent.TYPE_IDENTITY);
        assertNotNull(assignmentUrl);
        assertTrue(assignmentUrl, assignmentUrl.endsWith("_first.pdf"));
        assertTrue(identityUrl, identityUrl.endsWith("_second.jpg"));
    }

    /** Grade states: a submission that is graded shows as reviewed, with its grade and the remarks, and no form. */
    @Test
    public void aGradedSubmissionShowsItsReview() throws Exception {
        loginAsha();
        Course course = new Course();
        course.setId("crs_trig");
        course.setName("Trigonometry");
        CourseAssignmentPdfLinkProject assignment = new CourseAssignmentPdfLinkProject();
        assignment.setId("asg_ratios");
        assignment.setNm("Ratio table");
        Intent start = CourseAssignmentActivity.newInstance(RuntimeEnvironment.getApplication(), pid, GROUP, course,
                courseToken("crs_trig"), null, assignment, true);
        CourseAssignmentActivity screen = Robolectric.buildActivity(CourseAssignmentActivity.class, start).setup().get();
        TextView grade = screen.findViewById(R.id.idAssignmentGrade);
        for (long end = System.currentTimeMillis() + 30_000; grade.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            settle(100);
        }
        assertEquals("Grade: 18", grade.getText().toString());
        assertEquals("Reviewed", ((TextView) screen.findViewById(R.id.idAssignmentStatus)).getText().toString());
        assertEquals("Neat table; give sin 60 as a surd", ((TextView) screen.findViewById(R.id.idInstructorRemarks)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.idBeingReviewedNotice).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.upload_assignment_card).getVisibility());
    }

    private static Intent nextUpload(Application app) {
        Intent upload;
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (!CourseUploadService.class.getName().equals(upload.getComponent().getClassName()));
        return upload;
    }
}
