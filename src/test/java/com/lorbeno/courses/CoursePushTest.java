package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.service.FcmMessageHandler;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A course push for a course of a group not joined shows the join sheet; closing it goes home, joining opens the course. */
public class CoursePushTest extends CoursesTestBase {

    @Test
    public void aCoursePushOfAGroupNotJoinedJoinsAndOpensTheCourse() throws Exception {
        login();
        Map<String, String> push = new HashMap<>();
        push.put("t", "11");
        push.put("m", "New lessons in World History");
        push.put("n", "World History");
        push.put("r", "/api/campaign_notification");
        push.put("d", "{\"d\":\"crs_history\",\"h\":\"World History\",\"n\":\"note7\",\"t\":16,\"p\":\"prof_asha\",\"g\":\"grp_hist07\"}");
        Robolectric.setupService(FcmMessageHandler.class)
                .onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(push).build());
        Notification[] shown = new Notification[1];
        await(() -> {
            for (Notification n : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if ("World History".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE, ""))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        });

        // The tap: home, then the group's chat on its course; no chat of the unjoined group below it.
        Intent[] stack = shadowOf(shown[0].contentIntent).getSavedIntents();
        assertEquals(2, stack.length);
        assertEquals(GroupActivityMain.class.getName(), stack[0].getComponent().getClassName());
        // Closed with back: home again, the chat ends without a crash (its course list had no layout manager).
        ActivityController<GroupChatActivityNew> closed = Robolectric.buildActivity(GroupChatActivityNew.class, stack[1]).setup();
        joinSheet(closed.get()).getDialog().onBackPressed();
        await(() -> closed.get().isFinishing());
        assertEquals(GroupActivityMain.class.getName(), shadowOf(closed.get()).getNextStartedActivity().getComponent().getClassName());
        closed.pause().stop().destroy();

        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, stack[1]).setup().get();
        joinSheet(chat).getDialog().findViewById(R.id.button_join_group_sheet).performClick();
        await(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseHomeFragment && f.getView() != null
                        && String.join("|", rows(list((CourseHomeFragment) f))).contains("|World History")) {
                    return true;
                }
            }
            return false;
        });
    }

    private JoinGroupBottomSheet joinSheet(GroupChatActivityNew chat) throws Exception {
        JoinGroupBottomSheet[] sheet = new JoinGroupBottomSheet[1];
        await(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof JoinGroupBottomSheet && f.isAdded()) {
                    sheet[0] = (JoinGroupBottomSheet) f;
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }
}
