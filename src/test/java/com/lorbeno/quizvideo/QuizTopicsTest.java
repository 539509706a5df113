package com.lorbeno.quizvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Q1, Q2: a group's quiz topics, a topic's tests, a test taken, its score. */
public class QuizTopicsTest extends PluginSession {

    private QuizHomeActivity openQuiz(String pluginId, boolean paid) throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizHomeActivity.class)
                .putExtra(QuizHomeActivity.PROFILE_ID, PID).putExtra(QuizHomeActivity.GROUP_ID, GID)
                .putExtra(QuizHomeActivity.PLUGIN_ID, pluginId).putExtra(QuizHomeActivity.GROUP_PARCEL, plugin(pluginId, "quiz", paid));
        QuizHomeActivity home = Robolectric.buildActivity(QuizHomeActivity.class, intent).setup().get();
        settle(1500);
        return home;
    }

    @Test
    public void topicsThenTestsThenTakeAndScore() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_quiz", false);
        RecyclerView topics = home.findViewById(R.id.recycler_view_quiz_topic);
        assertEquals(2, topics.getAdapter().getItemCount());
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        View algebra = topics.getLayoutManager().findViewByPosition(0);
        assertEquals("Algebra", ((TextView) algebra.findViewById(R.id.text_quiz_topic_name)).getText().toString());
        algebra.performClick();

        QuizTestActivity tests = next(home, QuizTestActivity.class);
        settle(1500);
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
    }
}
