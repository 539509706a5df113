package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.chat.GroupChatNewFragment;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * J14: photos chosen in the gallery preview are sent one message each: compressed, uploaded to
 * the signed URL, and sent with the uploaded name as the body.
 */
public class PhotoTest extends ChatTestBase {

    @Test
    public void chosenPhotoIsUploadedAndSent() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        File png = new File(chat.getFilesDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putStringArrayListExtra("imagePaths", new ArrayList<>(Collections.singletonList(png.getPath())));
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupChatNewFragment) {
                ((GroupChatNewFragment) f).onActivityResultToFragment(GroupChatNewFragment.REQUEST_IMAGE_FILES, Activity.RESULT_OK, result);
            }
        }
        settle(4000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(GroupChat.CONTENT_TYPE_IMAGE, (int) rows[0].getMessageContentType());
        assertTrue(rows[0].getTextMessage().startsWith(MATH10 + "/"));
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
    }
}
