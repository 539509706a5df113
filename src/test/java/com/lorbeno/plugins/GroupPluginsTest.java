package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A member opens the group's plugins from the chat screen's plugin tab; the feed and the first open
 * quiz and video plugins are tabs of their own.
 */
public class GroupPluginsTest extends PluginsTestBase {

    @Test
    public void pluginTabListsActivePluginsAndOpensAWebPlugin() throws Exception {
        login();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup().get();
        settle(800);
        TabLayout tabs = chat.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("Chat", "Course", "Doubts", "Maths Quiz", "Maths Videos", "Plugins"), names);
        // Back in the quiz tab's score goes to its topics first, then to the chat.
        chat.getViewPager().setCurrentItem(3);
        BottomNavigationView quizNav = chat.getQuizNavigationFragment().getView().findViewById(R.id.navigation);
        quizNav.setSelectedItemId(R.id.navigation_quiz_score);
        chat.onBackPressed();
        assertEquals(3, chat.getViewPager().getCurrentItem());
        assertEquals(R.id.navigation_quiz_topics, quizNav.getSelectedItemId());
        chat.onBackPressed();
        assertEquals(0, chat.getViewPager().getCurrentItem());

        RecyclerView list = pluginList(chat);
        // The active plugins but the feed and the first free quiz and video plugins, which have tabs of their
        // own; the inactive "Old notices" is left out.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PluginWebViewActivity web = next(chat, PluginWebViewActivity.class);
        assertEquals("plg_math_web", web.getIntent().getStringExtra("plugin_id"));
    }
}
