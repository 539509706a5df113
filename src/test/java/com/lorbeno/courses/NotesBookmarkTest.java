package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.db.Note;
import com.lorbeno.db.NoteDatabase;
import com.lorbeno.fragments.courses.notes.AddNotesBookamrkVideoSheet;
import com.lorbeno.fragments.courses.notes.ViewNotesBookmarkSheet;
import com.lorbeno.fragments.offlinevideo.NotesOptionSheet;
import com.lorbeno.jobs.PostAddBookmarkNoteJob;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.utility.TimestampUtils;

import java.util.List;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A lecture note is added (local row + PostAddBookmarkNoteJob), listed from the server, edited and deleted. */
public class NotesBookmarkTest extends CourseTokenTestBase {

    @Test
    public void addListEditDeleteNote() throws Exception {
        loginAsha();
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        Course course = new Course();
        course.setId(COURSE);
        course.setName("Algebra Basics");
        CourseChapterLecture lecture = new CourseChapterLecture();
        lecture.setId("lec_intro");
        lecture.setChapterId("chap_linear");
        lecture.setNm("What is an equation");
        NoteDatabase db = NoteDatabase.getInstance(host);

        // Add, as the lecture player's note sheet callback does: a local row, then the job posts it.
        db.getNoteDao().insert(new Note("", lecture.getId(), 42000L, "discriminant b2-4ac", lecture.getNm(),
                TimestampUtils.getISO8601StringForCurrentDate()));
        Lorbeno.getInstance().getJobManager().addJob(new PostAddBookmarkNoteJob(GROUP, pid, COURSE,
                lecture.getChapterId(), lecture.getId(), 42000L, "discriminant b2-4ac"));
        settle(1500);
        String serverId = db.getNoteDao().getPresentNote(lecture.getId(), 42000L).blockingGet().get_id();
        assertFalse("the server's bkmrk_id is stored on the note", serverId.isEmpty());

        // List: the sheet fetches the lecture's notes from the server into the database and shows them.
        db.getNoteDao().deleteById(lecture.getId());
        ViewNotesBookmarkSheet.openDialog(host.getSupportFragmentManager(), course, lecture, GROUP, pid);
        settle(1500);
        ViewNotesBookmarkSheet sheet = shown(host, ViewNotesBookmarkSheet.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Edit through the item's options and the note sheet; the update job changes the server's note.
        list.getChildAt(0).findViewById(R.id.img_option).performClick();
        settle(200);
        shown(host, NotesOptionSheet.class).getDialog().findViewById(R.id.cons_edit).performClick();
        settle(200);
        AddNotesBookamrkVideoSheet edit = shown(host, AddNotesBookamrkVideoSheet.class);
        EditText text = edit.getDialog().findViewById(R.id.edit_notes);
        text.setText("roots are real when D >= 0");
        edit.getDialog().findViewById(R.id.fab_notes).performClick();
        settle(1500);
        List<Note> server = backendNotes();
        assertEquals("roots are real when D >= 0", server.get(0).getNoteString());
        // Its title: the stand-in knows the lecture from its id.
        assertEquals("What is an equation", server.get(0).getLecutureName());

        // Delete: gone locally and, once the job ran, on the server.
        list.getChildAt(0).findViewById(R.id.img_option).performClick();
        settle(200);
        shown(host, NotesOptionSheet.class).getDialog().findViewById(R.id.cons_delete).performClick();
        settle(1500);
        assertTrue(db.getNoteDao().getAll().blockingFirst().isEmpty());
        assertTrue(backendNotes().isEmpty());
    }

    @Test
    public void noteIsKeptForARetryWhileTheCourseServerIsDown() throws Exception {
        loginAsha();
        backend.stop();
        Lorbeno.getInstance().getJobManager().addJob(new PostAddBookmarkNoteJob(GROUP, pid, COURSE,
                "chap_linear", "lec_intro", 42000L, "discriminant b2-4ac"));
        settle(1500);
        assertEquals("the job waits to post the note again", 1, Lorbeno.getInstance().getJobManager().count());
        backend = BackendServer.start(8090, 8091);
    }

    @Test
    public void noteOptionsTappedAfterRotationDoNotCrash() throws Exception {
        loginAsha();
        ActivityController<MediaSettingsActivity> controller = Robolectric.buildActivity(MediaSettingsActivity.class).setup();
        NotesOptionSheet.openDialog(controller.get().getSupportFragmentManager(), new NotesOptionSheet.DialogListener() {
            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
            }
        });
        settle(200);
        // Rotated: the system brings the sheet back without the listener it was opened with.
        FragmentActivity host = controller.recreate().get();
        settle(200);
        NotesOptionSheet sheet = shown(host, NotesOptionSheet.class);
        sheet.getDialog().findViewById(R.id.cons_delete).performClick();
        settle(200);
        assertFalse(sheet.isAdded());
    }

    /** The account's notes of the course on the server, read through the app's own list call. */
    private List<Note> backendNotes() throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        String at = courseToken();
        return offMain(() -> Lorbeno.getCourseServer().getAllNotesBookmarks(app.getString(R.string.GET_COURSE_BOOKMARK), at,
                SharedPref.getAccountId(app), COURSE, "").execute().body().getData());
    }
}
