package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.contract.ProfileContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.Profile;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A profile renamed on another device reaches the members of its groups on the socket
 * ("pnam_e"), and their chat shows the new name above that profile's messages; the account's own
 * home screen shows it in its drawer.
 */
public class ProfileEventsTest extends ChatTestBase {

    @Test
    public void aRenameByAnotherProfileReachesAMembersChat() throws Exception {
        backend.sendMessage(RAVI, PHYS11, "Lab moved to Tuesday");
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        assertEquals("Ravi Kumar", ((TextView) viewOf(openChat(PHYS11), R.id.senderNameTextView)).getText().toString());
        for (int i = 0; i < 100 && !SocketHelper.getInstance().getSocket().connected(); i++) {
            settle(100);
        }

        backend.renameProfile(RAVI, "Ravi K.");
        for (int i = 0; i < 100 && !"Ravi K.".equals(senderName()); i++) {
            settle(100);
        }
        chatController.pause().stop().destroy();
        assertEquals("Ravi K.", ((TextView) viewOf(openChat(PHYS11), R.id.senderNameTextView)).getText().toString());
    }

    /** The home screen's drawer follows a rename of the current profile made on another device. */
    @Test
    public void aRenameOnAnotherDeviceReachesTheHomeDrawer() throws Exception {
        login();
        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class).setup().get();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        TextView name = home.findViewById(R.id.idCurrentProfileName);
        assertEquals("Asha Rao", name.getText().toString());
        for (int i = 0; i < 100 && !SocketHelper.getInstance().getSocket().connected(); i++) {
            settle(100);
        }

        backend.renameProfile(ASHA, "Asha R.");
        for (int i = 0; i < 100 && !"Asha R.".equals(name.getText().toString()); i++) {
            settle(100);
        }
        assertEquals("Asha R.", name.getText().toString());
    }

    /** Ravi's name in this device's store of senders. */
    private static String senderName() {
        Profile ravi = ProfileContract.fetchProfile(MessageDbHelper.getInstance().getMyReadableDataBase(), RAVI);
        return ravi == null ? null : ravi.getProfileName();
    }
}
