package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ImageSwipeActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.chat.ChatTestBase;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * A sent photo opens in the swipe viewer and is shared from there; a failed upload is
 * retried by a tap; a voice note plays and pauses, and its pending upload is cancelled and sent again.
 */
public class ChatMediaTest extends ChatTestBase {

    @Test
    public void photoOpensInTheViewerIsSharedAndAFailedUploadIsRetried() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        pickPhoto(chat);
        settle(4000);
        GroupChat sent = rows()[0];
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, sent.getSentStatus());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        viewOf(chat, R.id.imageChatImageView).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageSwipeActivity.class.getName(), view.getComponent().getClassName());
        ImageSwipeActivity viewer = Robolectric.buildActivity(ImageSwipeActivity.class, view).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.share_image);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The upload failed (as a cancelled one is marked): a tap on the photo sends it again.
        GroupMessageContract.updateMessageSentStatus(MessageDbHelper.getInstance().getMyReadableDataBase(), sent.getId(), -1);
        chatController.pause().stop().destroy();
        chat = openChat(MATH10);
        viewOf(chat, R.id.imageChatImageView).performClick();
        settle(4000);
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows()[0].getSentStatus());
    }

    @Test
    public void voiceNotePlaysAndPauses() throws Exception {
        GroupChatActivityNew chat = sendVoiceNote();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows()[0].getLocalMediaPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        viewOf(chat, R.id.play).performClick();
        settle(300);
        assertEquals(View.VISIBLE, viewOf(chat, R.id.pause).getVisibility());
        assertEquals(View.GONE, viewOf(chat, R.id.play).getVisibility());
        viewOf(chat, R.id.pause).performClick();
        settle(300);
        assertEquals(View.VISIBLE, viewOf(chat, R.id.play).getVisibility());
    }

    @Test
    public void pendingVoiceNoteUploadIsCancelledAndSentAgain() throws Exception {
        sendVoiceNote();
        // Still pending when the chat reopens: cancelled, then sent again by a tap.
        GroupMessageContract.updateMessageSentStatus(MessageDbHelper.getInstance().getMyReadableDataBase(), rows()[0].getId(), 0);
        chatController.pause().stop().destroy();
        GroupChatActivityNew chat = openChat(MATH10);
        viewOf(chat, R.id.cancel_download).performClick();
        settle(500);
        assertEquals(-1, rows()[0].getSentStatus());
        viewOf(chat, R.id.downloadButton).performClick();
        settle(3000);
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows()[0].getSentStatus());
    }

    /** Records a voice note in MATH10's chat and sends it. */
    private GroupChatActivityNew sendVoiceNote() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        chat.findViewById(R.id.record_voice).performClick();
        settle(1000);
        chat.findViewById(R.id.stopRecording).performClick();
        settle(100);
        String name = ((TextView) chat.findViewById(R.id.recordingDisplay)).getText().toString();
        Files.write(new File(Lorbeno.getAudioStorageDirectory(), name).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        chat.findViewById(R.id.send_chat).performClick();
        settle(3000);
        return chat;
    }

    private static GroupChat[] rows() {
        return GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
    }
}
