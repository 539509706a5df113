package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedAddUpdateActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.helper.feed.FeedEditorUtil;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Asking a question with a tag from the feed's create row; editing and deleting one's own question. */
public class FeedAskTest extends FeedTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askAQuestionWithATag() throws Exception {
        login();
        FeedListActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.feed_list);
        list.getChildAt(0).performClick();
        FeedAddUpdateActivity editor = next(feed, FeedAddUpdateActivity.class);

        ((TextView) editor.findViewById(R.id.editText_post_question)).setText("What is the sum of the first 10 odd numbers");
        ((EditText) editor.findViewById(R.id.editor_add_tags_box)).setText("Series");
        editor.findViewById(R.id.editor_add_tags_submit).performClick();
        settle(100);
        ((EditText) editor.findViewById(R.id.editor_add_tags_box)).setText("Odd numbers");
        editor.findViewById(R.id.editor_add_tags_submit).performClick();
        settle(200);
        // Both chips stand side by side in the horizontal list.
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.tags_recycler_view)).getChildCount());
        editor.findViewById(R.id.postQuestionButton).performClick();
        settle(1500);
        assertTrue(editor.isFinishing());

        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        Feed asked = offMain(() -> Lorbeno.getFeedServer().fetchFeeds("/api/feed_fetch", token, PROFILE, GROUP, 0, 20, 0, "en")
                .execute().body().getData().getFeeds().get(0));
        assertTrue(asked.getText(), asked.getText().contains("What is the sum of the first 10 odd numbers"));
        assertEquals(PROFILE, asked.getProfileId());
        assertEquals("series", asked.getTags().get(0).getTag());
        assertEquals("odd numbers", asked.getTags().get(1).getTag());
    }

    @Test
    public void editThenDeleteOwnQuestionFromTheFeed() throws Exception {
        login();
        FeedListActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.feed_list);
        editFromOptions(feed, list, "Why do the angles of a triangle add up to 180 degrees?", "Why is a triangle's angle sum 180 degrees?",
                R.id.postQuestionButton);
        assertTrue(shows(tab(feed, 0), "Why is a triangle's angle sum 180 degrees?"));

        rowWithText(list, "Why is a triangle's angle sum 180 degrees?").findViewById(R.id.imageButton_feed_options).performClick();
        clickInSheet(R.id.feed_options_delete);
        settle(1000);
        assertFalse(shows(tab(feed, 0), "Why is a triangle's angle sum 180 degrees?"));
        assertFalse(shows(tab(openFeed(), 0), "Why is a triangle's angle sum 180 degrees?"));
    }

    /** In an edit, a newly uploaded image is a change even when the text is as it was. */
    @Test
    public void aNewImageIsAChangeInAnEdit() {
        FeedEditorUtil util = new FeedEditorUtil(Robolectric.setupActivity(android.app.Activity.class), GROUP, PROFILE);
        String text = "Where does this line cross the x-axis?";
        assertTrue(util.isDataUnChangedInEditMode(4, null, "feed/grp_math10/graph.png", text, text));
        assertFalse(util.isDataUnChangedInEditMode(4, "feed/grp_math10/new.png", "feed/grp_math10/graph.png", text, text));
    }
}
