package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;

/**
 * Photos chosen in the gallery preview are sent one message each: compressed, uploaded to
 * the signed URL, and sent with the uploaded name as the body.
 */
public class PhotoTest extends ChatTestBase {

    @Test
    public void chosenPhotoIsUploadedAndSent() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        pickPhoto(chat);
        settle(4000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(GroupChat.CONTENT_TYPE_IMAGE, rows[0].getMessageContentType());
        assertTrue(rows[0].getTextMessage().startsWith(MATH10 + "/"));
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
    }
}
