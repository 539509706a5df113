package com.lorbeno.courses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lorbeno.R;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.course.CorseWebViewRedirectActivity;
import com.lorbeno.fragments.courses.CourseNeedHelpSheet;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The need-help sheet sends only with a subject and a message; the redirect screen loads its URL. */
public class NeedHelpTest extends CourseTokenTestBase {

    @Test
    public void needHelpMailNeedsSubjectAndMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        Group group = new Group();
        group.setName("Class 10 Maths");
        group.setCode("MATH10");
        String[][] sent = new String[1][];
        CourseNeedHelpSheet.openSheet(host.getSupportFragmentManager(), GROUP, "prof_asha", new Course(), null, group,
                (to, head, subject, body) -> sent[0] = new String[]{to, head, subject, body}, "KIT DELIVERY");
        settle(200);
        Dialog sheet = shown(host, CourseNeedHelpSheet.class).getDialog();
        Button send = sheet.findViewById(R.id.btn_send);
        assertEquals("KIT DELIVERY", ((EditText) sheet.findViewById(R.id.et_sub)).getText().toString());
        assertFalse("a prefilled subject alone does not enable Send", send.isEnabled());

        ((EditText) sheet.findViewById(R.id.et_msg)).setText("My kit has not arrived");
        assertTrue(send.isEnabled());
        ((EditText) sheet.findViewById(R.id.et_sub)).setText("");
        assertFalse(send.isEnabled());
        ((EditText) sheet.findViewById(R.id.et_sub)).setText("Kit delivery");
        send.performClick();
        assertArrayEquals(new String[]{"Class 10 Maths", "MATH10", "Kit delivery", "My kit has not arrived"}, sent[0]);
    }

    @Test
    public void redirectButtonLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorseWebViewRedirectActivity.class)
                .putExtra(CorseWebViewRedirectActivity.KEY_URL, "https://pay.example.org/emi?cid=" + COURSE);
        CorseWebViewRedirectActivity screen = Robolectric.buildActivity(CorseWebViewRedirectActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("https://pay.example.org/emi?cid=" + COURSE, shadowOf(web).getLastLoadedUrl());
        // Without a URL the screen closes at once.
        CorseWebViewRedirectActivity empty = Robolectric.buildActivity(CorseWebViewRedirectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CorseWebViewRedirectActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
