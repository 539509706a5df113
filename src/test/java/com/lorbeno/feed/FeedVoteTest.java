package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.service.FeedAnswerBookmarkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** F9: up-voting, taking the vote back and bookmarking an answer from the group's feed. */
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

        answerRow(activity).findViewById(R.id.button_bookmark_answer).performClick();
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service);
        } while (!FeedAnswerBookmarkService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildIntentService(FeedAnswerBookmarkService.class, service).create().handleIntent();
        settle(1000);
        assertTrue(shows(tab(activity, 2), "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3."));
        assertTrue(answerRow(activity).findViewById(R.id.button_bookmark_answer).isSelected());
    }
}
