package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.service.FeedAnswerBookmarkService;
import com.lorbeno.service.FeedUpVoteService;

import org.junit.Test;

/** Following a question; up-voting, taking the vote back and bookmarking an answer from the group's feed. */
public class FeedVoteTest extends FeedTestBase {

    private View answerRow(FeedListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.feed_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.button_feed_upvote) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no answer row");
    }

    @Test
    public void followAQuestionFromTheFeed() throws Exception {
        login();
        FeedListActivity activity = openFeed();
        RecyclerView list = activity.findViewById(R.id.feed_list);
        list.getChildAt(1).findViewById(R.id.follow_feed_question).performClick();
        runStarted(FeedUpVoteService.class);
        settle(1000);
        assertEquals("Following 1", ((TextView) list.getChildAt(1).findViewById(R.id.follow_feed_question)).getText().toString());
        assertTrue(shows(tab(activity, 1), "Why do the angles of a triangle add up to 180 degrees?"));
    }

    @Test
    public void upVoteThenTakeBackAndBookmarkAnAnswer() throws Exception {
        login();
        FeedListActivity activity = openFeed();
        TextView upvote = answerRow(activity).findViewById(R.id.button_feed_upvote);

        upvote.performClick();
        settle(500);
        assertEquals("Upvoted 1", ((TextView) answerRow(activity).findViewById(R.id.button_feed_upvote)).getText().toString());
        answerRow(activity).findViewById(R.id.button_feed_upvote).performClick();
        settle(500);
        assertEquals("Upvote 0", ((TextView) answerRow(activity).findViewById(R.id.button_feed_upvote)).getText().toString());

        int unmarked = iconColor(answerRow(activity).findViewById(R.id.button_bookmark_answer));
        answerRow(activity).findViewById(R.id.button_bookmark_answer).performClick();
        runStarted(FeedAnswerBookmarkService.class);
        settle(1000);
        assertTrue(shows(tab(activity, 2), "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3."));
        assertTrue(answerRow(activity).findViewById(R.id.button_bookmark_answer).isSelected());
        // The bookmarked state shows: the button's icon takes another colour.
        assertNotEquals(unmarked, iconColor(answerRow(activity).findViewById(R.id.button_bookmark_answer)));
    }

    /** The colour of the shape an image button shows in its current state. */
    private static int iconColor(ImageButton button) {
        return ((GradientDrawable) button.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
