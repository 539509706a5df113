package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.service.SendChatMessageService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * A chat message that arrives over the socket while its chat is closed shows
 * a notification; its inline reply reaches the group, and a tap opens the chat.
 */
public class ChatNotificationTest extends ChatTestBase {

    private static final String RAVI = "prof_ravi";
    /** Asha is admin, Ravi a member; one-way until Asha opens it. */
    private static final String MATH10 = "grp_math10";
    /** Asha is a member, Ravi admin; one-way. */
    private static final String PHYS11 = "grp_phys11";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's notifications (not Chucker's). */
    private List<Notification> posted() {
        List<Notification> all = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (Lorbeno.CHANNEL_ID.equals(n.getChannelId())) {
                all.add(n);
            }
        }
        return all;
    }

    private void connect() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        settle(1000);
    }

    @Test
    public void replyFromNotificationReachesGroup() throws Exception {
        connect();
        // Asha, the admin, lets members post (the chat's menu), then leaves the chat.
        GroupChatActivityNew chat = openChat(MATH10);
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.make_2_way));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(1000);
        chatController.pause().stop().destroy();
        chatController = null;

        backend.sendMessage(RAVI, MATH10, "Is the test on Monday?");
        settle(1500);
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Class 10 Maths: Ravi Kumar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Is the test on Monday?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The shade's inline reply: the typed text is added to the action's intent.
        Notification.Action action = notification.actions[0];
        Intent fill = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(action.getRemoteInputs()[0].getResultKey(), "Yes, chapter 4");
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), fill, results);
        action.actionIntent.send(app, 0, fill);
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(SendChatMessageService.class.getName()));
        Robolectric.buildService(SendChatMessageService.class, service).create().startCommand(0, 1);
        settle(1500);

        GroupChat reply = null;
        for (GroupChat row : GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ")) {
            if ("Yes, chapter 4".equals(row.getTextMessage())) {
                reply = row;
            }
        }
        // Acknowledged: the server stored it in the group.
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, reply.getSentStatus());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void tapOpensChatWithoutReplyWhereOnlyAdminsPost() throws Exception {
        connect();
        backend.sendMessage(RAVI, PHYS11, "Lab moved to room 4");
        settle(1500);
        Notification notification = posted().get(0);
        assertNull(notification.actions);

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        chatController = Robolectric.buildActivity(GroupChatActivityNew.class, opened).setup();
        assertEquals("Physics Club", chatController.get().getTitle().toString());
        assertTrue(posted().isEmpty());

        // While the chat is open its messages raise none.
        backend.sendMessage(RAVI, PHYS11, "Bring your notebooks");
        settle(1500);
        assertTrue(posted().isEmpty());
    }
}
