package com.lorbeno.quizvideo;

import android.content.Intent;

import com.lorbeno.AppTestBase;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Asha (admin of MATH10) logged in through the app's password call and login storage, and the
 * group's plugins as the plugin list hands them on.
 */
abstract class PluginSession extends AppTestBase {

    static final String PID = "prof_asha";
    static final String GID = "grp_math10";

    /** The profile the plugins are opened for. */
    String pid = PID;

    /** Ravi, a plain member of MATH10, through the OTP login (the OTP as the stand-in logs it). */
    void loginAsMember() throws Exception {
        loginByOtp("9123456780");
        pid = "prof_ravi";
    }

    void login() throws Exception {
        login("9876543210", "asha1234");
    }

    QuizHomeActivity openQuiz(String pluginId) throws Exception {
        if (pid.equals(PID)) {
            login();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizHomeActivity.class)
                .putExtra(QuizHomeActivity.PROFILE_ID, pid).putExtra(QuizHomeActivity.GROUP_ID, GID)
                .putExtra(QuizHomeActivity.PLUGIN_ID, pluginId).putExtra(QuizHomeActivity.GROUP_PARCEL, plugin(pluginId));
        QuizHomeActivity home = Robolectric.buildActivity(QuizHomeActivity.class, intent).setup().get();
        settle(800);
        return home;
    }

    /** The body of a GET to the stand-in, read off the main thread as the WebView would. */
    static String get(String url) throws Exception {
        String[] body = new String[1];
        Thread call = new Thread(() -> {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                body[0] = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                body[0] = e.toString();
            }
        });
        call.start();
        call.join();
        return body[0];
    }

    /** The plugin of MATH10 with that id, as the group's plugin list hands it on (paid or not). */
    GroupPlugin plugin(String id) throws Exception {
        ServerInterface.silentGroupPluginCall(RuntimeEnvironment.getApplication(), pid, GID, args -> { }, args -> { });
        settle(500);
        for (GroupPlugin p : GroupChatActivityNew.parsePluginListJSON(pid, GID,
                SharedPref.getGroupPluginCache(RuntimeEnvironment.getApplication(), pid, GID))) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        throw new AssertionError("no plugin " + id + " in the group's plugin list");
    }
}
