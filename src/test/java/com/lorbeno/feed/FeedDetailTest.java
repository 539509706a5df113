package com.lorbeno.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedDetailActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.model.feed.FeedAnswer;

import org.junit.Test;

/** F6 and F8: a question's detail with its answers, and loading an answer's replies there. */
public class FeedDetailTest extends FeedTestBase {

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.comment_text);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holdsReply(RecyclerView list, String text) {
        for (Object item : ((FeedGenericAdapter) list.getAdapter()).getList()) {
            if (FeedAnswer.isThisReply(item) && text.equals(((FeedAnswer) item).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void questionDetailShowsAnswersAndLoadsReplies() throws Exception {
        login();
        FeedListActivity feed = openFeed();
        rowWithText(feed.findViewById(R.id.feed_list), "How do I solve x^2 - 5x + 6 = 0?").performClick();
        FeedDetailActivity detail = next(feed, FeedDetailActivity.class);
        settle(1500);

        RecyclerView answers = detail.findViewById(R.id.recyclerView_feed_comments);
        View answer = rowWithText(answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.");
        assertNotNull(answer.findViewById(R.id.button_feed_upvote));
        answer.findViewById(R.id.textView_answer_readmore).performClick();
        settle(1000);
        assertTrue(holdsReply(answers, "Thanks, that is clear!"));
    }
}
