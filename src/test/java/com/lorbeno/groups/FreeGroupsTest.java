package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.AllFreeGroups;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.chat.ChatTestBase;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The featured free groups are listed, searched by name, and one is joined. */
public class FreeGroupsTest extends ChatTestBase {

    @Test
    public void listsTheFeaturedGroupsAndJoinsOne() throws Exception {
        login();
        AllFreeGroups free = Robolectric.buildActivity(AllFreeGroups.class).setup().get();
        settle(1000);
        RecyclerView list = free.findViewById(R.id.idRecyclerView);
        assertEquals(7, list.getAdapter().getItemCount());

        ((EditText) free.findViewById(R.id.search_Edit_Text)).setText("grammar");
        assertEquals("[English Grammar 8]", names(list).toString());

        list.getChildAt(0).performClick();
        settle(100);
        DialogFragment join = (DialogFragment) free.getSupportFragmentManager().findFragmentByTag("asd");
        join.getDialog().findViewById(R.id.group_join_button).performClick();
        settle(1500);
        assertEquals(GroupChatActivityNew.class.getName(),
                org.robolectric.Shadows.shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPref.getGroup(free, ASHA).contains("ENG8"));
    }

    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.group_title)).getText().toString());
        }
        return names;
    }
}
