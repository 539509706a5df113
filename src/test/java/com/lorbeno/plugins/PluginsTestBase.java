package com.lorbeno.plugins;

import android.content.Context;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.MultiplePluginFragment;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;

import org.robolectric.RuntimeEnvironment;

/**
 * The plugin and payment tests start logged in as Asha (+91 9876543210 / asha1234), admin of
 * MATH10: the app's own password login call, its answer stored as the login screen stores it.
 */
abstract class PluginsTestBase extends AppTestBase {

    static final String ASHA = "prof_asha";
    static final String MATH10 = "grp_math10";

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    protected Group math10() {
        return SharedPref.getSpecificGroup(context(), ASHA, MATH10);
    }

    /** The list of the chat screen's plugin tab (the last tab), laid out. */
    protected static RecyclerView pluginList(GroupChatActivityNew chat) {
        chat.getViewPager().setCurrentItem(chat.getViewPager().getAdapter().getCount() - 1);
        RecyclerView list = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiplePluginFragment) {
                list = f.getView().findViewById(R.id.plugin_list_recylerview);
            }
        }
        assertNotNull("no plugin tab", list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
