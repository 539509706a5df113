package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.PopupFragment;
import com.lorbeno.service.FcmMessageHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * The popup card: a popup push names a popup of Class 10 Maths; opening the group fetches it
 * from the server, and the card shows over the chat as often as its frequency says (1: once).
 */
public class PopupTest extends GroupsTestBase {

    @Test
    public void aOnceOnlyPopupShowsBeforeTheChatTheFirstTimeOnly() throws Exception {
        login("9876543210", "asha1234");
        Map<String, String> push = new HashMap<>();
        push.put("t", "15");
        push.put("p", "pop_math10_test");
        push.put("g", "grp_math10");
        push.put("f", "1");
        Robolectric.setupService(FcmMessageHandler.class)
                .onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(push).build());
        GroupActivityMain home = openHome();

        GroupChatActivityNew chat = open(home, "Class 10 Maths");
        PopupFragment card = (PopupFragment) chat.getSupportFragmentManager().findFragmentByTag("group_popup");
        assertNotNull("no popup card", card);
        assertEquals("Unit test on Friday", ((TextView) card.getView().findViewById(R.id.popup_title)).getText().toString());

        chat.finish();
        assertNull(open(home, "Class 10 Maths").getSupportFragmentManager().findFragmentByTag("group_popup"));
    }

    /** Taps the group's row and waits for the chat it opens (after the popup and plugin calls). */
    private GroupChatActivityNew open(GroupActivityMain home, String title) throws Exception {
        row(home, title).performClick();
        for (int i = 0; i < 200 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            settle(100);
        }
        return next(home, GroupChatActivityNew.class);
    }
}
