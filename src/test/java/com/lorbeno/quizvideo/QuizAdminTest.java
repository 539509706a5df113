package com.lorbeno.quizvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbeno.R;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizQuestionFormFragment;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.model.GroupPlugin;

import org.junit.Test;

/** Topics, tests and questions added as MATH10's admin, and the rules the quiz home rests on. */
public class QuizAdminTest extends PluginSession {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.text_quiz_topic_name)).getText().toString();
    }

    @Test
    public void adminTabListsAndAddsTopics() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertTrue(nav.getMenu().findItem(R.id.navigation_quiz_admin).isVisible());
        nav.setSelectedItemId(R.id.navigation_quiz_admin);
        settle(800);
        RecyclerView list = home.findViewById(R.id.recycler_view_quiz_topic);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Geometry", name(row(list, 2)));

        row(list, 0).performClick();
        settle(100);
        ((EditText) row(list, 0).findViewById(R.id.edittext_quiz_admin)).setText("Trigonometry");
        row(list, 0).findViewById(R.id.button_quiz_admin_add).performClick();
        settle(800);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Trigonometry", name(row(list, 1)));
    }

    /**
     * Geometry has no tests: the admin gets the add row, adds a test timed 1 h 25 min, and the list
     * shows it with that time.
     */
    @Test
    public void adminAddsTest() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        RecyclerView topics = home.findViewById(R.id.recycler_view_quiz_topic);
        row(topics, 1).performClick();
        QuizTestActivity tests = next(home, QuizTestActivity.class);
        settle(800);
        RecyclerView list = tests.findViewById(R.id.recycler_view_quiz_topic);
        row(list, 0).findViewById(R.id.button_quiz_admin_add).performClick();
        settle(200);
        ((EditText) tests.findViewById(R.id.quiz_test_form_input_name)).setText("Angles");
        tests.findViewById(R.id.checkBox_quiz_test_form_timer).performClick();
        ((EditText) tests.findViewById(R.id.edittext_quiz_test_form_hour)).setText("1");
        ((EditText) tests.findViewById(R.id.edittext_quiz_test_form_minute)).setText("25");
        tests.findViewById(R.id.fab_quiz_test_form).performClick();
        settle(800);
        assertEquals(0, tests.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Angles", name(row(list, 1)));
        assertEquals("1 h 25 min", ((TextView) row(list, 1).findViewById(R.id.text_quiz_tests_timing)).getText().toString());
    }

    /** Timer ticked, its hours and minutes cleared, then unticked again: the test is still added, untimed. */
    @Test
    public void adminAddsTestWithoutTimer() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        row(home.findViewById(R.id.recycler_view_quiz_topic), 1).performClick();
        QuizTestActivity tests = next(home, QuizTestActivity.class);
        settle(800);
        RecyclerView list = tests.findViewById(R.id.recycler_view_quiz_topic);
        row(list, 0).findViewById(R.id.button_quiz_admin_add).performClick();
        settle(200);
        ((EditText) tests.findViewById(R.id.quiz_test_form_input_name)).setText("Angles");
        tests.findViewById(R.id.checkBox_quiz_test_form_timer).performClick();
        ((EditText) tests.findViewById(R.id.edittext_quiz_test_form_hour)).setText("");
        ((EditText) tests.findViewById(R.id.edittext_quiz_test_form_minute)).setText("");
        tests.findViewById(R.id.checkBox_quiz_test_form_timer).performClick();
        tests.findViewById(R.id.fab_quiz_test_form).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < deadline) {
            settle(50);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Angles", name(row(list, 1)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.text_quiz_tests_timing).getVisibility());
    }

    @Test
    public void adminAddsQuestions() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        row(home.findViewById(R.id.recycler_view_quiz_topic), 0).performClick();
        QuizTestActivity tests = next(home, QuizTestActivity.class);
        settle(800);
        View test = row(tests.findViewById(R.id.recycler_view_quiz_topic), 1);
        AppCompatButton addQuestions = test.findViewById(R.id.button_quiz_test_start);
        assertEquals(tests.getString(R.string.quiz_add_test_questions), addQuestions.getText().toString());
        addQuestions.performClick();
        settle(200);
        Fragment form = tests.getSupportFragmentManager().findFragmentById(R.id.content_quiz);
        assertTrue(form instanceof QuizQuestionFormFragment);
        assertNotNull(form.getView().findViewById(R.id.quiz_question_edittext));
    }

    /** No topics yet: HTTP 900 with code 1101 still tells the home that this user is an admin. */
    @Test
    public void emptyQuizShowsNoContentAndAdminTab() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_practice");
        assertEquals(home.getString(R.string.no_quiz_found),
                ((TextView) home.findViewById(R.id.textView_no_content)).getText().toString());
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertTrue(nav.getMenu().findItem(R.id.navigation_quiz_admin).isVisible());
    }

    /** A paid quiz without a subscription (HTTP 250): no topics, the subscribe button buys a package. */
    @Test
    public void unsubscribedPaidQuizLeadsToPurchase() throws Exception {
        QuizHomeActivity home = openQuiz("plg_math_olympiad");
        assertEquals(home.getString(R.string.user_quiz_subscription_required),
                ((TextView) home.findViewById(R.id.textView_no_content)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view_quiz_topic).getVisibility());
        home.findViewById(R.id.button_subscription_ended).performClick();
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(PluginPackageSelectActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("plg_math_olympiad", ((GroupPlugin) purchase.getParcelableExtra("group_plugin")).getId());
    }
}
