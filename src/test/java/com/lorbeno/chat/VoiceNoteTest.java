package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Asha records a voice note and sends it: the recording is uploaded and sent as audio. */
public class VoiceNoteTest extends ChatTestBase {

    @Test
    public void recordedNoteIsUploadedAndSent() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        chat.findViewById(R.id.record_voice).performClick();
        settle(1000);
        chat.findViewById(R.id.stopRecording).performClick();
        settle(100);
        // The device's recorder has filled the file the screen named.
        String name = ((TextView) chat.findViewById(R.id.recordingDisplay)).getText().toString();
        Files.write(new File(Lorbeno.getAudioStorageDirectory(), name).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        chat.findViewById(R.id.send_chat).performClick();
        settle(4000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(GroupChat.CONTENT_TYPE_AUDIO, rows[0].getMessageContentType());
        assertTrue(rows[0].getTextMessage().startsWith(MATH10 + "/"));
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
    }
}
