package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.MemberListActivity;
import com.lorbeno.activity.ShareGroupActivity;
import com.lorbeno.activity.UpdateGroupNameActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.MemberAdapter;
import com.lorbeno.fragments.QrCodeDialog;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Group info: members and the admin's actions on them, back to the chat, name and description, share link and QR code. */
public class GroupInfoTest extends GroupsTestBase {

    @Test
    public void adminMakesAMemberAdminBansUnbansAndRemovesThem() throws Exception {
        login("9876543210", "asha1234");
        MemberListActivity info = openInfo("grp_math10");
        assertEquals(View.GONE, rowOf(info, "Ravi Kumar").findViewById(R.id.memberTypeLabelTextView).getVisibility());

        choose(info, "Ravi Kumar", R.string.memberlist_popup_make_admin);
        assertEquals(info.getString(R.string.groupmember_type_label_admin), label(info, "Ravi Kumar"));
        choose(info, "Ravi Kumar", R.string.memberlist_popup_remove_admin);
        choose(info, "Ravi Kumar", R.string.memberlist_popup_ban_user);
        assertEquals(info.getString(R.string.groupmember_type_label_banned), label(info, "Ravi Kumar"));
        choose(info, "Ravi Kumar", R.string.memberlist_popup_unban_user);
        choose(info, "Ravi Kumar", R.string.memberlist_popup_delete_user);
        assertEquals(null, rowOf(info, "Ravi Kumar"));
    }

    @Test
    public void backFromInfoBringsTheSameChatBackThenBackGoesHome() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        row(home, "Class 10 Maths").performClick();
        settle(800);
        ActivityController<GroupChatActivityNew> chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup();
        chat.get().findViewById(R.id.text_view_title_no_of_members).performClick();
        MemberListActivity info = next(chat.get(), MemberListActivity.class);
        chat.pause().stop();
        settle(800);

        info.onBackPressed();
        Intent again = shadowOf(info).getNextStartedActivity();
        // The system brings back the chat already in the task (singleTask) and closes group info above it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        chat.newIntent(again).restart().resume();
        settle(800);
        assertFalse(chat.get().isFinishing());
        assertNull(shadowOf(chat.get()).getNextStartedActivity());

