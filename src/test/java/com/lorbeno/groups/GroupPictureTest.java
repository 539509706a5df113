package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.lorbeno.activity.MemberListActivity;
import com.lorbeno.chat.ChatTestBase;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The admin sets the group picture from the gallery through the cropper. */
public class GroupPictureTest extends ChatTestBase {

    @Test
    public void adminPicksCropsAndUploadsTheGroupPicture() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberListActivity info = Robolectric.buildActivity(MemberListActivity.class, new Intent()
                .putExtra(MemberListActivity.ACTIVE_PROFILE_ID, ASHA)
                .putExtra(MemberListActivity.GROUP_DETAIL, SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), ASHA, MATH10)))
                .setup().get();
        settle(800);

        info.findViewById(com.lorbeno.R.id.appBarLayout).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose from Library", options.getListView().getAdapter().getItem(0).toString());
        shadowOf(options.getListView()).performItemClick(0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        pickAndCrop(info, pick);
        settle(1500);

        String gpic = SharedPref.getGroupPictureUrl(info, MATH10);
        assertTrue(gpic, gpic.startsWith("http://localhost:8090/files/grouppic/" + MATH10 + "_"));
        assertTrue(fetch(gpic).length > 0);
    }
}
