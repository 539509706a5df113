package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.MultiplePluginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J24: a member opens the group's plugins from the chat screen's plugin tab.
 */
public class GroupPluginsTest extends PluginsTestBase {

    @Test
    public void pluginTabListsActivePluginsAndOpensAWebPlugin() throws Exception {
        login();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup().get();
        settle(1000);
        chat.getViewPager().setCurrentItem(chat.getViewPager().getAdapter().getCount() - 1);
        settle(200);
        MultiplePluginFragment tab = null;
        for (androidx.fragment.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiplePluginFragment) {
                tab = (MultiplePluginFragment) f;
            }
        }
        assertNotNull("no plugin tab", tab);
        RecyclerView list = tab.getView().findViewById(R.id.plugin_list_recylerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The active plugins; the inactive "Old notices" is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PluginWebViewActivity web = next(chat, PluginWebViewActivity.class);
        assertEquals("plg_math_web", web.getIntent().getStringExtra("plugin_id"));
    }
}
