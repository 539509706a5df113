package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;

/**
 * Asha opens her group's chat, types a text and sends it; the server acknowledges it, and
 * the row stands under the header "Today".
 */
public class SendTextTest extends ChatTestBase {

    @Test
    public void textIsStoredSentAndAcknowledged() throws Exception {
        login();
        GroupChatActivityNew chat = openChat(MATH10);
        ((EditText) chat.findViewById(R.id.chat_editText)).setText("Homework: page 12");
        chat.findViewById(R.id.send_chat).performClick();
        settle(3000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(1, rows.length);
        assertEquals("Homework: page 12", rows[0].getTextMessage());
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
        assertEquals(chat.getString(R.string.chat_grouping_today), ((TextView) viewOf(chat, R.id.dateTextView)).getText().toString());
    }
}
