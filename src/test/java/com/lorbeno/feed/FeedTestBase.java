package com.lorbeno.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedAddUpdateActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/**
 * What the feed tests share: Asha's password login stored through the app's own code, the feed
 * of MATH10's feed plugin opened as the plugin list opens it (on a tall screen, so rows are laid out), and the questions and answers a list holds.
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class FeedTestBase extends AppTestBase {

    static final String PROFILE = "prof_asha";
    static final String GROUP = "grp_math10";

    /** Logs in as Asha (+91 9876543210 / asha1234) the way the login screen does. */
    void login() throws Exception {
        login("9876543210", "asha1234");
    }

    FeedListActivity openFeed() throws Exception {
        GroupPlugin plugin = new GroupPlugin();
        plugin.setProfileId(PROFILE);
        plugin.setGroupId(GROUP);
        plugin.setName("Doubts");
        FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class,
                FeedListActivity.startActivity(RuntimeEnvironment.getApplication(), plugin)).setup().get();
        settle(1500);
        return activity;
    }

    /** The list view of the feed tab at that position (0 all, 1 followed, 2 bookmarked, 3 unanswered). */
    static View tab(FeedListActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager_feed_list);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The row of the list whose text view shows exactly that text. */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.comment_text);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Runs the last started service of that type, as the system would. */
    static <S extends IntentService> void runStarted(Class<S> type) {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service);
        } while (!type.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildIntentService(type, service).create().handleIntent();
    }

    /** Clicks that option of the options sheet just opened. */
    void clickInSheet(int option) throws Exception {
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        settle(100);
    }

    /**
     * Edits the row showing text from its options sheet: the editor opens, takes the new text and
     * posts it with that button, and its result returns to host.
     */
    void editFromOptions(Activity host, RecyclerView list, String text, String newText, int postButton) throws Exception {
        editFromOptions(host, list, text, postButton,
                editor -> ((TextView) editor.findViewById(R.id.editText_post_question)).setText(newText));
    }

    /** The same, with the change made in the editor given as a step. */
    void editFromOptions(Activity host, RecyclerView list, String text, int postButton,
                         Consumer<FeedAddUpdateActivity> change) throws Exception {
        rowWithText(list, text).findViewById(R.id.imageButton_feed_options).performClick();
        clickInSheet(R.id.feed_options_edit);
        Intent edit = shadowOf(host).peekNextStartedActivity();
        FeedAddUpdateActivity editor = next(host, FeedAddUpdateActivity.class);
        change.accept(editor);
        // A ButterKnife click in the step holds the next one back until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(postButton).performClick();
        settle(1000);
        assertTrue(editor.isFinishing());
        shadowOf(host).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(1000);
    }

    /** Whether the feed list under root holds a question or answer with exactly this text. */
    static boolean shows(View root, String text) {
        RecyclerView list = root.findViewById(R.id.feed_list);
        for (Object item : ((FeedGenericAdapter) list.getAdapter()).getList()) {
            if (item instanceof Feed && text.equals(((Feed) item).getText())
                    || item instanceof FeedAnswer && text.equals(((FeedAnswer) item).getText())) {
                return true;
            }
        }
        return false;
    }
}
