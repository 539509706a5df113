package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;

/**
 * With the socket up (as the background worker connects it), Ravi, the admin of Physics
 * Club, posts while Asha has the chat open: the message is stored as received, shown, and Asha's
 * seen receipt reaches the server.
 */
public class ReceiveAndSeenTest extends ChatTestBase {

    @Test
    public void liveMessageIsShownAndSeen() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(PHYS11);
        RecyclerView list = chat.findViewById(R.id.groupChatRecyclerView);
        int before = list.getAdapter().getItemCount();

        String mid = backend.sendMessage(RAVI, PHYS11, "Quiz on Friday");
        settle(2000);

        GroupChat row = GroupMessageContract.fetchMessageById(MessageDbHelper.getInstance().getMyReadableDataBase(), mid);
        assertEquals("Quiz on Friday", row.getTextMessage());
        assertTrue(list.getAdapter().getItemCount() > before);
        assertTrue(backend.seenBy(mid).contains(ASHA));
    }
}
