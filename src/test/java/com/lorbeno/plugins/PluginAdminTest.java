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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.GroupSettingsActivity;
import com.lorbeno.activity.PluginEditActivity;
import com.lorbeno.activity.PluginSettingListActivity;
import com.lorbeno.activity.PluginTemplatesActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.plugin.PaidPluginData;
import com.lorbeno.model.requests.CreatePluginRequest;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The admin manages the group's plugins from the group settings.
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

    /** The plugin list of group settings, opened after the group's plugins are fetched. */
    private PluginSettingListActivity pluginList(String profile, com.lorbeno.model.Group group) throws Exception {
        PluginSettingListActivity plugins = Robolectric.buildActivity(PluginSettingListActivity.class,
                new Intent(context(), PluginSettingListActivity.class).putExtra(GroupSettingsActivity.KEY_PROFILE, profile)
                        .putExtra(GroupSettingsActivity.KEY_GROUP, group)).setup().get();
        settle(500);
        return plugins;
    }

    /** The row of the list (a plugin's or a package's) whose text view id shows text. */
    private static android.view.View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Fills the new package row at the top of the editor's package list. */
    private static void fillPackage(PluginEditActivity edit, String name, String price, String duration, String base) {
        android.view.View row = list(edit, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.plugin_package_name_edittext)).setText(name);
        ((EditText) row.findViewById(R.id.pluginAddPrice_edittext)).setText(price);
        ((EditText) row.findViewById(R.id.pluginDuaration_edittext)).setText(duration);
        Spinner spinner = row.findViewById(R.id.spinner_plugin_duration);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(base)) {
                spinner.setSelection(i);
            }
        }
        list(edit, R.id.recycler_view);
    }

    private static String base(android.view.View packageRow) {
        return ((Spinner) packageRow.findViewById(R.id.spinner_plugin_duration)).getSelectedItem().toString();
    }

    /** The button of the plugin list opens the templates, where "Notice board" is created at once, which closes them. */
    private void createNoticeBoard(PluginSettingListActivity plugins, int button) throws Exception {
        plugins.findViewById(button).performClick();
        PluginTemplatesActivity templates = next(plugins, PluginTemplatesActivity.class);
        list(templates, R.id.plugin_cardList).findViewHolderForAdapterPosition(3).itemView.performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle(500);
        assertTrue(templates.isFinishing());
    }

    /** "Notice board" is created from its template alone, with the template's own pictures, and shows as active. */
    @Test
    public void adminCreatesAPluginFromATemplate() throws Exception {
        login();
        PluginSettingListActivity plugins = pluginList(ASHA, math10());
        createNoticeBoard(plugins, R.id.fab_create);

        RecyclerView updated = list(pluginList(ASHA, math10()), R.id.recyclerView);
        assertEquals(11, updated.getAdapter().getItemCount());
        assertEquals("Active", ((TextView) row(updated, R.id.plugin_title, "Notice board")
                .findViewById(R.id.textView_plugin_approval)).getText().toString());
        assertEquals("Inactive", ((TextView) row(updated, R.id.plugin_title, "Old notices")
                .findViewById(R.id.textView_plugin_approval)).getText().toString());
    }

    /**
     * A paid plugin with two packages waits for approval; opened again, its packages show with their
     * durations, and one is added and one deleted.
     */
    @Test
    public void adminCreatesAPaidPluginWithTwoPackagesAndEditsThem() throws Exception {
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
        fillPackage(edit, "Term", "300", "3", "Months");
        edit.findViewById(R.id.btn_add).performClick();
        fillPackage(edit, "Fortnight", "60", "2", "Weeks");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settle(500);
        assertTrue(edit.isFinishing());

        PluginSettingListActivity again = pluginList(ASHA, math10());
        RecyclerView updated = list(again, R.id.recyclerView);
        assertEquals(11, updated.getAdapter().getItemCount());
        row(updated, R.id.plugin_title, "Weekly tests").performClick();
        PluginEditActivity opened = next(again, PluginEditActivity.class);
        settle(500);
        RecyclerView packages = list(opened, R.id.recycler_view);
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("Months", base(row(packages, R.id.plugin_package_name_edittext, "Term")));
        assertEquals("Weeks", base(row(packages, R.id.plugin_package_name_edittext, "Fortnight")));

        opened.findViewById(R.id.btn_add).performClick();
        fillPackage(opened, "Ten days", "25", "10", "Days");
        opened.findViewById(R.id.imageButton_plugin_packages_edit).performClick();
        settle(500);
        packages = list(opened, R.id.recycler_view);
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("Days", base(row(packages, R.id.plugin_package_name_edittext, "Ten days")));

        row(packages, R.id.plugin_package_name_edittext, "Term").findViewById(R.id.ib_remove).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle(500);
        assertEquals(2, list(opened, R.id.recycler_view).getAdapter().getItemCount());
        // A package added after a delete is saved too.
        opened.findViewById(R.id.btn_add).performClick();
        fillPackage(opened, "Year", "900", "12", "Months");
        opened.findViewById(R.id.imageButton_plugin_packages_edit).performClick();
        settle(500);
        assertEquals(3, list(opened, R.id.recycler_view).getAdapter().getItemCount());
        String plid = offMain(() -> Lorbeno.getServer().fetchPluginListOfGroup(context().getString(R.string.FETCH_PLUGIN_LIST_OF_GROUP),
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA).execute().body().getData().getPlugins()[10].get_id());
        assertEquals("Pending approval", ((TextView) row(list(pluginList(ASHA, math10()), R.id.recyclerView), R.id.plugin_title,
                "Weekly tests").findViewById(R.id.textView_plugin_approval)).getText().toString());
        assertEquals(3, offMain(() -> Lorbeno.getServer().fetchSinglePluginDetail(context().getString(R.string.FETCH_SINGLE_PLUGIN_DETAIL),
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA, plid).execute().body().getData().getPkgs()).length);
    }

    /** A saved package deleted while a new one is being added (package edit mode) is deleted on the server too. */
    @Test
    public void aSavedPackageDeletedWhileAddingOneIsDeletedOnTheServer() throws Exception {
        login();
        offMain(() -> Lorbeno.getServer().createPlugin(context().getString(R.string.CREATE_PLUGIN), new CreatePluginRequest(
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA, "Weekly tests", "A test every Sunday", 5, true,
                new PaidPluginData[]{new PaidPluginData("300", "m", "3", "Term"), new PaidPluginData("60", "w", "2", "Fortnight")},
                null, null)).execute());
        PluginEditActivity edit = edit("Weekly tests");
        edit.findViewById(R.id.btn_add).performClick();
        fillPackage(edit, "Ten days", "25", "10", "Days");
        row(list(edit, R.id.recycler_view), R.id.plugin_package_name_edittext, "Term").findViewById(R.id.ib_remove).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle(500);
        String plid = offMain(() -> Lorbeno.getServer().fetchPluginListOfGroup(context().getString(R.string.FETCH_PLUGIN_LIST_OF_GROUP),
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA).execute().body().getData().getPlugins()[10].get_id());
        assertEquals(1, offMain(() -> Lorbeno.getServer().fetchSinglePluginDetail(context().getString(R.string.FETCH_SINGLE_PLUGIN_DETAIL),
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA, plid).execute().body().getData().getPkgs()).length);
        assertEquals(2, list(edit, R.id.recycler_view).getAdapter().getItemCount());
    }

    /** The editor of the plugin of that name, opened from the plugin list. */
    private PluginEditActivity edit(String name) throws Exception {
        PluginSettingListActivity plugins = pluginList(ASHA, math10());
        row(list(plugins, R.id.recyclerView), R.id.plugin_title, name).performClick();
        PluginEditActivity edit = next(plugins, PluginEditActivity.class);
        settle(500);
        return edit;
    }

    /** Taps activate/deactivate and answers the button's text once the call is answered. */
    private String toggle(PluginEditActivity edit) throws Exception {
        Button button = edit.findViewById(R.id.button_activate_deactivate);
        button.performClick();
        settle(300);
        return button.getText().toString();
    }

    /**
     * A paid plugin waits for the platform's approval; once approved the admin activates it, and it
     * is listed in the chat. Deactivated, it can be activated again, in the same screen and later.
     */
    @Test
    public void aPaidPluginOnceApprovedIsActivatedAndListedInTheChat() throws Exception {
        login();
        offMain(() -> Lorbeno.getServer().createPlugin(context().getString(R.string.CREATE_PLUGIN), new CreatePluginRequest(
                TokenSecurityUtility.getAccessToken(context()), MATH10, ASHA, "Weekly tests", "A test every Sunday", 5, true,
                new PaidPluginData[]{new PaidPluginData("300", "m", "3", "Term")}, null, null)).execute());
        assertEquals(android.view.View.GONE, edit("Weekly tests").findViewById(R.id.button_activate_deactivate).getVisibility());

        assertEquals("Weekly tests approved", backend.reviewPlugin("Weekly tests", true));
        assertEquals("Approved", ((TextView) row(list(pluginList(ASHA, math10()), R.id.recyclerView), R.id.plugin_title,
                "Weekly tests").findViewById(R.id.textView_plugin_approval)).getText().toString());
        assertEquals("Deactivate", toggle(edit("Weekly tests")));
        pluginList(ASHA, math10());
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup().get();
        settle(800);
        RecyclerView tab = pluginList(chat);
        assertEquals(7, tab.getAdapter().getItemCount());

        PluginEditActivity active = edit("Weekly tests");
        assertEquals("Activate", toggle(active));
        assertEquals("Deactivate", toggle(active));
        assertEquals("Activate", toggle(active));
        assertEquals("Deactivate", toggle(edit("Weekly tests")));
    }

    /**
     * Ravi's Physics Club has no plugins: the first-plugin layout offers the templates; the plugin
     * made there becomes a tab of the group's chat, and the group has no plugins again once it is deleted.
     */
    @Test
    public void theFirstPluginOfAGroupBecomesAChatTab() throws Exception {
        loginByOtp("9123456780");
        com.lorbeno.model.Group physics = SharedPref.getSpecificGroup(context(), "prof_ravi", "grp_phys11");
        PluginSettingListActivity plugins = pluginList("prof_ravi", physics);
        assertEquals(android.view.View.VISIBLE, plugins.findViewById(R.id.firstTimeLayout).getVisibility());
        assertEquals(android.view.View.GONE, plugins.findViewById(R.id.relative_container).getVisibility());
        createNoticeBoard(plugins, R.id.firstTimepluginCreateButton);
        assertEquals(1, list(pluginList("prof_ravi", physics), R.id.recyclerView).getAdapter().getItemCount());

        // Home fetches the groups again, then the chat opens.
        Robolectric.buildActivity(GroupActivityMain.class).setup();
        settle(1000);
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), "prof_ravi", physics)).setup().get();
        settle(800);
        com.google.android.material.tabs.TabLayout tabs = chat.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Notice board", String.valueOf(tabs.getTabAt(1).getText()));

        PluginSettingListActivity list = pluginList("prof_ravi", physics);
        list(list, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        PluginEditActivity edit = next(list, PluginEditActivity.class);
        settle(500);
        edit.findViewById(R.id.button_delete_plugin).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle(300);
        Robolectric.buildActivity(GroupActivityMain.class).setup();
        settle(1000);
        assertFalse(SharedPref.getIsGroupPluginEnabled(context(), "grp_phys11"));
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
