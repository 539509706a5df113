package com.lorbeno.quizvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbeno.R;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;
import com.lorbeno.activity.quiz.QuizWebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** As a member of MATH10: the quiz topics (no admin tab), a topic's tests, a test taken, score and leaderboard. */
public class QuizTopicsTest extends PluginSession {

    @Test
    public void topicsThenTestsThenTakeAndScore() throws Exception {
        loginAsMember();
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertFalse(nav.getMenu().findItem(R.id.navigation_quiz_admin).isVisible());
        RecyclerView topics = home.findViewById(R.id.recycler_view_quiz_topic);
        assertEquals(2, topics.getAdapter().getItemCount());
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        View algebra = topics.getLayoutManager().findViewByPosition(0);
        assertEquals("Algebra", ((TextView) algebra.findViewById(R.id.text_quiz_topic_name)).getText().toString());
        algebra.performClick();

        QuizTestActivity tests = next(home, QuizTestActivity.class);
        settle(800);
        RecyclerView list = tests.findViewById(R.id.recycler_view_quiz_topic);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View test = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Algebra basics", ((TextView) test.findViewById(R.id.text_quiz_topic_name)).getText().toString());
        test.findViewById(R.id.button_quiz_test_start).performClick();

        QuizWebViewActivity web = next(tests, QuizWebViewActivity.class);
        WebView page = web.findViewById(R.id.webview_fragment);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/quiz_web_test?") && url.contains("test_id=quiz_algebra_1"));
        String html = get(url);
        assertTrue(html, html.contains("androidAppProxy.testStarted()") && html.contains("x + 3 = 5"));

        // The page's script: start, answer both right, submit.
        Object bridge = shadowOf(page).getJavascriptInterface("androidAppProxy");
        pageCalls(bridge, "testStarted");
        settle(100);
        QuizWebViewFragment fragment = (QuizWebViewFragment) web.getSupportFragmentManager().findFragmentByTag("webViewFragment");
        assertEquals(QuizWebViewFragment.TEST_STATE_RUNNING, fragment.getTestState());
        String query = url.substring(url.indexOf('?') + 1);
        assertTrue(get(url.substring(0, url.indexOf("/api/")) + "/api/quiz_web_submit?" + query + "&a0=1&a1=0")
                .contains("Your score: 2 / 2"));
        pageCalls(bridge, "testSubmitted");
        settle(100);
        assertTrue(fragment.isTestEverSubmitted());
        web.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        test.findViewById(R.id.button_quiz_test_score).performClick();
        QuizWebViewActivity score = next(tests, QuizWebViewActivity.class);
        String scoreUrl = shadowOf((WebView) score.findViewById(R.id.webview_fragment)).getLastLoadedUrl();
        assertTrue(scoreUrl, scoreUrl.contains("/api/quiz_web_score?"));
        assertTrue(get(scoreUrl).contains("Algebra basics</td><td>2 / 2"));
        test.findViewById(R.id.button_quiz_test_leaderboard).performClick();
        QuizWebViewActivity board = next(tests, QuizWebViewActivity.class);
        String boardUrl = shadowOf((WebView) board.findViewById(R.id.webview_fragment)).getLastLoadedUrl();
        assertTrue(get(boardUrl).contains("<li>Ravi Kumar: 2</li>"));
    }

    /** A topic tapped after the list's data changed and before it is laid out again opens nothing and does not crash. */
    @Test
    public void tapWhileTopicsAreReboundIsIgnored() throws Exception {
        loginAsMember();
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        RecyclerView topics = home.findViewById(R.id.recycler_view_quiz_topic);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        View algebra = topics.getLayoutManager().findViewByPosition(0);
        topics.getAdapter().notifyDataSetChanged();
        algebra.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** What the page's script does: a call of the bridge's @JavascriptInterface method. */
    static void pageCalls(Object bridge, String method) throws Exception {
        java.lang.reflect.Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
    }
}
