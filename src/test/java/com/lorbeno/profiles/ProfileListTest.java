package com.lorbeno.profiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.ProfileCreateActivity;
import com.lorbeno.activity.ProfileListActivity;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * ProfileListActivity: adding a profile through ProfileCreateActivity and switching to
 * another profile; both make that profile current and open the home screen.
 */
public class ProfileListTest extends ProfilesTestBase {

    @Test
    public void addedParentProfileBecomesCurrent() throws Exception {
        login(ASHA, "asha1234");
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();

        list.findViewById(R.id.idCreateProfile).performClick();
        ProfileCreateActivity create = next(list, ProfileCreateActivity.class);
        create.findViewById(R.id.idParent).performClick();
        ((EditText) create.findViewById(R.id.primaryNameTextView)).setText("Asha Parent");
        ((EditText) create.findViewById(R.id.secondaryNameTextView)).setText("Kiran");
        create.findViewById(R.id.doneButton).performClick();
        settle(1500);

        assertEquals(GroupActivityMain.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        Profile added = stored("Asha Parent");
        assertNotNull(added);
        assertEquals("Kiran", added.getChildName());
        assertEquals(Lorbeno.USER_ROLE.PARENT, added.getRoleType());
        assertEquals(added.getId(), SharedPref.getCurrentProfile(create));
        assertEquals(2, serverProfiles(ASHA, "asha1234").length());
    }

    @Test
    public void tappedProfileBecomesCurrent() throws Exception {
        login(ASHA, "asha1234");
        addProfile(ASHA, "asha1234", "Asha Learner", null, Lorbeno.USER_ROLE.STUDENT);
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        assertEquals("Asha Learner", ((android.widget.TextView) list.findViewById(R.id.currentProfileName)).getText().toString());

        RecyclerView others = list.findViewById(R.id.listProfiles);
        others.measure(0, 0);
        others.layout(0, 0, 1000, 1000);
        assertEquals(1, others.getAdapter().getItemCount());
        others.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("prof_asha", SharedPref.getCurrentProfile(list));
        assertEquals(GroupActivityMain.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profiles stored for the account, one added through addProfile, list by their ids. */
    @Test
    public void storedProfilesListByTheirIds() throws Exception {
        login(ASHA, "asha1234");
        Lorbeno app = Lorbeno.getInstance();
        String aid = SharedPref.getAccountId(app);
        Profile added = new Profile("prof_asha_kid", aid, "Asha Parent", "Kiran", Lorbeno.USER_ROLE.PARENT, "", new Group[]{});
        SharedPref.addProfile(app, aid, new JSONArray().put(new JSONObject(added.toJSON())).toString());

        assertArrayEquals(new String[]{"prof_asha", "prof_asha_kid"}, SharedPref.getProfileListFromAccount(app, aid));
    }
}
