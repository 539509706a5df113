package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.CreateGroupActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.JoinGroupActivity;
import com.lorbeno.activity.ReferralGroupActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Joining a group by its code or a referral, and creating one. */
public class JoinAndCreateTest extends GroupsTestBase {

    @Test
    public void joinsByCodeFromTheHomeSheetAndTheGroupIsListed() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        home.findViewById(R.id.fab_menu).performClick();
        settle(300);
        home.findViewById(R.id.fab_join).performClick();
        JoinGroupActivity join = next(home, JoinGroupActivity.class);

        ((EditText) join.findViewById(R.id.textiew_join_group_code)).setText("HIST07");
        join.findViewById(R.id.joinGroupButton).performClick();
        settle(800);

        assertChatOpened(join, "grp_hist07");
        assertEquals(Lorbeno.GROUP_MEMBER_TYPE.MEMBER.intValue(), SharedPref.getGroupMemberType(join, "prof_asha", "grp_hist07"));
        assertTrue(titles(openHome()).contains("History Club"));
    }

    /** A join met by an expired token is sent again after the refresh, and no loading dialog stays up. */
    @Test
    public void joinAfterTokenRefreshLeavesNoDialog() throws Exception {
        login("9876543210", "asha1234");
        TokenSecurityUtility.setAccessToken(Lorbeno.getInstance(), "expired");
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
                new Intent().putExtra(JoinGroupActivity.PROFILE_ID, "prof_asha")).setup().get();
        ((EditText) join.findViewById(R.id.textiew_join_group_code)).setText("HIST07");
        join.findViewById(R.id.joinGroupButton).performClick();
        settle(1500);

        assertChatOpened(join, "grp_hist07");
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void joinErrorsShowAndLeaveNoGroup() throws Exception {
        login("9876543210", "asha1234");
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
                new Intent().putExtra(JoinGroupActivity.PROFILE_ID, "prof_asha")).setup().get();
        ((EditText) join.findViewById(R.id.textiew_join_group_code)).setText("NOPE00");
        join.findViewById(R.id.joinGroupButton).performClick();
        settle(800);
        assertNotNull("no error dialog", join.getSupportFragmentManager().findFragmentByTag("ErrorMsg"));

        ((EditText) join.findViewById(R.id.textiew_join_group_code)).setText("PHYS11");
        join.findViewById(R.id.joinGroupButton).performClick();
        settle(800);
        assertEquals(null, shadowOf(join).getNextStartedActivity());
        assertEquals(Arrays.asList("Class 10 Maths", "Physics Club"), titles(openHome()));
    }

    @Test
    public void joinsByReferral() throws Exception {
        login("9876543210", "asha1234");
        ReferralGroupActivity referral = Robolectric.buildActivity(ReferralGroupActivity.class, new Intent()
                .putExtra(ReferralGroupActivity.PROFILE_ID, "prof_asha")
                .putExtra("groupName", "History Club").putExtra("groupcode", "HIST07")).setup().get();
        assertEquals("Join the History Club group",
                ((TextView) referral.findViewById(R.id.referralGroupTaglineTextview)).getText().toString());
        referral.findViewById(R.id.referJoinGroupButton).performClick();
        settle(800);

        assertChatOpened(referral, "grp_hist07");
    }

    @Test
    public void joinsFromTheJoinSheetOfAnOfferedGroup() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class, new Intent().putExtra(
                GroupActivityMain.KEY_GROUP_CODE, new GroupGenericData("grp_hist07", "HIST07", "History Club", ""))).setup().get();
        settle(300);
        JoinGroupBottomSheet sheet = (JoinGroupBottomSheet) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JoinGroupBottomSheet).findFirst().get();
        android.app.Dialog dialog = sheet.getDialog();
        assertEquals("History Club", ((TextView) dialog.findViewById(R.id.text_view_group_name)).getText().toString());
        dialog.findViewById(R.id.button_join_group_sheet).performClick();
        settle(800);

        assertChatOpened(home, "grp_hist07");
    }

    @Test
    public void createsAGroupAsItsAdmin() throws Exception {
        login("9876543210", "asha1234");
        GroupActivityMain home = openHome();
        home.findViewById(R.id.fab_menu).performClick();
        settle(300);
        home.findViewById(R.id.fab_create).performClick();
        CreateGroupActivity create = next(home, CreateGroupActivity.class);

        ((EditText) create.findViewById(R.id.edit_text)).setText("Robotics Lab");
        create.findViewById(R.id.createGroupButton).performClick();
        settle(800);

        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupChatActivityNew.class.getName(), chat.getComponent().getClassName());
        assertTrue(titles(openHome()).contains("Robotics Lab"));
        com.lorbeno.model.Group created = null;
        for (com.lorbeno.model.Group g : SharedPref.getParsedGroupsOnly(create, "prof_asha")) {
            if ("Robotics Lab".equals(g.getName())) {
                created = g;
            }
        }
        assertEquals(6, created.getCode().length());
        assertEquals(Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue(), SharedPref.getGroupMemberType(create, "prof_asha", created.getId()));
    }

    private void assertChatOpened(android.app.Activity from, String gid) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertNotNull("no chat opened", chat);
        assertEquals(GroupChatActivityNew.class.getName(), chat.getComponent().getClassName());
        assertNotNull(SharedPref.getSpecificGroup(from, "prof_asha", gid));
    }
}