        // Home lies below it: back closes it and opens nothing.
        shadowOf(chat.get()).setIsTaskRoot(false);
        chat.get().onBackPressed();
        assertTrue(chat.get().isFinishing());
        assertNull(shadowOf(chat.get()).getNextStartedActivity());
    }

    @Test
    public void renamesTheGroupAndEditsItsDescription() throws Exception {
        login("9876543210", "asha1234");
        MemberListActivity info = openInfo("grp_math10");
        ((Toolbar) info.findViewById(R.id.memberListToolbar)).getMenu().performIdentifierAction(R.id.group_name_edit, 0);
        UpdateGroupNameActivity edit = next(info, UpdateGroupNameActivity.class);
        ((EditText) edit.findViewById(R.id.etGroupName)).setText("Maths 10 A");
        ((EditText) edit.findViewById(R.id.descriptionEditTextview)).setText("Section A");
        edit.findViewById(R.id.limkit_packUpdateButton).performClick();
        settle(800);

        MemberListActivity reopened = next(edit, MemberListActivity.class);
        settle(800);
        assertEquals("Maths 10 A", SharedPref.getSpecificGroup(edit, "prof_asha", "grp_math10").getName());
        assertEquals("Section A", SharedPref.getGroupDescription(edit, "grp_math10"));
        assertNotNull(reopened);
    }

    @Test
    public void sharesALinkAndShowsItsQrCode() throws Exception {
        login("9876543210", "asha1234");
        Group group = SharedPref.getSpecificGroup(org.robolectric.RuntimeEnvironment.getApplication(), "prof_asha", "grp_phys11");
        ShareGroupActivity share = Robolectric.buildActivity(ShareGroupActivity.class, new Intent()
                .putExtra("GROUP_CODE", "PHYS11").putExtra("active_profile_id", "prof_asha")
                .putExtra("group_extra", group)).setup().get();
        assertEquals("PHYS11", ((TextView) share.findViewById(R.id.groupCode)).getText().toString());

        share.findViewById(R.id.inviteButton).performClick();
        settle(800);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://sampleco.example/join/"));

        share.findViewById(R.id.qrCode_Open_Icon).performClick();
        settle(800);
        QrCodeDialog qr = (QrCodeDialog) share.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(((ImageView) qr.getView().findViewById(R.id.imageView_qrCode)).getDrawable());
        assertEquals("Physics Club", ((TextView) qr.getView().findViewById(R.id.txt_group_name)).getText().toString());
    }

    private MemberListActivity openInfo(String gid) throws Exception {
        Group group = SharedPref.getSpecificGroup(org.robolectric.RuntimeEnvironment.getApplication(), "prof_asha", gid);
        MemberListActivity info = Robolectric.buildActivity(MemberListActivity.class, new Intent()
                .putExtra(MemberListActivity.ACTIVE_PROFILE_ID, "prof_asha")
                .putExtra(MemberListActivity.GROUP_DETAIL, group)).setup().get();
        settle(800);
        return info;
    }

    /** Long-presses the member, picks the action and confirms it. */
    private void choose(MemberListActivity info, String name, int action) throws Exception {
        rowOf(info, name).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (info.getString(action).equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(items).performItemClick(i);
            }
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(800);
    }

    private static String label(MemberListActivity info, String name) {
        return ((TextView) rowOf(info, name).findViewById(R.id.memberTypeLabelTextView)).getText().toString();
    }

    private static View rowOf(MemberListActivity info, String name) {
        RecyclerView list = info.findViewById(R.id.contactRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView primary = list.getChildAt(i).findViewById(R.id.primaryName);
            if (primary != null && name.equals(primary.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A member (not an admin) sees the description card go when it is cleared and come back when one is set; the member rows stay as they were. */
    @Test
    public void theDescriptionCardGoesAndComesWithTheDescriptionForAMember() throws Exception {
        login("9876543210", "asha1234");
        MemberListActivity info = openInfo("grp_phys11");
        List<String> shown = rows(info);
        assertEquals("card: Weekly physics questions and experiments", shown.get(0));
        List<String> members = shown.subList(1, shown.size());
        MemberAdapter adapter = (MemberAdapter) ((RecyclerView) info.findViewById(R.id.contactRecyclerView)).getAdapter();

        adapter.setDescription("");
        settle(800);
        assertEquals(members, rows(info));
        adapter.setDescription("Experiments on Fridays");
        settle(800);
        List<String> again = new ArrayList<>(members);
        again.add(0, "card: Experiments on Fridays");
        assertEquals(again, rows(info));
    }

    /** Clearing the members (a refresh) reports the member rows removed, below the admin's description card. */
    @Test
    public void clearingTheMembersReportsTheRowsBelowTheDescriptionCard() throws Exception {
        login("9876543210", "asha1234");
        MemberListActivity info = openInfo("grp_math10");
        assertEquals(3, rows(info).size());
        MemberAdapter adapter = (MemberAdapter) ((RecyclerView) info.findViewById(R.id.contactRecyclerView)).getAdapter();
        final List<String> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart + "+" + itemCount);
            }
        });

        adapter.clearAdapter();
        assertEquals("[1+2]", removed.toString());
        settle(800);
        assertEquals("[card: Maths for class 10: algebra, geometry, practice tests]", rows(info).toString());
    }

    /** Each row the member list shows: "card: " and the description, or the member's name. */
    private static List<String> rows(MemberListActivity info) {
        RecyclerView list = info.findViewById(R.id.contactRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView card = list.getChildAt(i).findViewById(R.id.descriptionCardview);
            rows.add(card != null ? "card: " + card.getText() : ((TextView) list.getChildAt(i).findViewById(R.id.primaryName)).getText().toString());
        }
        return rows;
    }
}
