package com.lorbeno.quizvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizImageAndGeoTagCaptureActivity;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;
import com.lorbeno.model.quiz.QuizTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The proctored start. Nothing in the app starts this screen, so the test starts it with what
 * the test list holds: the plugin user, the topic and the test.
 */
public class QuizProctoredStartTest extends PluginSession {

    @Test
    public void photoThenStartOpensTheTest() throws Exception {
        loginAsMember();
        QuizHomeActivity home = openQuiz("plg_math_quiz");
        RecyclerView topics = home.findViewById(R.id.recycler_view_quiz_topic);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        topics.getLayoutManager().findViewByPosition(0).performClick();
        Intent tests = shadowOf(home).getNextStartedActivity();
        QuizTestActivity list = Robolectric.buildActivity(QuizTestActivity.class, tests).setup().get();
        settle(800);
        RecyclerView rows = list.findViewById(R.id.recycler_view_quiz_topic);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.button_quiz_test_start).performClick();
        QuizTest.TestDataEntity.TestsEntity test = shadowOf(list).getNextStartedActivity().getBundleExtra("quiz-bundle")
                .getParcelable(QuizWebViewActivity.KEY_TEST);

        QuizImageAndGeoTagCaptureActivity capture = Robolectric.buildActivity(QuizImageAndGeoTagCaptureActivity.class,
                QuizImageAndGeoTagCaptureActivity.newInstance(home, pid, GID, "plg_math_quiz", 789,
                        tests.getParcelableExtra(QuizTestActivity.KEY_CATEGORY), test,
                        tests.getParcelableExtra(QuizTestActivity.KEY_USER_DETAIL),
                        tests.getStringExtra(QuizTestActivity.KEY_IDENTIFIER), null)).setup().get();
        settle(1000);
        assertTrue(!capture.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        capture.findViewById(R.id.imgProfilePic).performClick();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the photo where EXTRA_OUTPUT points.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "Lorbeno"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        settle(800);
        assertEquals(View.GONE, capture.findViewById(R.id.progress_img_upload).getVisibility());

        capture.findViewById(R.id.btn_start_quiz).performClick();
        settle(800);
        Intent quiz = shadowOf(capture).getNextStartedActivity();
        assertEquals(QuizWebViewActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(789, quiz.getBundleExtra("quiz-bundle").getInt(QuizWebViewActivity.KEY_MODE));
        assertTrue(capture.isFinishing());
    }
}
