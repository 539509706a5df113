package com.lorbeno.groups2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorbeno.activity.MemberListActivity;
import com.lorbeno.chat.ChatTestBase;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Groups J20: the admin sets the group picture from the gallery through the cropper. */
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

        File picked = picture(new File(info.getCacheDir(), "gallery.jpg"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(cropped.getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        settle(1500);

        String gpic = SharedPref.getGroupPictureUrl(info, MATH10);
        assertTrue(gpic, gpic.startsWith("http://localhost:8090/files/grouppic/" + MATH10 + "_"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(gpic).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().bytes().length > 0);
        }
    }

    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
