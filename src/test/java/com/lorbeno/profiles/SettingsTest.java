package com.lorbeno.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ForceUpdateActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.ProfileView;
import com.lorbeno.adapter.SettingsAdapter;
import com.lorbeno.console.DeviceServices;
import com.lorbeno.fragments.PermissionDialogFragment;
import com.lorbeno.fragments.PopupFragment;
import com.lorbeno.fragments.offlinevideo.OfflineSettingsSheet;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.helper.MessageDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings side: the home screen's settings tab, media and offline video settings,
 * the debug export, force update, the permission sheet and the popup card.
 */
public class SettingsTest extends ProfilesTestBase {

    @Test
    public void settingsTabOpensProfileStoreAndFeedback() throws Exception {
        login(ASHA, "asha1234");
        // Created as after a restart, which opens no tab until one is picked in the drawer.
        ActivityController<GroupActivityMain> controller = Robolectric.buildActivity(GroupActivityMain.class).create(new Bundle());
        GroupActivityMain home = controller.get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_settings));
        controller.start().resume().visible();

        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.idProfileName)).getText().toString());
        assertEquals("v 15.1.462", ((TextView) home.findViewById(R.id.txt_version)).getText().toString());

        home.findViewById(R.id.profile_settings).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals("prof_asha", new Gson().fromJson(profile.getStringExtra("gson"), Profile.class).getId());

        home.findViewById(R.id.playstore).performClick();
        assertEquals(Uri.parse("market://details?id=com.lorbeno"), shadowOf(home).getNextStartedActivity().getData());

        // The device has Gmail: the feedback mail goes to it alone.
        home.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceServices.GMAIL, mail.getComponent());
        assertEquals("Feedback Sampleco v15.1(462)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void mediaSwitchesAreStoredAndOfflineSettingsShowFreeSpace() {
        MediaSettingsActivity media = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        TextView summary = media.findViewById(R.id.idMobileDataSelected);
        assertEquals("Nothing", summary.getText().toString());

        media.findViewById(R.id.idMobileDataText).performClick();
        media.findViewById(R.id.image_data_checkbox).performClick();
        media.findViewById(R.id.doc_data_checkbox).performClick();
        media.findViewById(R.id.idMobileDataText).performClick();
        assertEquals("Images, Documents", summary.getText().toString());
        assertEquals(MediaSettingsActivity.PERMISSION_ALLOWED, SharedPref.getImageDataConnectivityCheck(media));
        assertEquals(MediaSettingsActivity.PERMISSION_DENIED, SharedPref.getAudioDataConnectivityCheck(media));

        shadowOf(media.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        media.findViewById(R.id.layoutOfflineSettings).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OfflineSettingsSheet sheet = (OfflineSettingsSheet) media.getSupportFragmentManager()
                .findFragmentByTag(MediaSettingsActivity.class.getSimpleName());
        // The device reports the free space of the disk that holds the app's folder.
        String free = ((TextView) sheet.getDialog().findViewById(R.id.txt_free)).getText().toString();
        assertTrue(free, free.matches("[1-9][0-9.]* (MB|GB) free"));
    }

    @Test
    public void debugExportWritesPreferencesAndMailsTheDatabase() throws Exception {
        login(ASHA, "asha1234");
        Activity host = host();
        MessageDbHelper.getInstance().getWritableDatabase();
        SettingsAdapter adapter = new SettingsAdapter(host, new String[]{"Export Shared Preference", "Export"});
        FrameLayout parent = new FrameLayout(host);

        click(adapter, parent, 0);
        String exported = new String(Files.readAllBytes(
                new File(Lorbeno.getDebugSharedPrefStorageDirectory(), "eckoSharedPref.txt").toPath()));
        assertTrue(exported, exported.contains("acc_asha"));

        click(adapter, parent, 1);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertNotNull(chooser);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(new File(host.getExternalFilesDir(null), ".Lorbeno/Messages.db").length() > 0);
    }

    @Test
    public void forceUpdateOpensTheStore() {
        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        screen.findViewById(R.id.update_button).performClick();
        assertEquals(Uri.parse("market://details?id=com.lorbeno"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void permissionSheetRequestsAndReportsTheGrant() {
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        PermissionDialogFragment sheet = PermissionDialogFragment.newInstance(permissions, new String[]{"contacts"});
        List<String[]> given = new ArrayList<>();
        sheet.setPermissionDialogListener(given::add);
        sheet.show(host.getSupportFragmentManager(), "perm");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView content = sheet.getDialog().findViewById(R.id.textView_perm_content);
        assertEquals("We need contacts permission to serve you. Kindly grant us the permission.", content.getText().toString());

        sheet.getDialog().findViewById(R.id.button_perm_ok).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(host.getApplication()).grantPermissions(permissions);
        sheet.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode & 0xffff, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, given.size());
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("perm"));
    }

    @Test
    public void popupCardShowsAndReportsItsButtons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        PopUpResponse popUp = new Gson().fromJson(
                "{\"success\":true,\"data\":{\"_id\":\"pop1\",\"gid\":\"grp_math10\",\"title\":\"Exam week\",\"text\":\"Revise <b>chapter 3</b>\",\"image\":\"\"}}",
                PopUpResponse.class);
        PopupFragment card = PopupFragment.newInstance(popUp);
        List<String> calls = new ArrayList<>();
        card.setListener(new PopupFragment.OnPopUpCardListener() {
            @Override
            public void onPopupCloseClick(PopUpResponse response) {
                calls.add("close " + response.getPopupData().get_id());
            }

            @Override
            public void onPopupDontShowAgainClick(PopUpResponse response) {
                calls.add("never " + response.getPopupData().get_id());
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        assertEquals("Exam week", ((TextView) card.getView().findViewById(R.id.popup_title)).getText().toString());
        assertEquals("Revise chapter 3", ((TextView) card.getView().findViewById(R.id.popup_text)).getText().toString());

        card.getView().findViewById(R.id.popup_dont_show_again).performClick();
        settle(700);
        assertEquals(2, calls.size());
        assertEquals("never pop1", calls.get(0));
        assertEquals("close pop1", calls.get(1));
    }

    private static void click(SettingsAdapter adapter, FrameLayout parent, int position) {
        SettingsAdapter.SettingsViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
