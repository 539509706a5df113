package com.lorbeno.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.lorbeno.R;
import com.lorbeno.activity.ImageSwipeActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * A photo another member sent is downloaded by a tap (view token, then the signed URL) and
 * opens in the viewer; a photo's upload cancelled while in flight ends failed and is never sent.
 */
public class MediaDownloadAndCancelTest extends ChatTestBase {

    @Test
    public void memberPhotoIsDownloadedAndViewed() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(PHYS11);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.sendFile(RAVI, PHYS11, "board.png", png.toByteArray());
        settle(1500);

        viewOf(chat, R.id.downloadButton).performClick();
        settle(2000);
        GroupChat row = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), PHYS11, " LIMIT 50 ")[0];
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(row.getLocalMediaPath()).toPath()));
        viewOf(chat, R.id.imageChatImageView).performClick();
        assertEquals(ImageSwipeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoUploadCancelledInFlightIsNotSent() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        backend.holdUploads(true);
        pickPhoto(chat);
        settle(1500);

        viewOf(chat, R.id.cancel_download).performClick();
        settle(1500);
        backend.holdUploads(false);
        settle(1000);
        GroupChat row = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ")[0];
        assertEquals(GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND, row.getSentStatus());
        assertFalse(backend.hasMessage(row.getId()));
    }
}
