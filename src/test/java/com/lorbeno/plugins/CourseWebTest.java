package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorbeno.R;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.plugins.CourseWebActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GenericMethodCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * The course plugin's page opens under the plugin's name, with the app's platform and version; the page asks
 * the app for the member's plugin identifier through window.androidAppProxy, and Enroll opens the
 * plugin.
 */
public class CourseWebTest extends PluginsTestBase {

    @Test
    public void coursePageGetsTheIdentifierAndEnrollOpensThePlugin() throws Exception {
        login();
        GenericMethodCallback none = args -> { };
        ServerInterface.silentGroupPluginCall(context(), ASHA, MATH10, none, none);
        settle(500);
        GroupPlugin course = null;
        for (GroupPlugin p : GroupChatActivityNew.parsePluginListJSON(ASHA, MATH10,
                SharedPref.getGroupPluginCache(context(), ASHA, MATH10))) {
            if (p.getId().equals("plg_math_course")) {
                course = p;
            }
        }
        CourseWebActivity page = Robolectric.buildActivity(CourseWebActivity.class,
                CourseWebActivity.openIntent(context(), course)).setup().get();
        assertEquals("Algebra course", String.valueOf(((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.web_toolbar)).getTitle()));
        WebView web = page.findViewById(R.id.webview_course_web);
        ShadowWebView shadowWeb = shadowOf(web);
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("http://localhost:8090/web/math10/course?pf=Adrd&ver="));

        ((CourseWebActivity.WebAppInterface) shadowWeb.getJavascriptInterface("androidAppProxy"))
                .getPluginIdentifierOnWeb("plg_math_course", "onIdentifier");
        settle(500);
        String js = shadowWeb.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onIdentifier('true','"));
        assertTrue(js, js.endsWith("','prof_asha','grp_math10','plg_math_course')"));

        page.findViewById(R.id.continueToEnrollButton).performClick();
        PluginWebViewActivity plugin = next(page, PluginWebViewActivity.class);
        assertEquals("plg_math_course", plugin.getIntent().getStringExtra("plugin_id"));
    }
}
