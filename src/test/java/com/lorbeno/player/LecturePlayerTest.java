package com.lorbeno.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.fragments.courses.CourseResourcesLinkPdfFragment;
import com.lorbeno.fragments.courses.notes.AddNotesBookamrkVideoSheet;
import com.lorbeno.fragments.courses.notes.ViewNotesBookmarkSheet;
import com.lorbeno.fragments.offlinevideo.NotesOptionSheet;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The lecture screen, opened from course home: player, resources, status posts, previous/next. */
public class LecturePlayerTest extends PlayerTestBase {

    private GroupChatActivityNew chat;

    private CourseDetailActivity openItem(String row) throws Exception {
        chat = openCourseChat("crs_algebra");
        clickRow(chat, "1. Linear equations");
        clickRow(chat, row);
        return next(chat, CourseDetailActivity.class);
    }

    private static String topic(CourseDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.idCurrentTopic)).getText().toString();
    }

    @Test
    public void opensALectureAndPostsItsStatusWhenItEnds() throws Exception {
        CourseDetailActivity detail = openItem("1. What is an equation");
        assertEquals("What is an equation", topic(detail));
        // The player is prepared with the lecture's address from the course content.
        Player player = ((PlayerView) detail.findViewById(R.id.video_view_exo)).getPlayer();
        assertEquals("http://localhost:8090/static/lec_intro.mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());

        // The More tab lists the lecture's notes and opens them in the resources sheet.
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.container)).setCurrentItem(1, false);
        settle(100);
        TextView resources = detail.findViewById(R.id.txt_resources);
        assertEquals("Resources (1)", resources.getText().toString());
        resources.performClick();
        settle(100);
        sheet(detail, CourseResourcesLinkPdfFragment.class);

        // The video plays to its end, which posts the lecture's status to the course server; after
        // the end's countdown the screen moves on to the chapter's next item.
        assertFalse(progressStatus(detail).contains("lec_intro"));
        // Meanwhile a note is taken at the bookmark, and the More tab's notes sheet and the note's options are open.
        detail.findViewById(R.id.layout_youtube_bookmarks).performClick();
        settle(300);
        AddNotesBookamrkVideoSheet add = sheet(detail, AddNotesBookamrkVideoSheet.class);
        ((EditText) add.getDialog().findViewById(R.id.edit_notes)).setText("both sides balance");
        add.getDialog().findViewById(R.id.fab_notes).performClick();
        settle(1000);
        detail.findViewById(R.id.txt_bkmrk).performClick();
        settle(1000);
        RecyclerView notes = laidOut(sheet(detail, ViewNotesBookmarkSheet.class).getDialog().findViewById(R.id.recycler_view));
        notes.getChildAt(0).findViewById(R.id.img_option).performClick();
        settle(200);
        assertEquals("What is an equation", topic(detail));
        for (int i = 0; i < 100 && !progressStatus(detail).contains("lec_intro"); i++) {
            settle(200);
        }
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        assertTrue(progressStatus(detail).contains("lec_intro"));
        for (int i = 0; i < 100 && topic(detail).equals("What is an equation"); i++) {
            settle(200);
        }
        assertEquals("Rules sheet", topic(detail));

        // The note's options still work after the move: the note is edited, then deleted.
        sheet(detail, NotesOptionSheet.class).getDialog().findViewById(R.id.cons_edit).performClick();
        settle(200);
        AddNotesBookamrkVideoSheet edit = sheet(detail, AddNotesBookamrkVideoSheet.class);
        ((EditText) edit.getDialog().findViewById(R.id.edit_notes)).setText("equal on both sides");
        edit.getDialog().findViewById(R.id.fab_notes).performClick();
        settle(1000);
        assertNotNull(withText(laidOut(notes), "equal on both sides"));
        notes.getChildAt(0).findViewById(R.id.img_option).performClick();
        settle(200);
        sheet(detail, NotesOptionSheet.class).getDialog().findViewById(R.id.cons_delete).performClick();
        settle(1000);
        assertEquals(0, notes.getAdapter().getItemCount());
    }

    /** The showing sheet of that type, on the screen or on one of its pages. */
    private static <T extends DialogFragment> T sheet(CourseDetailActivity detail, Class<T> type) {
        List<Fragment> all = new ArrayList<>(detail.getSupportFragmentManager().getFragments());
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            all.addAll(page.getChildFragmentManager().getFragments());
        }
        for (Fragment f : all) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The course server's status of the items done, as seen by the course token of the screen. */
    private String progressStatus(CourseDetailActivity detail) throws Exception {
        HttpUrl url = HttpUrl.parse("http://localhost:8090/api/course_progress").newBuilder()
                .addQueryParameter("tokn", detail.getIntent().getStringExtra(CourseDetailActivity.KEY_COURSE_TOKEN))
                .addQueryParameter("crs_id", "crs_algebra").addQueryParameter("p_id", "prof_asha").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject status = new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("status");
            List<String> done = new ArrayList<>();
            status.keys().forEachRemaining(done::add);
            return done.isEmpty() ? "" : done.toString();
        }
    }
}
