package com.lorbeno.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.feed.FeedAddUpdateActivity;
import com.lorbeno.activity.feed.FeedTagDetailActivity;
import com.lorbeno.model.feed.AnswerData;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.activity.feed.FeedDetailActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.requests.FeedPostRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's detail with its answers; answering, editing and deleting an
 * answer; loading, posting, hiding and deleting replies; its tag's page, also after a tag edit.
 */
public class FeedDetailTest extends FeedTestBase {

    private static boolean holds(RecyclerView list, String text) {
        for (Object item : ((FeedGenericAdapter) list.getAdapter()).getList()) {
            if (item instanceof FeedAnswer && text.equals(((FeedAnswer) item).getText())) {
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
        assertTrue(holds(answers, "Thanks, that is clear!"));
    }

    private int repliesOnServer() throws Exception {
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        return offMain(() -> Lorbeno.getFeedServer().fetchCommentsForAnswer("/api/feed_fetch_comments", token, PROFILE, GROUP,
                "fq_quadratic", "fa_factor", 0, 20, 0, "en").execute().body().getData().getDiscussions().size());
    }

    @Test
    public void replyInlineThenHideAndDeleteTheReply() throws Exception {
        login();
        FeedDetailActivity detail = openQuadratic();
        RecyclerView answers = detail.findViewById(R.id.recyclerView_feed_comments);
        rowWithText(answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.").findViewById(R.id.textView_answer_readmore).performClick();
        settle(1000);
        rowWithText(answers, "Thanks, that is clear!").findViewById(R.id.reply_edit_box).performClick();
        settle(300);
        ((TextView) detail.findViewById(R.id.editText_post_reply)).setText("Or use the formula.");
        detail.findViewById(R.id.editor_post_answer).performClick();
        settle(1500);
        assertTrue(holds(answers, "Or use the formula."));
        assertEquals(2, repliesOnServer());
        // The new reply goes on top; only the last reply keeps the box to write another.
        assertFalse(rowWithText(answers, "Or use the formula.").findViewById(R.id.reply_edit_box).isShown());
        assertTrue(rowWithText(answers, "Thanks, that is clear!").findViewById(R.id.reply_edit_box).isShown());

        rowWithText(answers, "Or use the formula.").findViewById(R.id.text_hide_replies).performClick();
        settle(300);
        assertFalse(holds(answers, "Thanks, that is clear!"));

        rowWithText(answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.").findViewById(R.id.textView_answer_readmore).performClick();
        settle(1000);
        rowWithText(answers, "Or use the formula.").performLongClick();
        settle(300);
        clickInSheet(R.id.feed_options_delete);
        settle(1000);
        assertFalse(holds(answers, "Or use the formula."));
        assertEquals(1, repliesOnServer());
    }

    /**
     * Six more replies than the seed's make two pages: deleting a loaded reply while the rest are
     * unloaded drops its row, the answer's counts follow, and the last loaded reply keeps the
     * add-reply box and the more link.
     */
    @Test
    public void deleteAReplyWhileOthersAreNotLoaded() throws Exception {
        login();
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        for (int i = 2; i <= 7; i++) {
            final FeedPostRequest reply = new FeedPostRequest(GROUP, PROFILE, "Reply " + i, new ArrayList<>(), "fq_quadratic", "fa_factor");
            offMain(() -> Lorbeno.getFeedServer().postComment("/api/feed_post_comment", token, reply).execute());
        }
        FeedDetailActivity detail = openQuadratic();
        RecyclerView answers = detail.findViewById(R.id.recyclerView_feed_comments);
        rowWithText(answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.").findViewById(R.id.textView_answer_readmore).performClick();
        settle(1000);
        List<Object> rows = ((FeedGenericAdapter) answers.getAdapter()).getList();
        int at = 0;
        while (!(rows.get(at) instanceof FeedAnswer && "fa_factor".equals(((FeedAnswer) rows.get(at)).getId()))) {
            at++;
        }
        FeedAnswer answer = (FeedAnswer) rows.get(at);
        assertEquals(5, answer.getCommentsLoaded());
        String first = ((FeedAnswer) rows.get(at + 1)).getText();

        rowWithText(answers, first).findViewById(R.id.imageButton_feed_options).performClick();
        clickInSheet(R.id.feed_options_delete);
        settle(1000);
        assertFalse(holds(answers, first));
        assertEquals(6, answer.getNoOfComments());
        assertEquals(4, answer.getCommentsLoaded());
        FeedAnswer last = (FeedAnswer) rows.get(at + 4);
        assertTrue(last.isShowAddReply() && last.isShowMoreReplies());
        assertEquals(6, repliesOnServer());
    }

    private FeedDetailActivity openQuadratic() throws Exception {
        FeedListActivity feed = openFeed();
        rowWithText(feed.findViewById(R.id.feed_list), "How do I solve x^2 - 5x + 6 = 0?").performClick();
        FeedDetailActivity detail = next(feed, FeedDetailActivity.class);
        settle(1500);
        return detail;
    }

    /** After its tag is changed in the editor, the question's chip opens the new tag's page. */
    @Test
    public void editedTagChipOpensTheNewTag() throws Exception {
        login();
        FeedListActivity feed = openFeed();
        rowWithText(feed.findViewById(R.id.feed_list), "Why do the angles of a triangle add up to 180 degrees?").performClick();
        FeedDetailActivity detail = next(feed, FeedDetailActivity.class);
        settle(1500);
        editFromOptions(detail, detail.findViewById(R.id.recyclerView_feed_comments), "Why do the angles of a triangle add up to 180 degrees?",
                R.id.postQuestionButton, editor -> {
                    editor.findViewById(R.id.tags_remove_button).performClick();
                    ((TextView) editor.findViewById(R.id.editor_add_tags_box)).setText("algebra");
                    editor.findViewById(R.id.editor_add_tags_submit).performClick();
                });
        TextView chip = detail.findViewById(R.id.tags_text_view);
        assertEquals("algebra", chip.getText().toString());

        ((View) chip.getParent()).performClick();
        FeedTagDetailActivity tag = next(detail, FeedTagDetailActivity.class);
        settle(1500);
        assertEquals("algebra", ((TextView) tag.findViewById(R.id.feed_topic_name)).getText().toString());
    }

    @Test
    public void answerAQuestionFromItsDetail() throws Exception {
        login();
        FeedDetailActivity detail = openQuadratic();
        detail.findViewById(R.id.layout_add_new_reply_dummy).performClick();
        FeedAddUpdateActivity editor = next(detail, FeedAddUpdateActivity.class);
        assertTrue(editor.findViewById(R.id.textView_question_add_update).isShown());
        assertEquals("How do I solve x^2 - 5x + 6 = 0?", ((TextView) editor.findViewById(R.id.textView_question_add_update)).getText().toString());
        ((TextView) editor.findViewById(R.id.editText_post_question)).setText("Check: 2*2 - 5*2 + 6 = 0.");
        editor.findViewById(R.id.editor_post_answer).performClick();
        settle(1500);
        assertTrue(editor.isFinishing());

        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        AnswerData answers = offMain(() -> Lorbeno.getFeedServer().fetchAnswersForFeed("/api/feed_fetch_answers", token,
                PROFILE, GROUP, "fq_quadratic", 0, 20, 0, "en").execute().body().getData());
        assertEquals(2, answers.getTotal());
        assertTrue(answers.getComments().get(1).getText().contains("Check: 2*2 - 5*2 + 6 = 0."));
    }

    /** The editor recreated (the device turned) while an answer is edited still edits that answer. */
    @Test
    public void answerEditPostsAfterTheEditorIsRecreated() throws Exception {
        login();
        FeedDetailActivity detail = openQuadratic();
        RecyclerView answers = detail.findViewById(R.id.recyclerView_feed_comments);
        rowWithText(answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.").findViewById(R.id.imageButton_feed_options).performClick();
        clickInSheet(R.id.feed_options_edit);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        ActivityController<FeedAddUpdateActivity> controller = Robolectric.buildActivity(FeedAddUpdateActivity.class, edit).setup();
        controller.recreate();
        FeedAddUpdateActivity editor = controller.get();
        ((TextView) editor.findViewById(R.id.editText_post_question)).setText("Factor it: x = 2 or x = 3.");
        editor.findViewById(R.id.editor_post_answer).performClick();
        settle(1500);
        assertTrue(editor.isFinishing());

        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        AnswerData onServer = offMain(() -> Lorbeno.getFeedServer().fetchAnswersForFeed("/api/feed_fetch_answers", token,
                PROFILE, GROUP, "fq_quadratic", 0, 20, 0, "en").execute().body().getData());
        assertEquals(1, onServer.getTotal());
        assertTrue(onServer.getComments().get(0).getText(), onServer.getComments().get(0).getText().contains("Factor it: x = 2 or x = 3."));
        assertEquals(1, repliesOnServer());
    }

    @Test
    public void editThenDeleteOwnAnswerFromItsMenu() throws Exception {
        login();
        FeedDetailActivity detail = openQuadratic();
        RecyclerView answers = detail.findViewById(R.id.recyclerView_feed_comments);
        editFromOptions(detail, answers, "Factor it: (x - 2)(x - 3) = 0, so x = 2 or x = 3.", "Factor it: x = 2 or x = 3.",
                R.id.editor_post_answer);

        rowWithText(answers, "Factor it: x = 2 or x = 3.").findViewById(R.id.imageButton_feed_options).performClick();
        clickInSheet(R.id.feed_options_delete);
        settle(1000);
        assertFalse(holds(answers, "Factor it: x = 2 or x = 3."));
        final String token = TokenSecurityUtility.getAccessToken(RuntimeEnvironment.getApplication());
        assertEquals(0, (int) offMain(() -> Lorbeno.getFeedServer().fetchAnswersForFeed("/api/feed_fetch_answers", token,
                PROFILE, GROUP, "fq_quadratic", 0, 20, 0, "en").execute().body().getData().getTotal()));
    }

    @Test
    public void tagPageListsItsQuestionsAndIsFollowed() throws Exception {
        login();
        FeedDetailActivity detail = openQuadratic();
        ((View) detail.findViewById(R.id.tags_text_view).getParent()).performClick();
        FeedTagDetailActivity tag = next(detail, FeedTagDetailActivity.class);
        settle(1500);
        assertEquals("algebra", ((TextView) tag.findViewById(R.id.feed_topic_name)).getText().toString());
        assertTrue(shows(tag.findViewById(R.id.feed_detail_container), "How do I solve x^2 - 5x + 6 = 0?"));
        assertFalse(shows(tag.findViewById(R.id.feed_detail_container), "Why do the angles of a triangle add up to 180 degrees?"));

        tag.findViewById(R.id.follow_feed_topic).performClick();
        settle(1000);
        assertEquals("Follow 1", ((TextView) tag.findViewById(R.id.follow_feed_topic)).getText().toString());
    }
}
