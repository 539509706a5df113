package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.share.ShareReceivedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Text shared from another app opens the chosen group's chat with the text
 * ready to send.
 */
public class ShareIntoChatTest extends ChatTestBase {

    @Test
    public void sharedTextIsPutIntoTheMessageBox() throws Exception {
        login();
        chatController = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntent(
                RuntimeEnvironment.getApplication(), ASHA,
                SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), ASHA, MATH10),
                new ShareReceivedData(1, "https://example.com/worksheet"))).setup();
        settle(500);
        assertEquals("https://example.com/worksheet",
                ((EditText) chatController.get().findViewById(R.id.chat_editText)).getText().toString());
    }
}
