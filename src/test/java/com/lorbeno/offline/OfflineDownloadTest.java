package com.lorbeno.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.fragments.offlinevideo.OfflineDialogPrompt;
import com.lorbeno.fragments.offlinevideo.OfflineResolutionSheet;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.encryptionhelper.EncryptVideoDBModel;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.model.SharedPref;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A lecture of a bought course downloaded from the course tab's download icon, through the
 * resolution sheet and the encrypting worker, then deleted from the same icon.
 */
public class OfflineDownloadTest extends OfflineTestBase {

    @Test
    public void lectureDownloadsEncryptedDecryptsToTheServedBytesAndDeletes() throws Exception {
        loginAsha();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntentFromMyCourse(
                RuntimeEnvironment.getApplication(), pid, SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), pid, GROUP),
                "crs_geometry")).setup().get();
        settle(2000);
        RecyclerView list = laidOut(fragment(chat, CourseHomeFragment.class).getView().findViewById(R.id.recycler_view_quiz_topic));
        shown(list, R.id.card_view_course_chapter).get(0).performClick();
        settle(300);
        shown(laidOut(list), R.id.expanded_view_course_download).get(0).performClick();
        settle(1500);

        // The YouTube lecture's streams, lowest first; 360p picked and remembered as the default quality.
        RecyclerView resolutions = laidOut(fragment(chat, OfflineResolutionSheet.class).getDialog().findViewById(R.id.res_recyclerview));
        assertEquals("360p", ((android.widget.TextView) resolutions.getChildAt(0).findViewById(R.id.idItem)).getText().toString());
        resolutions.getChildAt(0).performClick();
        ((CheckBox) resolutions.getChildAt(2).findViewById(R.id.checkRemChoice)).setChecked(true);
        resolutions.getChildAt(2).findViewById(R.id.btn).performClick();
        awaitDownloaded("lec_angles");
        assertEquals("360p", SharedPref.getVideoDownloadResoltion(RuntimeEnvironment.getApplication()));

        byte[] served = served("/api/youtube_media?v=yt_angles&itag=18");
        assertArrayEquals(served, decrypted("lec_angles", 0));
        assertArrayEquals(Arrays.copyOfRange(served, 1000003, served.length), decrypted("lec_angles", 1000003));
        assertEquals("Geometry", OfflineCoursesDataHelper.getCourses().get(0).getName());

        // The same icon on a downloaded lecture offers to delete it.
        list = laidOut(fragment(chat, CourseHomeFragment.class).getView().findViewById(R.id.recycler_view_quiz_topic));
        shown(list, R.id.expanded_view_course_download).get(0).performClick();
        settle(300);
        fragment(chat, OfflineDialogPrompt.class).getDialog().findViewById(R.id.btnContinue).performClick();
        settle(300);
        File file = EncryptionHelper.getEncryptedVideoFile("lec_angles");
        assertFalse(file.exists());
        assertNull(SnappyDBHelper.getObject("lec_angles", EncryptVideoDBModel.class));
        assertTrue(OfflineCoursesDataHelper.getCourses().isEmpty());
    }
}
