package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.lorbeno.R;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.Audio;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.Photo;
import com.lorbeno.service.SendChatMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A reply typed into a chat notification goes out through SendChatMessageService.
 * A message left unsent (sta 0) is sent once the background worker's connect gets
 * the server's init ack.
 */
public class ReplyAndResendTest extends ChatTestBase {

    private static GroupChat row(String id) {
        return GroupMessageContract.fetchMessageById(MessageDbHelper.getInstance().getMyReadableDataBase(), id);
    }

    @Test
    public void notificationReplyIsSent() throws Exception {
        login();
        Intent intent = SendChatMessageService.getIntentForChatNotification(RuntimeEnvironment.getApplication(), ASHA, MATH10);
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", "Will share notes tonight");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, intent, results);
        Robolectric.buildIntentService(SendChatMessageService.class, intent).handleIntent();
        settle(2000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals("Will share notes tonight", rows[0].getTextMessage());
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
    }

    @Test
    public void unsentMessageIsResentOnReconnect() throws Exception {
        login();
        GroupChat chat = new GroupChat(R.drawable.ic_cr_group_new, 1, 1, "Sent while offline",
                new Photo((String) null), new Audio((String) null), 0.0, 0, 0, 0, false, null);
        chat.setId("offline1");
        chat.setGroupId(MATH10);
        chat.setProfileId(ASHA);
        chat.setMessageTime((double) System.currentTimeMillis());
        chat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_SENT);
        GroupMessageContract.insertMessageThrowable(MessageDbHelper.getInstance().getMyWritableDataBase(), chat,
                GroupChat.CHAT_SENT_STATUS.NOTSENT);

        // What MessageWorker does every 15 minutes.
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        settle(2000);
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, row("offline1").getSentStatus());
    }
}
