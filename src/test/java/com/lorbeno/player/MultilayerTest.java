package com.lorbeno.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.course.CourseAdapter;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.multilayer.ui.activity.MultilayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Picking a level of a multilayer course: year → semester → subject → module, back to course home. */
public class MultilayerTest extends PlayerTestBase {

    @Test
    public void aModulePickedDownTheLevelsOpensItsContent() throws Exception {
        GroupChatActivityNew chat = openCourseChat("crs_board");
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertNotNull("no level picker", picker);
        assertEquals(MultilayerActivity.class.getName(), picker.getComponent().getClassName());
        ActivityController<MultilayerActivity> controller = Robolectric.buildActivity(MultilayerActivity.class, picker).setup();
        MultilayerActivity levels = controller.get();
        settle(500);

        for (String level : new String[]{"Year 1", "Semester 1", "Physics", "Mechanics"}) {
            View root = levels.findViewById(R.id.navHostFragment);
            laidOut((RecyclerView) root.findViewById(R.id.recyclerView));
            click(root, level);
            settle(500);
        }
        assertEquals(true, levels.isFinishing());
        assertEquals(CourseHomeFragment.MULTILAYER_RESULT_CODE, shadowOf(levels).getResultCode());
        Intent result = shadowOf(levels).getResultIntent();
        assertEquals("lvl_mech", result.getStringExtra(CourseHomeFragment.MULTILAYER_EXTRA_INTENT));

        // Course home loads the module's content.
        shadowOf(chat).receiveResult(picker, shadowOf(levels).getResultCode(), result);
        settle(1000);
        RecyclerView list = laidOut(courseHome(chat).getView().findViewById(R.id.recycler_view_quiz_topic));
        assertEquals("Newton's laws",
                ((CourseAdapter) list.getAdapter()).getCourseContent().getData().getChapters().get(0).getNm());
    }
}
