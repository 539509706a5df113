package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.SeenListActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;

/**
 * Ravi sees Asha's message; the server tells Asha's app the view count ("ad_seen") and
 * the seen icon opens the list of who has seen it.
 */
public class SeenListTest extends ChatTestBase {

    @Test
    public void authorSeesCountAndSeenList() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        ((EditText) chat.findViewById(R.id.chat_editText)).setText("Read chapter 4");
        chat.findViewById(R.id.send_chat).performClick();
        settle(1500);
        GroupChat sent = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ")[0];

        backend.seeMessage(RAVI, sent.getId());
        settle(1000);
        assertEquals(1, GroupMessageContract.fetchMessageViewCount(MessageDbHelper.getInstance().getMyReadableDataBase(), sent.getId()));

        RecyclerView list = chat.findViewById(R.id.groupChatRecyclerView);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.seenListLayerLayout).performClick();
        SeenListActivity seen = next(chat, SeenListActivity.class);
        settle(1000);
        assertEquals("1", ((TextView) seen.findViewById(R.id.countText)).getText().toString());
        assertEquals(1, ((RecyclerView) seen.findViewById(R.id.seenListRecyclerView)).getAdapter().getItemCount());
    }
}
