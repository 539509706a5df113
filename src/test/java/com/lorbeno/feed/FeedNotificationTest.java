package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedAddUpdateActivity;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.requests.FeedPostRequest;
import com.lorbeno.service.FcmMessageHandler;
import com.lorbeno.service.FeedAnswerBookmarkService;
import com.lorbeno.service.FeedBookmarkService;
import com.lorbeno.service.FeedUpVoteService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The actions of feed pushes: follow and bookmark a question; up-vote, bookmark and reply to an answer. */
public class FeedNotificationTest extends FeedTestBase {

    private static Notification posted(String notificationId) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (("Feed news " + notificationId).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        return null;
    }

    /** Firebase hands the app a feed push (t 10) about that post; returns its notification. */
    private Notification push(String postId, int type, String notificationId) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("t", "10");
        data.put("m", "Feed news " + notificationId);
        data.put("r", "");
        data.put("n", "Ravi");
        data.put("d", "{\"d\":\"" + postId + "\",\"t\":" + type + ",\"n\":\"" + notificationId + "\",\"p\":\"" + PROFILE
                + "\",\"g\":\"" + GROUP + "\"}");
        Robolectric.setupService(FcmMessageHandler.class).onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(data).build());
        settle(1000);
        assertNotNull(posted(notificationId));
        return posted(notificationId);
    }

    private static List<String> titles(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : n.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    private void act(Notification n, String title) throws Exception {
        n.actions[titles(n).indexOf(title)].actionIntent.send();
        settle(100);
    }

    @Test
    public void questionPushFollowsAndBookmarks() throws Exception {
        login();
        Notification question = push("fq_quadratic", 1, "n1");
        assertEquals("[Answer, Follow, Bookmark]", titles(question).toString());
        act(question, "Follow");
        runStarted(FeedUpVoteService.class);
        settle(500);
        // Done, the action's service takes the notification away.
        assertNull(posted("n1"));
        act(question, "Bookmark");
        runStarted(FeedBookmarkService.class);
        settle(1000);
        assertEquals("[Answer, Unfollow, Remove bookmark]", titles(push("fq_quadratic", 1, "n2")).toString());
    }

    @Test
    public void answerPushUpvotesBookmarksAndReplies() throws Exception {
        login();
        Notification answer = push("fa_factor", 3, "n3");
        assertEquals("[Reply, Upvote, Bookmark]", titles(answer).toString());
        act(answer, "Upvote");
        runStarted(FeedUpVoteService.class);
        act(answer, "Bookmark");
        runStarted(FeedAnswerBookmarkService.class);
        settle(1000);
        assertEquals("[Reply, Remove upvote, Bookmark]", titles(push("fa_factor", 3, "n4")).toString());
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        assertTrue(offMain(() -> Lorbeno.getFeedServer().fetchMyBookmarks("/api/feed_fetch_answer_bookmark", token, PROFILE, GROUP,
                0, 20, 0, "en").execute().body().getData().getBookmarkedAnswers().containsKey("fq_quadratic")));

        act(answer, "Reply");
        FeedAddUpdateActivity editor = Robolectric.buildActivity(FeedAddUpdateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((TextView) editor.findViewById(R.id.editText_post_question)).setText("Check both roots.");
        editor.findViewById(R.id.editor_post_answer).performClick();
        settle(1000);
        assertTrue(editor.isFinishing());
        assertEquals(2, offMain(() -> Lorbeno.getFeedServer().fetchCommentsForAnswer("/api/feed_fetch_comments", token, PROFILE,
                GROUP, "fq_quadratic", "fa_factor", 0, 5, 0, "en").execute().body().getData().getDiscussions().size()).intValue());
    }

    @Test
    public void bookmarkFromTheEarlierOfTwoAnswerPushesOfOneQuestion() throws Exception {
        login();
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        offMain(() -> Lorbeno.getFeedServer().postAnswer("/api/feed_post_answer", token,
                new FeedPostRequest(GROUP, PROFILE, "Or use the formula.", null, "fq_quadratic")).execute());
        String second = null;
        for (FeedAnswer a : offMain(() -> Lorbeno.getFeedServer().fetchAnswersForFeed("/api/feed_fetch_answers", token, PROFILE,
                GROUP, "fq_quadratic", 0, 20, 0, "en").execute().body().getData().getComments())) {
            if (!"fa_factor".equals(a.getId())) {
                second = a.getId();
            }
        }
        Notification first = push("fa_factor", 3, "n5");
        push(second, 3, "n6");
        act(first, "Bookmark");
        runStarted(FeedAnswerBookmarkService.class);
        settle(1000);
        assertEquals("fa_factor", offMain(() -> Lorbeno.getFeedServer().fetchMyBookmarks("/api/feed_fetch_answer_bookmark", token, PROFILE,
                GROUP, 0, 20, 0, "en").execute().body().getData().getBookmarkedAnswers().get("fq_quadratic").get(0).getId()));
    }
}
