package com.lorbeno.player;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;

import org.junit.Test;

/** A course's quiz: Start quiz finds the group's quiz plugin in the group's plugin list and opens the test. */
public class CourseQuizTest extends PlayerTestBase {

    @Test
    public void startQuizOpensTheTestOfTheGroupsQuizPlugin() throws Exception {
        GroupChatActivityNew chat = openCourseChat("crs_algebra");
        clickRow(chat, "1. Linear equations");
        clickRow(chat, "4. Equations quiz");
        CourseDetailActivity detail = next(chat, CourseDetailActivity.class);
        detail.findViewById(R.id.button_start_content_course).performClick();
        QuizWebViewActivity quiz = next(detail, QuizWebViewActivity.class);
        settle(1000);
        WebView page = quiz.findViewById(R.id.webview_fragment);
        assertNotNull("no test page (Could not find group plugin)", page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/quiz_web_test?") && url.contains("pl_id=plg_math_quiz")
                && url.contains("test_id=quiz_algebra_1"));
    }
}
