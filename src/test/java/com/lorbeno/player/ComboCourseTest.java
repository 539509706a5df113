package com.lorbeno.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.GroupChatActivityBase;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.mycourse.ComboCourseActivity;
import com.lorbeno.model.Group;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** A combo course's child courses, from My Courses; a child opens its group's chat. */
public class ComboCourseTest extends PlayerTestBase {

    @Test
    public void listsTheChildCoursesAndOpensTheirGroup() throws Exception {
        login();
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        settle(300);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_courses, 0);
        settle(1200);
        RecyclerView myCourses = laidOut(home.findViewById(R.id.idMyCrsRecyclerView));
        click(myCourses, "Shapes Combo");
        ComboCourseActivity combo = next(home, ComboCourseActivity.class);

        assertEquals("Shapes Combo", ((TextView) combo.findViewById(R.id.idTitle)).getText().toString());
        RecyclerView list = laidOut(combo.findViewById(R.id.idRecyclerView));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.idIndividualCourceName)).getText().toString());
        }
        assertEquals(List.of("Geometry", "Trigonometry"), names);

        list.getChildAt(1).findViewById(R.id.idIndividualCourceItem).performClick();
        Intent chat = shadowOf(combo).getNextStartedActivity();
        assertNotNull("no chat opened", chat);
        assertEquals(GroupChatActivityNew.class.getName(), chat.getComponent().getClassName());
        assertEquals("grp_math10", ((Group) chat.getParcelableExtra(GroupChatActivityBase.GROUP_DETAIL)).getId());
    }
}
