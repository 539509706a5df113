package com.lorbeno.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.CatalogueActivity;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.PaidGroupShowcaseView;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.searchgroup.SeeMoreActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore (featured and combo courses), group search from the home screen's search bar, the find
 * groups tab with its sections and "see more", joining a group, and the course catalogue.
 */
@Config(qualifiers = "w1000dp-h3000dp")
public class ExploreTest extends AppTestBase {

    /** The featured and combo carousels; a course card opens the course page. */
    @Test
    public void exploreShowsCourseCarouselsAndOpensACoursePage() throws Exception {
        GroupActivityMain home = openExplore();
        assertEquals("[Python for Beginners, Algebra from Scratch, Machine Learning Basics]",
                texts(home.findViewById(R.id.idFeaturedRecyclerView), R.id.group_title).toString());
        assertEquals("[Coding Combo: Python + Web]",
                texts(home.findViewById(R.id.idComboRecyclerView), R.id.group_title).toString());

        ((RecyclerView) home.findViewById(R.id.idFeaturedRecyclerView)).getChildAt(1).performClick();
        assertEquals("https://www.learning-portal.example/algebra-from-scratch?utm_source=featured_android",
                next(home, GeneralWebViewActivity.class).getIntent().getStringExtra("load_url"));
    }

    /** The search bar finds a group by name; joining it opens its chat. */
    @Test
    public void searchBarFindsAGroupAndJoinsIt() throws Exception {
        GroupActivityMain home = openExplore();
        search(home, "coding");
        RecyclerView results = home.findViewById(R.id.recommendedGroupsGridView);
        assertEquals("[Coding for Beginners]", texts(results, R.id.group_title).toString());

        results.getChildAt(0).performClick();
        joinIn(home);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChatActivityNew.class.getName(), chat.getComponent().getClassName());
        assertTrue(SharedPref.getGroup(home, SharedPref.getCurrentProfile(home)).contains("CODE101"));
    }

    /**
     * The find groups tab lists the sections; "see more" adds the next featured groups, "More"
     * lists them all on their own screen, where a tap offers to join; a course card opens its page.
     */
    @Test
    public void findGroupsShowsSectionsSeeMoreAndJoin() throws Exception {
        GroupActivityMain home = openExplore();
        home.onNavigationItemSelected(((NavigationView)
                home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_find_groups));
        settle(1500);
        RecyclerView sections = home.findViewById(R.id.recyclerViewSearch);
        assertEquals("[Popular groups, Featured courses, Trending groups, Free courses, Combo courses]",
                texts(sections, R.id.titleTag).toString());
        RecyclerView popular = sections.getChildAt(1).findViewById(R.id.recyclerViewExploreInner);
        assertEquals(3, popular.getAdapter().getItemCount());
        sections.getChildAt(1).findViewById(R.id.idSeeMoreTrends).performClick();
        settle(1000);
        assertEquals(7, popular.getAdapter().getItemCount());

        RecyclerView featured = sections.getChildAt(3).findViewById(R.id.recyclerViewExploreInner);
        featured.getChildAt(0).performClick();
        assertEquals("https://www.learning-portal.example/python-for-beginners?utm_source=featured_android",
                next(home, GeneralWebViewActivity.class).getIntent().getStringExtra("load_url"));

        // A group card has no page: the tap offers to join.
        ((RecyclerView) sections.getChildAt(5).findViewById(R.id.recyclerViewExploreInner)).getChildAt(1).performClick();
        settle(100);
        DialogFragment trending = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("asd");
        assertEquals("English Grammar 8", ((TextView) trending.getDialog().findViewById(R.id.group_title)).getText().toString());

        sections.getChildAt(0).findViewById(R.id.more_button).performClick();
        SeeMoreActivity more = next(home, SeeMoreActivity.class);
        settle(1000);
        RecyclerView all = more.findViewById(R.id.recommendedGroupsGridView);
        assertEquals(7, all.getAdapter().getItemCount());
        all.getChildAt(1).performClick();
        settle(100);
        DialogFragment join = (DialogFragment) more.getSupportFragmentManager().findFragmentByTag("asd");
        assertEquals("Physics Club", ((TextView) join.getDialog().findViewById(R.id.group_title)).getText().toString());
    }

    /** The catalogue narrows by search, free courses, skills and category; a course opens its page. */
    @Test
    public void catalogueFiltersAndOpensACourse() throws Exception {
        login();
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class).setup().get();
        settle(1000);
        RecyclerView list = catalogue.findViewById(R.id.idRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());

        ((EditText) catalogue.findViewById(R.id.search_Edit_Text)).setText("python");
        assertEquals(2, list.getAdapter().getItemCount());
        catalogue.findViewById(R.id.idFilters).performClick();
        catalogue.findViewById(R.id.idFreeCourseCheckbox).performClick();
        catalogue.findViewById(R.id.idApplyFilters).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.idNoCourseFound).getVisibility());

        catalogue.findViewById(R.id.idFilters).performClick();
        catalogue.findViewById(R.id.idClearAll).performClick();
        ((EditText) catalogue.findViewById(R.id.search_Edit_Text)).setText("");
        settle(100);
        RecyclerView skills = catalogue.findViewById(R.id.idSkillsRecyclerView);
        assertEquals("[Algebra, Coding, CSS, HTML, Maths, Python]", texts(skills, R.id.idSkillCheckBox).toString());
        skills.getChildAt(3).findViewById(R.id.idSkillCheckBox).performClick();
        catalogue.findViewById(R.id.idApplyFilters).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        catalogue.findViewById(R.id.idCatagoryButton).performClick();
        settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup radios = sheet.findViewById(R.id.idRadioGroup);
        for (int i = 0; i < radios.getChildCount(); i++) {
            if ("App and web development".contentEquals(((TextView) radios.getChildAt(i)).getText())) {
                radios.getChildAt(i).performClick();
            }
        }
        sheet.findViewById(R.id.idApplyCat).performClick();
        assertEquals("App and web development", ((TextView) catalogue.findViewById(R.id.idCatagoryButton)).getText().toString());
        settle(100);
        assertEquals("[Build Your First Website]", texts(list, R.id.idTitle).toString());
        list.getChildAt(0).performClick();
        assertEquals("https://www.courses.example/first-website",
                next(catalogue, GeneralWebViewActivity.class).getIntent().getStringExtra("load_url"));
    }

    /**
     * An expired access token is refreshed and the search sent again; a new query replaces the
     * results; no match shows "no results".
     */
    @Test
    public void searchRefreshesAnExpiredTokenAndANewQueryReplacesTheResults() throws Exception {
        backend.setAccessTokenLifetimeMillis(2000);
        GroupActivityMain home = openExplore();
        backend.setAccessTokenLifetimeMillis(10 * 60 * 1000);
        settle(1000);
        search(home, "physics");
        assertEquals("[Physics Club]", texts(home.findViewById(R.id.recommendedGroupsGridView), R.id.group_title).toString());

        search(home, "class 10");
        assertEquals("[Class 10 Maths]", texts(home.findViewById(R.id.recommendedGroupsGridView), R.id.group_title).toString());
        search(home, "astronomy");
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recommendedGroupsGridView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.idSearchResults).getVisibility());
    }

    /** A member can't join again, an unknown code is refused, and a paid group not bought opens its showcase (titled with the group), not its chat. */
    @Test
    public void joinRefusesMembersUnknownCodesAndUnboughtPaidGroups() throws Exception {
        GroupActivityMain home = openExplore();
        String profile = SharedPref.getCurrentProfile(home);
        assertEquals("failed: " + home.getString(R.string.already_member_of_group), join(home, profile, "MATH10"));
        assertEquals("failed: " + home.getString(R.string.group_not_found_error_generic), join(home, profile, "NOPE42"));
        assertEquals("showcase", join(home, profile, "CHEM12"));
        PaidGroupShowcaseView showcase = Robolectric.buildActivity(PaidGroupShowcaseView.class, mShowcase).setup().get();
        assertEquals("Chemistry 12 Premium", ((Toolbar) showcase.findViewById(R.id.web_toolbar)).getTitle().toString());
        assertEquals("joined ENG8", join(home, profile, "ENG8"));
    }

    /** Explore keeps its sections for a day and shows them while the server fails. */
    @Test
    public void exploreShowsTheKeptSectionsWhenTheServerFails() throws Exception {
        openExplore();
        backend.stop();
        GroupActivityMain again = Robolectric.buildActivity(GroupActivityMain.class,
                new Intent().putExtra(GroupActivityMain.ACTIVE_PROFILE, GroupActivityMain.TAB_EXPLORE)).setup().get();
        settle(1500);
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.idFeaturedRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.idSomethingWrong).getVisibility());
        backend = BackendServer.start(8090, 8091);
    }

    // ---- steps through the app's own code ----

    /** The intent of the last showcase that a join opened. */
    private Intent mShowcase;

    /** The password login's answer from the backend, stored the way the login screen stores it. */
    private void login() throws Exception {
        login("9876543210", "asha1234");
    }

    private GroupActivityMain openExplore() throws Exception {
        login();
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class,
                new Intent().putExtra(GroupActivityMain.ACTIVE_PROFILE, GroupActivityMain.TAB_EXPLORE)).setup().get();
        settle(1000);
        return home;
    }

    private void search(GroupActivityMain home, String query) throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_search);
        EditText bar = home.findViewById(R.id.search_Edit_Text);
        bar.setText(query);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1000);
    }

    /** Presses Join in the join dialog that is showing. */
    private void joinIn(GroupActivityMain home) throws Exception {
        settle(100);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("asd");
        assertNotNull("no join dialog", dialog);
        dialog.getDialog().findViewById(R.id.group_join_button).performClick();
        settle(1500);
    }

    private String join(Activity activity, String profile, String code) throws Exception {
        final String[] outcome = new String[1];
        ServerInterface.joinGroup(activity, profile, code, new JoinGroupCallback() {
            @Override
            public void onGroupJoined(Group group, String joinerProfileId, JSONObject dataObj) {
                outcome[0] = "joined " + group.getCode();
            }

            @Override
            public void onAlreadySubscribed(Intent groupChatIntent, Group group, JSONObject dataObj) {
                outcome[0] = "subscribed";
            }

            @Override
            public void onShowCaseViewNeedsToOpen(Intent intent) {
                outcome[0] = "showcase";
                mShowcase = intent;
            }

            @Override
            public void onPaidGroupBuyNeeded(Intent intent) {
                outcome[0] = "buy";
            }

            @Override
            public void onGroupJoinFailed(String errorTitle, String errorMessage, String developerMessage) {
                outcome[0] = "failed: " + errorMessage;
            }
        });
        settle(1000);
        return outcome[0];
    }

    /** The texts of the views with that id under the list, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
