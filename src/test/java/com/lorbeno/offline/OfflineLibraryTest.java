package com.lorbeno.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.activity.offlinevideo.OfflineChapterLectureActivity;
import com.lorbeno.activity.offlinevideo.OfflineCoursesFragment;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.fragments.groups.GroupsFragment;
import com.lorbeno.fragments.offlinevideo.OfflineDialogPrompt;
import com.lorbeno.fragments.offlinevideo.OfflineResolutionSheet;
import com.lorbeno.fragments.offlinevideo.OfflineSettingsSheet;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.offlinevideo.OfflineHelperFunction;
import com.lorbeno.jobs.PostOfflineLectureStatusJob;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.concurrent.Executors;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A chapter downloaded at the default quality, then the offline library (a tab of the home
 * screen): the course, its chapter and lectures, a lecture opened offline, multi-delete, delete all
 * and the default quality; the empty library leads back to the groups.
 */
public class OfflineLibraryTest extends OfflineTestBase {

    @Test
    public void chapterDownloadedThenListedOpenedDeletedInTheLibrary() throws Exception {
        loginAsha();
        SharedPref.setVideoDownloadResolution(RuntimeEnvironment.getApplication(), "720p");
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntentFromMyCourse(
                RuntimeEnvironment.getApplication(), pid, SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), pid, GROUP),
                "crs_geometry")).setup().get();
        settle(2000);
        RecyclerView list = laidOut(fragment(chat, CourseHomeFragment.class).getView().findViewById(R.id.recycler_view_quiz_topic));
        shown(list, R.id.img_chapter_download).get(0).performClick();
        settle(300);
        fragment(chat, OfflineDialogPrompt.class).getDialog().findViewById(R.id.btnContinue).performClick();
        settle(1500);
        // The default quality skips the resolution sheet.
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("HandleUriAndResolution") == null);
        awaitDownloaded("lec_angles");
        awaitDownloaded("lec_triangle_sum");
        assertEquals(served("/api/youtube_media?v=yt_triangle_sum&itag=22").length, decrypted("lec_triangle_sum", 0).length);

        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_offline_courses, 0);
        settle(300);
        RecyclerView courses = laidOut(fragment(home, OfflineCoursesFragment.class).getView().findViewById(R.id.recyclerview));
        assertEquals("Geometry", ((TextView) courses.getChildAt(1).findViewById(R.id.idIndividualCourceName)).getText().toString());
        courses.getChildAt(1).performClick();
        OfflineChapterLectureActivity library = next(home, OfflineChapterLectureActivity.class);
        RecyclerView chapters = laidOut(library.findViewById(R.id.recyclerview));
        assertEquals("1. Angles", ((TextView) chapters.getChildAt(0).findViewById(R.id.textView_course_chapter)).getText().toString());
        assertEquals(2, shown(chapters, R.id.expanded_view_course_base).size());

        // A lecture plays offline in the lecture screen, from the stored file, to its end; its status
        // then waits in the job queue and reaches the course server.
        shown(chapters, R.id.expanded_view_course_base).get(1).performClick();
        Intent play = shadowOf(library).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra(CourseDetailActivity.KEY_IS_OFFLINE, false));
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, play).setup().get();
        Player player = ((PlayerView) detail.findViewById(R.id.video_view_exo)).getPlayer();
        assertEquals("file", player.getCurrentMediaItem().playbackProperties.uri.getScheme());
        String done = progress();
        for (int i = 0; i < 50 && !done.startsWith("1 of"); i++) {
            settle(200);
            done = progress();
        }
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        assertEquals("1 of 3 done", done);
        detail.finish();

        // Multi-delete: the angles lecture only (rows stand in the order the downloads ended).
        shadowOf(library).clickMenuItem(R.id.action_option_delete);
        chapters = laidOut(library.findViewById(R.id.recyclerview));
        int angles = ((TextView) shown(chapters, R.id.expanded_view_course_text).get(0)).getText().toString().equals("Measuring angles") ? 0 : 1;
        ((CheckBox) shown(chapters, R.id.checkbox_lecture).get(angles)).setChecked(true);
        shadowOf(library).clickMenuItem(R.id.action_menu_delete);
        settle(300);
        fragment(library, OfflineDialogPrompt.class).getDialog().findViewById(R.id.btnContinue).performClick();
        settle(500);
        assertFalse(EncryptionHelper.isFileCompleteDownloaded("lec_angles"));
        assertTrue(EncryptionHelper.isFileCompleteDownloaded("lec_triangle_sum"));
        assertEquals(1, shown(laidOut(library.findViewById(R.id.recyclerview)), R.id.expanded_view_course_base).size());

        // Settings: the default quality, then delete all.
        shadowOf(library).clickMenuItem(R.id.action_option_settings);
        settle(300);
        fragment(library, OfflineSettingsSheet.class).getDialog().findViewById(R.id.cons_quality).performClick();
        settle(300);
        RecyclerView qualities = laidOut(fragment(library, OfflineResolutionSheet.class).getDialog().findViewById(R.id.res_recyclerview));
        qualities.getChildAt(1).performClick();
        settle(300);
        qualities.getChildAt(5).findViewById(R.id.btn).performClick();
        assertEquals("360p", SharedPref.getVideoDownloadResoltion(RuntimeEnvironment.getApplication()));
        shadowOf(library).clickMenuItem(R.id.action_option_settings);
        settle(300);
        fragment(library, OfflineSettingsSheet.class).getDialog().findViewById(R.id.cons_delete_all).performClick();
        settle(300);
        fragment(library, OfflineDialogPrompt.class).getDialog().findViewById(R.id.btnContinue).performClick();
        settle(500);
        assertFalse(EncryptionHelper.isFileCompleteDownloaded("lec_triangle_sum"));
        assertEquals(View.VISIBLE, library.findViewById(R.id.idNoDownloadedVid).getVisibility());

        // The empty library's button leads to the groups tab.
        library.finish();
        home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_offline_courses, 0);
        settle(300);
        home.findViewById(R.id.btn_no_down).performClick();
        settle(300);
        fragment(home, GroupsFragment.class);
    }

    /** The default quality sheet opens on the saved quality, which Continue takes without a tap. */
    @Test
    public void savedQualityIsTakenWithoutATap() throws Exception {
        SharedPref.setVideoDownloadResolution(RuntimeEnvironment.getApplication(), "720p");
        MediaSettingsActivity settings = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        OfflineResolutionSheet.openDialog(settings.getSupportFragmentManager(), "settings", "Download Quality",
                OfflineHelperFunction.getVideoResolutionList(), null, null);
        settle(300);
        OfflineResolutionSheet sheet = fragment(settings, OfflineResolutionSheet.class);
        RecyclerView qualities = laidOut(sheet.getDialog().findViewById(R.id.res_recyclerview));
        assertTrue(((RadioButton) qualities.getChildAt(3).findViewById(R.id.radio_res)).isChecked());
        qualities.getChildAt(5).findViewById(R.id.btn).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.getDialog().isShowing());
        assertEquals("720p", SharedPref.getVideoDownloadResoltion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void watchedStatusIsKeptForARetryWhileTheCourseServerIsDown() throws Exception {
        loginAsha();
        backend.stop();
        Lorbeno.getInstance().getJobManager().addJob(new PostOfflineLectureStatusJob(GROUP, pid, "crs_geometry",
                "chap_angles", "lec_angles"));
        settle(1500);
        assertEquals("the job waits to post the status again", 1, Lorbeno.getInstance().getJobManager().count());
        backend = BackendServer.start(8090, 8091);
    }

    /** Geometry's progress from the course server, through the app's own calls. */
    private String progress() throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        String aid = SharedPref.getAccountId(app);
        return Executors.newSingleThreadExecutor().submit(() -> {
            String token = Lorbeno.getCourseServer().authenticateCourse(app.getString(R.string.COURSE_AUTHENTICATION),
                    TokenSecurityUtility.getAccessToken(app), "crs_geometry", aid, GROUP, pid, app.getDeviceUniqueId(aid), "A")
                    .execute().body().getData().getAt();
            return Lorbeno.getCourseServer().getCourseProgress(app.getString(R.string.COURSE_PROGRESS), token, "crs_geometry", aid, pid)
                    .execute().body().getData().getPercentageString();
        }).get();
    }
}
