package com.lorbeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.chat.GroupChatNewFragment;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.jobs.DownloadSingleDocument;
import com.lorbeno.model.GroupChat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Asha picks a PDF for her group: after she confirms, the file is copied, uploaded to the
 * signed URL and the message goes out with the file's remote name; the download job fetches it
 * back.
 */
public class DocumentTest extends ChatTestBase {

    @Test
    public void pickedDocumentIsUploadedAndSent() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        GroupChatActivityNew chat = openChat(MATH10);
        File pdf = new File(chat.getFilesDir(), "algebra-notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 notes".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(chat, "com.lorbeno.provider", pdf);
        // The picker's stream (Robolectric can't close a provider's file descriptor on JDK 17).
        shadowOf(chat.getContentResolver()).registerInputStream(uri, new FileInputStream(pdf));

        // The document picker's answer, as the host hands it to the chat (request 6564).
        for (androidx.fragment.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupChatNewFragment) {
                ((GroupChatNewFragment) f).onActivityResultToFragment(6564, Activity.RESULT_OK, new Intent().setData(uri));
            }
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(4000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(1, rows.length);
        assertTrue(rows[0].doesMessageContainAFile());
        assertEquals("algebra-notes.pdf", rows[0].getGroupChatFileDetail().getFileName());
        assertTrue(rows[0].getGroupChatFileDetail().getURL().startsWith(MATH10 + "/"));
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());

        // The file comes back through the view token and the signed URL, as on a member's device.
        Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadSingleDocument(rows[0], ASHA));
        settle(3000);
        File downloaded = new File(Lorbeno.computePathForDocumentFileForDownload(rows[0])[0]);
        assertEquals("%PDF-1.4 notes", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }
}
