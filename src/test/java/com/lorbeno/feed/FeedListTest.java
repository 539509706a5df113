package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.activity.feed.FeedListFragment;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The group's feed with each question's top answer and images, the followed,
 * bookmarked and unanswered lists, the one question a notification opens, and the 498 rule.
 */
public class FeedListTest extends FeedTestBase {

    @Test
    public void groupFeedShowsQuestionsWithTheirTopAnswer() throws Exception {
        login();
        FeedListActivity activity = openFeed();
        View all = tab(activity, 0);
        assertTrue(shows(all, "Why do the angles of a triangle add up to 180 degrees?"));
        assertTrue(shows(all, "How do I solve x^2 - 5x + 6 = 0?"));
        assertTrue(shows(all, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3."));
    }

    /**
     * From the group: MATH10's feed plugin "Doubts", from the group's plugin list, is a tab of
     * the group's chat screen (as an open feed plugin is) holding the group's questions.
     */
    @Test
    public void groupsFeedPluginIsAChatTabWithTheGroupsQuestions() throws Exception {
        login();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntent(
                RuntimeEnvironment.getApplication(), PROFILE, SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), PROFILE, GROUP))).setup().get();
        settle(800);
        TabLayout tabs = chat.findViewById(R.id.tabs);
        TabLayout.Tab doubts = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            doubts = "Doubts".contentEquals(tabs.getTabAt(i).getText()) ? tabs.getTabAt(i) : doubts;
        }
        doubts.select();
        settle(1500);
        Fragment feed = ((FragmentPagerAdapter) chat.getViewPager().getAdapter()).getItem(doubts.getPosition());
        assertTrue(feed instanceof FeedListFragment);
        assertTrue(shows(feed.getView(), "How do I solve x^2 - 5x + 6 = 0?"));
        assertTrue(shows(feed.getView(), "Where does this line cross the x-axis?"));
    }

    @Test
    public void followedBookmarkedAndUnansweredTabsFilterTheFeed() throws Exception {
        login();
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        final String base = "/api/";
        offMain(() -> Lorbeno.getFeedServer().upVoteQuestion(base + "feed_follow_question", token, PROFILE, GROUP, "fq_triangle").execute());
        offMain(() -> Lorbeno.getFeedServer().bookmarkAnswer(base + "feed_bookmark_answer", token, PROFILE, GROUP, "fq_quadratic", "fa_factor").execute());
        FeedListActivity activity = openFeed();

        assertTrue(shows(tab(activity, 1), "Why do the angles of a triangle add up to 180 degrees?"));
        assertFalse(shows(tab(activity, 1), "How do I solve x^2 - 5x + 6 = 0?"));
        assertTrue(shows(tab(activity, 2), "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3."));
        assertFalse(shows(tab(activity, 2), "Why do the angles of a triangle add up to 180 degrees?"));
        assertTrue(shows(tab(activity, 3), "Why do the angles of a triangle add up to 180 degrees?"));
        assertFalse(shows(tab(activity, 3), "How do I solve x^2 - 5x + 6 = 0?"));
    }

    /** A question's image is read through the media token (a signed URL for the member) and shown by GlideApp. */
    @Test
    public void questionImageLoadsThroughItsMediaToken() throws Exception {
        // A fresh Glide, so that no earlier test's image is served from its memory cache.
        Glide.tearDown();
        login();
        FeedListActivity activity = openFeed();
        RecyclerView list = activity.findViewById(R.id.feed_list);
        // A frame is drawn: Glide starts a load once the image view's size is known.
        list.getViewTreeObserver().dispatchOnPreDraw();
        settle(1000);
        Feed graph = null;
        for (Object item : ((FeedGenericAdapter) list.getAdapter()).getList()) {
            graph = item instanceof Feed && "fq_graph".equals(((Feed) item).getId()) ? (Feed) item : graph;
        }
        assertTrue(graph.getTokenGlideModel().getSignedUrl().startsWith("http://localhost:8090/api/feed_media_object?k="));
        ImageView image = rowWithText(list, "Where does this line cross the x-axis?").findViewById(R.id.feed_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    /** The 498 rule: the four tabs' fetches meet an expired token at once; each refresh gives a valid token and each fetch is retried. */
    @Test
    public void expiredTokenIsRefreshedThenEveryTabRetried() throws Exception {
        backend.setAccessTokenLifetimeMillis(0);
        login();
        final String expired = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        backend.setAccessTokenLifetimeMillis(60_000);
        final List<String> refreshed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener counter = (prefs, key) -> refreshed.add(prefs.getString(key, null));
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPref.ACCESS_TOKEN, 0).registerOnSharedPreferenceChangeListener(counter);
        FeedListActivity activity = openFeed();

        // At most one refresh a tab (a tab starting after another's refresh needs none): each retry goes out
        // with a token the server takes, and no refresh voids another's.
        assertTrue(refreshed.size() + " refreshes", refreshed.size() >= 1 && refreshed.size() <= 4);
        assertFalse(refreshed.contains(expired));
        assertTrue(shows(tab(activity, 0), "How do I solve x^2 - 5x + 6 = 0?"));
        assertTrue(shows(tab(activity, 3), "Why do the angles of a triangle add up to 180 degrees?"));
    }

    @Test
    public void notificationOpensTheQuestionOfItsAnswer() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedListActivity.class)
                .putExtra("key_profile", PROFILE).putExtra("key_group", GROUP)
                .putExtra(FeedListFragment.KEY_IS_CUSTOM, true).putExtra("key_n_id", "n1")
                .putExtra("key_n_d_id", "fa_factor").putExtra("key_n_type", 3).putExtra("key_not_route", "");
        FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class, intent).setup().get();
        settle(1500);

        View list = tab(activity, 0);
        assertTrue(shows(list, "How do I solve x^2 - 5x + 6 = 0?"));
        assertFalse(shows(list, "Why do the angles of a triangle add up to 180 degrees?"));
    }
}
