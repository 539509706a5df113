package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;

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
        settle(800);
        RecyclerView list = pluginList(chat);
        // The active plugins but the feed and the first free quiz and video plugins, which have tabs of their
        // own; the inactive "Old notices" is left out.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PluginWebViewActivity web = next(chat, PluginWebViewActivity.class);
        assertEquals("plg_math_web", web.getIntent().getStringExtra("plugin_id"));
    }
}
