package com.lorbeno.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.ProfileView;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.soundcloud.android.crop.Crop;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * ProfileView: name and child name edits, the picture's pick, crop, signed upload and
 * acknowledgement and its removal, and deleting a profile with its two refusals.
 */
public class ProfileViewTest extends ProfilesTestBase {

    private ProfileView open(String name) {
        Intent intent = new Intent(Lorbeno.getInstance(), ProfileView.class)
                .putExtra("gson", new Gson().toJson(stored(name)));
        return Robolectric.buildActivity(ProfileView.class, intent).setup().get();
    }

    @Test
    public void parentEditsNameAndChildName() throws Exception {
        login(MEERA, "meera123");
        addProfile(MEERA, "meera123", "Meera Iyer", "Anu", Lorbeno.USER_ROLE.PARENT);
        ProfileView view = open("Meera Iyer");

        view.findViewById(R.id.idEdit).performClick();
        ((EditText) view.findViewById(R.id.idProfileName)).setText("Meera S Iyer");
        ((EditText) view.findViewById(R.id.idChildName)).setText("Anu Iyer");
        view.findViewById(R.id.idEdit).performClick();
        settle(1500);

        assertEquals("Anu Iyer", stored("Meera S Iyer").getChildName());
        JSONArray server = serverProfiles(MEERA, "meera123");
        assertEquals("Meera S Iyer", server.getJSONObject(0).getString("nam"));
        assertEquals("Anu Iyer", server.getJSONObject(0).getString("cnam"));
    }

    /** A rename met by an expired token is sent again after the refresh, and no loading dialog stays up. */
    @Test
    public void renameAfterTokenRefreshLeavesNoDialog() throws Exception {
        login(ASHA, "asha1234");
        TokenSecurityUtility.setAccessToken(Lorbeno.getInstance(), "expired");
        ProfileView view = open("Asha Rao");

        view.findViewById(R.id.idEdit).performClick();
        ((EditText) view.findViewById(R.id.idProfileName)).setText("Asha R Rao");
        view.findViewById(R.id.idEdit).performClick();
        settle(1500);

        assertEquals("Asha R Rao", serverProfiles(ASHA, "asha1234").getJSONObject(0).getString("nam"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void pictureIsCroppedUploadedThenRemoved() throws Exception {
        login(ASHA, "asha1234");
        ProfileView view = open("Asha Rao");
        ShadowActivity shadow = shadowOf(view);

        view.findViewById(R.id.imgProfilePic).performClick();
        settle(100);
        dialog(view, "EPP").getDialog().findViewById(R.id.idUpdatePhoto).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = jpeg(new File(view.getCacheDir(), "picked.jpg"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        settle(2500);

        String pic = stored("Asha Rao").getPic();
        assertTrue(pic, pic.contains("/files/profilepic/prof_asha_"));
        assertEquals(pic, serverProfiles(ASHA, "asha1234").getJSONObject(0).getString("ppic"));
        // The compressed copy was uploaded and then renamed to the server's file name.
        assertTrue(!Lorbeno.getTemporaryProfilePicFile(view, "prof_asha").exists());

        view.findViewById(R.id.imgProfilePic).performClick();
        settle(100);
        dialog(view, "EPP").getDialog().findViewById(R.id.idRemoveUpdate).performClick();
        settle(1000);
        assertEquals("", stored("Asha Rao").getPic());
        assertEquals("", serverProfiles(ASHA, "asha1234").getJSONObject(0).getString("ppic"));
    }

    @Test
    public void lastProfileAndProfileWithGroupsAreNotDeleted() throws Exception {
        login(ASHA, "asha1234");
        ProfileView view = open("Asha Rao");
        view.findViewById(R.id.deleteProfileButton).performClick();
        settle(100);
        assertEquals(view.getString(R.string.last_profile_cannot_delete_body), message(view));

        addProfile(ASHA, "asha1234", "Asha Learner", null, Lorbeno.USER_ROLE.STUDENT);
        SharedPref.setCurrentProfile(view, "prof_asha");
        view = open("Asha Rao");
        view.findViewById(R.id.deleteProfileButton).performClick();
        settle(100);
        assertEquals(view.getString(R.string.group_already_joined_body), message(view));
        assertEquals(2, serverProfiles(ASHA, "asha1234").length());
    }

    @Test
    public void otherProfileIsDeleted() throws Exception {
        login(ASHA, "asha1234");
        addProfile(ASHA, "asha1234", "Asha Learner", null, Lorbeno.USER_ROLE.STUDENT);
        ProfileView view = open("Asha Learner");

        view.findViewById(R.id.deleteProfileButton).performClick();
        settle(100);
        dialog(view, "ALEX").getDialog().findViewById(R.id.idRightButton).performClick();
        settle(1500);

        assertEquals(GroupActivityMain.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals("prof_asha", SharedPref.getCurrentProfile(view));
        assertEquals(1, SharedPref.getParsedProfiles(view, "acc_asha").length);
        assertEquals(1, serverProfiles(ASHA, "asha1234").length());
    }

    private static DialogFragment dialog(ProfileView view, String tag) {
        DialogFragment dialog = (DialogFragment) view.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static String message(ProfileView view) {
        return ((android.widget.TextView) dialog(view, "CDP").getDialog().findViewById(R.id.idMessage)).getText().toString();
    }

    private static File jpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
