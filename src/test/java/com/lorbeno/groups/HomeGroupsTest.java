package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.CreateGroupActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The home screen's group list and its long-press menu: leave, delete, mute. */
public class HomeGroupsTest extends GroupsTestBase {

    @Test
    public void listsMyGroupsAndSearchFiltersThem() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        assertEquals(Arrays.asList("Class 10 Maths", "Physics Club"), titles(home));

        shadowOf(home).clickMenuItem(R.id.action_search);
        ((EditText) home.findViewById(R.id.search_Edit_Text)).setText("phys");
        assertEquals(Arrays.asList("Physics Club"), titles(home));
        home.findViewById(R.id.search_cancel).performClick();
        assertEquals(2, titles(home).size());

        row(home, "Physics Club").performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChatActivityNew.class.getName(), chat.getComponent().getClassName());
    }

    /**
     * Cancel ends a search: a group created since shows at home, and the next search finds it; so
     * does one created while the search is still open.
     */
    @Test
    public void searchAfterCancelFindsAGroupCreatedSince() throws Exception {
        login("9876543210", "asha1234");
        ActivityController<GroupActivityMain> controller = Robolectric.buildActivity(GroupActivityMain.class).setup();
        GroupActivityMain home = controller.get();
        settle(500);
        shadowOf(home).clickMenuItem(R.id.action_search);
        ((EditText) home.findViewById(R.id.search_Edit_Text)).setText("phys");
        home.findViewById(R.id.search_cancel).performClick();

        controller.pause();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().putExtra(CreateGroupActivity.PROFILE_ID, "prof_asha")).setup().get();
        ((EditText) create.findViewById(R.id.edit_text)).setText("Scratch Pad");
        create.findViewById(R.id.createGroupButton).performClick();
        settle(800);
        controller.resume();
        settle(500);
        shadowOf(home).clickMenuItem(R.id.action_search);
        ((EditText) home.findViewById(R.id.search_Edit_Text)).setText("scratch");
        assertEquals(Arrays.asList("Scratch Pad"), titles(home));
        home.findViewById(R.id.search_cancel).performClick();
        assertEquals(3, titles(home).size());

        // A group created while a search is still open shows after its cancel too.
        shadowOf(home).clickMenuItem(R.id.action_search);
        ((EditText) home.findViewById(R.id.search_Edit_Text)).setText("phys");
        controller.pause();
        create = Robolectric.buildActivity(CreateGroupActivity.class, create.getIntent()).setup().get();
        ((EditText) create.findViewById(R.id.edit_text)).setText("Kite Makers");
        create.findViewById(R.id.createGroupButton).performClick();
        settle(800);
        controller.resume();
        settle(500);
        home.findViewById(R.id.search_cancel).performClick();
        assertTrue(titles(home).contains("Kite Makers"));
    }

    @Test
    public void pullToRefreshShowsAGroupJoinedElsewhere() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        // The same account joins a group on another device.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://localhost:8090/api/join_group").post(new okhttp3.FormBody.Builder()
                        .add("tokn", TokenSecurityUtility.getAccessToken(home)).add("p_id", "prof_asha")
                        .add("code", "HIST07").build()).build()).execute()) {
            assertEquals(200, r.code());
        }
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle(800);
        assertEquals(Lorbeno.GROUP_MEMBER_TYPE.MEMBER.intValue(), SharedPref.getGroupMemberType(home, "prof_asha", "grp_hist07"));
        assertTrue(titles(home).contains("History Club"));
    }

    @Test
    public void leavesAGroupFromItsMenu() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        chooseFromMenu(home, "Physics Club", "Leave group");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(500);

        assertEquals(Arrays.asList("Class 10 Maths"), titles(home));
        assertNull(SharedPref.getSpecificGroup(home, "prof_asha", "grp_phys11"));
    }

    @Test
    public void adminCannotDeleteAGroupThatStillHasMembers() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        chooseFromMenu(home, "Class 10 Maths", "Delete group");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(500);

        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Members exist", error.getTitleView().getText().toString());
        assertEquals(2, titles(home).size());
    }

    @Test
    public void adminDeletesAGroupWithoutOtherMembers() throws Exception {
        login("9876543210", "asha1234");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().putExtra(CreateGroupActivity.PROFILE_ID, "prof_asha")).setup().get();
        ((EditText) create.findViewById(R.id.edit_text)).setText("Scratch Pad");
        create.findViewById(R.id.createGroupButton).performClick();
        settle(800);
        GroupActivityMain home = openHome();
        assertEquals(3, titles(home).size());

        chooseFromMenu(home, "Scratch Pad", "Delete group");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(500);
        assertEquals(Arrays.asList("Class 10 Maths", "Physics Club"), titles(home));
    }

    @Test
    public void mutesForEightHoursAndUnmutes() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        chooseFromMenu(home, "Physics Club", "Mute");
        MaterialDialog mute = (MaterialDialog) ShadowDialog.getLatestDialog();
        mute.setSelectedIndex(0);
        mute.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(Lorbeno.isGroupMute(home, "prof_asha", "grp_phys11"));
        assertEquals(View.VISIBLE, row(home, "Physics Club").findViewById(R.id.muteStatusImageView).getVisibility());

        chooseFromMenu(home, "Physics Club", "Unmute");
        assertFalse(Lorbeno.isGroupMute(home, "prof_asha", "grp_phys11"));
    }

    private void chooseFromMenu(GroupActivityMain home, String group, String item) {
        row(home, group).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                shadowOf(items).performItemClick(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /**
     * The groups list reads its host's intent when it is built, at the start: with the current-profile
     * extra in it, the list is that profile's groups, and the resume's fetch runs for it.
     */
    @Test
    public void listsTheGroupsOfTheCurrentProfileExtra() throws Exception {
        login("9876543210", "asha1234");
        ActivityController<GroupActivityMain> controller = Robolectric.buildActivity(GroupActivityMain.class).create();
        controller.get().getIntent().putExtra(GroupActivityMain.CURRENT_PROFILE, "prof_asha");
        GroupActivityMain home = controller.start().postCreate(null).resume().visible().get();
        settle(500);
        assertEquals(Arrays.asList("Class 10 Maths", "Physics Club"), titles(home));
    }
}
