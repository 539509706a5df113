package com.lorbeno.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CourseAssignmentActivity;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.activity.course.CoursePDFViewActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The lecture screen: previous/next walk the chapter in course home's order; other kinds open their screens. */
public class LectureSequenceTest extends PlayerTestBase {

    private static String topic(CourseDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.idCurrentTopic)).getText().toString();
    }

    @Test
    public void previousAndNextFollowTheChapterSequence() throws Exception {
        GroupChatActivityNew chat = openCourseChat("crs_algebra");
        clickRow(chat, "1. Linear equations");
        clickRow(chat, "1. What is an equation");
        CourseDetailActivity detail = next(chat, CourseDetailActivity.class);
        View next = detail.findViewById(R.id.button_next_video_base);
        View previous = detail.findViewById(R.id.button_previous_video_base);
        assertEquals(View.INVISIBLE, previous.getVisibility());
        List<String> topics = new ArrayList<>();
        topics.add(topic(detail));
        while (next.getVisibility() == View.VISIBLE) {
            next.performClick();
            settle(50);
            topics.add(topic(detail));
            Button start = detail.findViewById(R.id.button_start_content_course);
            if (start.isShown()) {
                // Documents, quizzes and assignments open their own screens.
                start.performClick();
                Intent opened = shadowOf(detail).getNextStartedActivity();
                assertNotNull(opened);
                topics.add(opened.getComponent().getClassName());
            }
        }
        assertEquals(List.of("What is an equation",
                "Rules sheet", CoursePDFViewActivity.class.getName(),
                "Solving for x",
                "Equations quiz", QuizWebViewActivity.class.getName(),
                "Solve three equations", CourseAssignmentActivity.class.getName(),
                "Recap class"), topics);
        // The live class is over: its recording plays.
        Player player = ((PlayerView) detail.findViewById(R.id.video_view_exo)).getPlayer();
        assertEquals("http://localhost:8090/static/live_recap.mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());

        previous.performClick();
        settle(50);
        assertEquals("Solve three equations", topic(detail));
        assertEquals(View.VISIBLE, next.getVisibility());
    }
}
