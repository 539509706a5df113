package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupSettingsActivity;
import com.lorbeno.activity.PluginEditActivity;
import com.lorbeno.activity.PluginSettingListActivity;
import com.lorbeno.activity.PluginTemplatesActivity;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J23: the admin manages the group's plugins from the group settings.
 */
public class PluginAdminTest extends PluginsTestBase {

    private Intent settingsIntent() {
        return new Intent(context(), GroupSettingsActivity.class)
                .putExtra(GroupSettingsActivity.KEY_PROFILE, ASHA)
                .putExtra(GroupSettingsActivity.KEY_GROUP, math10());
    }

    /** The plugin list of group settings, its first plugin opened in the editor. */
    private PluginEditActivity editFirstPlugin() throws Exception {
        PluginSettingListActivity plugins = Robolectric.buildActivity(PluginSettingListActivity.class,
                settingsIntent().setClass(context(), PluginSettingListActivity.class)).setup().get();
        settle(500);
        list(plugins, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        PluginEditActivity edit = next(plugins, PluginEditActivity.class);
        settle(500);
        return edit;
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void adminCreatesAPaidPluginWithAPackage() throws Exception {
        login();
        GroupSettingsActivity settings = Robolectric.buildActivity(GroupSettingsActivity.class, settingsIntent()).setup().get();
        settings.findViewById(R.id.plugin_settings_title).performClick();
        PluginSettingListActivity plugins = next(settings, PluginSettingListActivity.class);
        settle(500);
        // All ten plugins of MATH10, the inactive one too.
        assertEquals(10, list(plugins, R.id.recyclerView).getAdapter().getItemCount());

        plugins.findViewById(R.id.fab_create).performClick();
        PluginTemplatesActivity templates = next(plugins, PluginTemplatesActivity.class);
        list(templates, R.id.plugin_cardList).findViewHolderForAdapterPosition(4).itemView.performClick();
        PluginEditActivity edit = next(templates, PluginEditActivity.class);
        ((EditText) edit.findViewById(R.id.pluginName_edittext)).setText("Weekly tests");
        ((EditText) edit.findViewById(R.id.pluginDescription_edittext)).setText("A test every Sunday");
        edit.findViewById(R.id.toggleButton).performClick();
        RecyclerView packages = list(edit, R.id.recycler_view);
        android.view.View row = packages.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.plugin_package_name_edittext)).setText("Term");
        ((EditText) row.findViewById(R.id.pluginAddPrice_edittext)).setText("300");
        ((EditText) row.findViewById(R.id.pluginDuaration_edittext)).setText("3");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settle(500);
        assertTrue(edit.isFinishing());

        PluginSettingListActivity again = Robolectric.buildActivity(PluginSettingListActivity.class,
                settingsIntent().setClass(context(), PluginSettingListActivity.class)).setup().get();
        settle(500);
        RecyclerView updated = list(again, R.id.recyclerView);
        assertEquals(11, updated.getAdapter().getItemCount());
    }

    /**
     * An existing free plugin: its texts are edited, it is deactivated and activated again (the
     * button follows the server's state), then deleted.
     */
    @Test
    public void adminEditsDeactivatesActivatesAndDeletesAFreePlugin() throws Exception {
        login();
        PluginEditActivity edit = editFirstPlugin();
        EditText name = edit.findViewById(R.id.pluginName_edittext);
        assertEquals("Timetable and fees", name.getText().toString());

        edit.findViewById(R.id.imageButton_plugin_static_edit).performClick();
        settle(100);
        name.setText("Timetable");
        edit.findViewById(R.id.imageButton_plugin_static_edit).performClick();
        settle(300);
        assertFalse(name.isEnabled());

        Button activate = edit.findViewById(R.id.button_activate_deactivate);
        assertEquals("Deactivate", activate.getText().toString());
        activate.performClick();
        settle(300);
        assertEquals("Activate", activate.getText().toString());
        activate.performClick();
        settle(300);
        assertEquals("Deactivate", activate.getText().toString());

        edit.findViewById(R.id.button_delete_plugin).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle(300);
        assertTrue(edit.isFinishing());
        PluginSettingListActivity again = Robolectric.buildActivity(PluginSettingListActivity.class,
                settingsIntent().setClass(context(), PluginSettingListActivity.class)).setup().get();
        settle(500);
        RecyclerView left = list(again, R.id.recyclerView);
        assertEquals(9, left.getAdapter().getItemCount());
        assertEquals("Solved papers", ((TextView) left.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.plugin_title)).getText().toString());
    }

    /**
     * The thumbnail of an existing plugin: picked from the gallery, cropped, put behind the signed
     * URL the stand-in hands out, and saved on the plugin, whose thumbnail can then be fetched.
     */
    @Test
    public void adminSetsAPluginThumbnail() throws Exception {
        login();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PluginEditActivity edit = editFirstPlugin();
        edit.findViewById(R.id.imageView_plugin_thumb).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(0);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        pickAndCrop(edit, pick);
        settle(1500);

        String thumb = offMain(() -> Lorbeno.getServer().fetchSinglePluginDetail(context().getString(R.string.FETCH_SINGLE_PLUGIN_DETAIL),
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA, "plg_math_web").execute().body().getData().getPluginData())
                .getThumb_url();
        assertTrue(thumb, thumb.startsWith("http://localhost:8090/files/pluginmedia/" + MATH10 + "_"));
        assertTrue(fetch(thumb).length > 0);
    }
}
