package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MessageSeenContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GroupChatUtility.GroupMessageLoadAndSeenHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J11, J16: history written before this device logged in comes from the network a page (11) at a
 * time; each loaded message gets a seen receipt, acknowledged and then not sent again.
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
                (int) SharedPref.getFetchUpdate(RuntimeEnvironment.getApplication(), PHYS11));
        assertTrue(backend.seenBy(last).contains(ASHA));
        assertEquals(0, MessageSeenContract.readNotSentSeens(MessageDbHelper.getInstance().getMyReadableDataBase(), PHYS11).length);
        assertTrue(backend.seenBy(first).isEmpty());
    }
}
