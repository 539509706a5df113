package com.lorbeno.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.chat.ChatTestBase;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A PDF shared from another app is sent into the group picked on the home screen. */
public class ShareDocumentTest extends ChatTestBase {

    @Test
    public void sharedPdfIsSentIntoThePickedGroup() throws Exception {
        login();
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "timetable.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 timetable".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.lorbeno.provider", pdf);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(pdf));

        GroupActivityMain home = Robolectric.buildActivity(GroupActivityMain.class, new Intent(Intent.ACTION_SEND)
                .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)).setup().get();
        settle(500);
        row(home, "Class 10 Maths").performClick();
        settle(1000);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChatActivityNew.class.getName(), open.getComponent().getClassName());
        chatController = Robolectric.buildActivity(GroupChatActivityNew.class, open).setup();
        settle(500);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(3000);

        GroupChat[] rows = GroupMessageContract.readMessages(MessageDbHelper.getInstance().getMyReadableDataBase(), MATH10, " LIMIT 50 ");
        assertEquals(1, rows.length);
        assertEquals("timetable.pdf", rows[0].getGroupChatFileDetail().getFileName());
        assertTrue(rows[0].getGroupChatFileDetail().getURL().startsWith(MATH10 + "/"));
        assertEquals(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED, rows[0].getSentStatus());
    }

    private static View row(GroupActivityMain home, String title) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
