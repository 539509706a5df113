package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MessageSeenContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GroupChatUtility.GroupMessageLoadAndSeenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * History written before this device logged in comes from the network a page (11) at a
 * time, newest first; each loaded message gets a seen receipt, acknowledged and then not sent
 * again, and the home list then previews the newest message.
 */
public class HistoryTest extends ChatTestBase {

    @Test
    public void firstPageComesFromTheNetworkAndIsSeen() throws Exception {
        String first = backend.sendMessage(RAVI, PHYS11, "message 0");
        String last = null;
        for (int i = 1; i < 40; i++) {
            Thread.sleep(2);
            last = backend.sendMessage(RAVI, PHYS11, "message " + i);
        }
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        openChat(PHYS11);

        // Pages of 11, as many as the screen needs, never the whole history.
        int loaded = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), PHYS11, " LIMIT 50 ").length;
        assertTrue(loaded + " loaded", loaded > 0 && loaded < 40 && loaded % 11 == 0);
        assertEquals((int) GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_STILL_PRESENT,
                SharedPref.getFetchUpdate(RuntimeEnvironment.getApplication(), PHYS11));
        assertTrue(backend.seenBy(last).contains(ASHA));
        assertEquals(0, MessageSeenContract.readNotSentSeens(MessageDbHelper.getInstance().getMyReadableDataBase(), PHYS11).length);
        assertTrue(backend.seenBy(first).isEmpty());
    }

    @Test
    public void theHomePreviewAfterHistoryIsTheNewestMessage() throws Exception {
        backend.sendMessage(RAVI, PHYS11, "Homework: page 12");
        Thread.sleep(2);
        backend.sendMessage(RAVI, PHYS11, "Lab moved to Tuesday");
        login();
        openChat(PHYS11);
        for (int i = 0; i < 100 && SharedPref.getFetchUpdate(RuntimeEnvironment.getApplication(), PHYS11)
                == GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET; i++) {
            settle(100);
        }
        chatController.pause().stop().destroy();
        chatController = null;

        RecyclerView list = Robolectric.buildActivity(GroupActivityMain.class).setup().get().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String preview = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString().equals("Physics Club")) {
                preview = ((TextView) list.getChildAt(i).findViewById(R.id.messagePreviewTextView)).getText().toString();
            }
        }
        assertEquals("Lab moved to Tuesday", preview);
    }
}
