package com.lorbeno.quizvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.R;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.video.VideoAddEditActivity;
import com.lorbeno.activity.video.VideoListActivity;
import com.lorbeno.activity.video.VideoTopicListActivity;
import com.lorbeno.activity.video.VideoWatchActivity;
import com.lorbeno.console.DeviceCodecs;
import com.lorbeno.fragments.VideoWatchFragment;
import com.lorbeno.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chapters, their admin, a chapter's videos, their admin, watching (the device's decoders); the subscription rule. */
public class VideoJobsTest extends PluginSession {

    @Before
    public void decoders() {
        DeviceCodecs.register();
    }

    private VideoListActivity openVideos(String pluginId) throws Exception {
        login();
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, VideoListActivity.startActivity(
                RuntimeEnvironment.getApplication(), plugin(pluginId))).setup().get();
        settle(1200);
        return home;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.videotut_title)).getText().toString();
    }

    private static void typeAndConfirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_video_chapter_name)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void chaptersAreListed() throws Exception {
        VideoListActivity home = openVideos("plg_math_video");
        RecyclerView list = home.findViewById(R.id.recycler_view_video_tuts);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Numbers", title(row(list, 0)));
    }

    @Test
    public void adminAddsRenamesAndDeletesChapter() throws Exception {
        VideoListActivity home = openVideos("plg_math_video");
        RecyclerView list = home.findViewById(R.id.recycler_view_video_tuts);
        View add = home.findViewById(R.id.add_new_tutorial);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        typeAndConfirm("");
        settle(800);
        assertEquals("Give the chapter a name", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        add.performClick();
        typeAndConfirm("Fractions");
        settle(800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Fractions", title(row(list, 1)));

        row(list, 1).performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        typeAndConfirm("Decimals");
        settle(800);
        assertEquals("Decimals", title(row(list, 1)));

        row(list, 1).performLongClick();
        options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(1), 1, 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle(800);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private VideoTopicListActivity openNumbers() throws Exception {
        VideoListActivity home = openVideos("plg_math_video");
        row(home.findViewById(R.id.recycler_view_video_tuts), 0).performClick();
        VideoTopicListActivity topics = next(home, VideoTopicListActivity.class);
        settle(800);
        return topics;
    }

    @Test
    public void chapterVideosAreListed() throws Exception {
        RecyclerView list = openNumbers().findViewById(R.id.recycler_view_video_tuts);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Prime numbers", title(row(list, 0)));
        assertEquals("Factors", title(row(list, 1)));
    }

    @Test
    public void adminAddsAndEditsVideo() throws Exception {
        VideoTopicListActivity topics = openNumbers();
        RecyclerView list = topics.findViewById(R.id.recycler_view_video_tuts);
        topics.findViewById(R.id.add_new_tutorial).performClick();
        VideoAddEditActivity add = next(topics, VideoAddEditActivity.class);
        ((EditText) add.findViewById(R.id.edit_text_video_topic_name)).setText("Multiples");
        ((EditText) add.findViewById(R.id.edit_text_video_topic_video)).setText("https://www.youtube.com/watch?v=abc");
        add.findViewById(R.id.button_submit_video).performClick();
        settle(800);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(topics).receiveResult(shadowOf(topics).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle(800);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Multiples", title(row(list, 2)));

        row(list, 2).performLongClick();
        VideoAddEditActivity edit = next(topics, VideoAddEditActivity.class);
        EditText name = edit.findViewById(R.id.edit_text_video_topic_name);
        assertEquals("Multiples", name.getText().toString());
        name.setText("Common multiples");
        edit.findViewById(R.id.button_submit_video).performClick();
        settle(800);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void watchesVideoToItsEndThenPreviousAndMaterial() throws Exception {
        VideoTopicListActivity topics = openNumbers();
        row(topics.findViewById(R.id.recycler_view_video_tuts), 0).performClick();
        VideoWatchActivity watch = next(topics, VideoWatchActivity.class);
        settle(0);
        VideoWatchFragment first = (VideoWatchFragment) watch.getSupportFragmentManager().findFragmentByTag("video_frag_0");
        View view = first.getView();
        assertEquals("Prime numbers", ((TextView) view.findViewById(R.id.textView_video_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_pdf_download).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        view.findViewById(R.id.button_pdf_download).performClick();
        String material = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(DownloadService.class.getName())) {
                material = i.getStringExtra("com.lorbeno.service.extra.EXTRA_URL");
            }
        }
        assertTrue(material, material.endsWith("/api/video_file?f=primes.pdf"));

        // The video plays to its end and the next one of the chapter takes its place.
        VideoWatchFragment second = null;
        for (int i = 0; i < 100 && second == null; i++) {
            settle(200);
            second = (VideoWatchFragment) watch.getSupportFragmentManager().findFragmentByTag("video_frag_1");
        }
        assertEquals("Factors", ((TextView) second.getView().findViewById(R.id.textView_video_title)).getText().toString());
        assertEquals(View.GONE, second.getView().findViewById(R.id.button_pdf_download).getVisibility());
        second.getView().findViewById(R.id.button_previous_video).performClick();
        settle(0);
        first = (VideoWatchFragment) watch.getSupportFragmentManager().findFragmentByTag("video_frag_0");
        assertEquals("Prime numbers", ((TextView) first.getView().findViewById(R.id.textView_video_title)).getText().toString());
    }

    /** A paid video plugin whose subscription ended (HTTP 399): no chapters, the button buys a package. */
    @Test
    public void endedSubscriptionLeadsToPurchase() throws Exception {
        VideoListActivity home = openVideos("plg_math_premium");
        assertEquals(home.getString(R.string.user_video_subscription_expired),
                ((TextView) home.findViewById(R.id.textView_no_content)).getText().toString());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_view_video_tuts)).getAdapter().getItemCount());
        home.findViewById(R.id.button_subscription_ended).performClick();
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(PluginPackageSelectActivity.class.getName(), purchase.getComponent().getClassName());
    }
}
