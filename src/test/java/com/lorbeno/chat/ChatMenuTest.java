package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The chat's menus: copy and delete selected messages; an admin's group type and clear chat. */
public class ChatMenuTest extends ChatTestBase {

    private GroupChatActivityNew sendAndSelect(String text) throws Exception {
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        ((EditText) chat.findViewById(R.id.chat_editText)).setText(text);
        chat.findViewById(R.id.send_chat).performClick();
        settle(1500);
        RecyclerView list = chat.findViewById(R.id.groupChatRecyclerView);
        list.getChildAt(list.getChildCount() - 1).performLongClick();
        return chat;
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void copyAndDeleteSelectedMessage() throws Exception {
        login();
        GroupChatActivityNew chat = sendAndSelect("Wrong answer key");
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.message_copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Wrong answer key"));

        settle(100);
        RecyclerView list = chat.findViewById(R.id.groupChatRecyclerView);
        list.getChildAt(list.getChildCount() - 1).performLongClick();
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.message_delete));
        confirm();
        settle(1500);
        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals("**Message Removed**", rows[0].getTextMessage());
    }

    @Test
    public void adminMakesGroupTwoWayAndClearsChat() throws Exception {
        login();
        GroupChatActivityNew chat = sendAndSelect("Ask your doubts here");
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.make_2_way));
        confirm();
        settle(1500);
        assertTrue(SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), ASHA, MATH10).getGroupType());
        backend.sendMessage(RAVI, MATH10, "Members may post now");

        chat.onOptionsItemSelected(new RoboMenuItem(R.id.clear_chat));
        confirm();
        assertEquals(0, GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ").length);
    }
}
