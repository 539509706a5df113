/*
 * Tracks which live lectures the user has watched, in a JSON object kept in SharedPref, and
 * classifies a live lecture as past, present, soon or future from its start and end times against
 * the device clock. Two lookups find a lecture's chapter or a live lecture by id inside a
 * CourseContent, comparing ids without regard to case. getTimeAndDate formats a timestamp for
 * display. The helpers keep no state of their own, and the watched map lives only in preferences.
 */
package com.lorbeno.helper.course;

import android.content.Context;

import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseLiveLectures;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoHelper {

    /**
     * The four status codes that getLiveVideoStatus returns.
     */
    public static final int LIVE_PRESENT = 111;
    public static final int LIVE_PAST = 112;
    public static final int LIVE_FUTURE = 113;
    public static final int LIVE_SOON_TO_BE = 114;

    /**
     * Marks a lecture as watched by adding lectureId mapped to true to the stored JSON object. An
     * empty preference starts from "{}", an id already present is left unchanged, and malformed
     * stored JSON is logged with nothing written back.
     */
    public static void setWatchedStatus(Context context, String lectureId) {
        try {
            String videoWatchSataus = SharedPref.getLiveVideoWatchedStatusJSON(context);
            JSONObject jsonObject = new JSONObject(videoWatchSataus.isEmpty() ? "{}" : videoWatchSataus);

            if (!jsonObject.has(lectureId)) {
                jsonObject.put(lectureId, true);
            }

            SharedPref.setLiveVideoWatchedStatusJSON(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the presence of the key counts, not its value. Empty storage or unparsable JSON yields
     * false.
     */
    public static boolean isVideoWatched(Context context, String lectureId) {
        boolean isAlreadyWatched = false;
        String videoWatchSataus = SharedPref.getLiveVideoWatchedStatusJSON(context);

        try {
            JSONObject jsonObject = new JSONObject(videoWatchSataus.isEmpty() ? "{}" : videoWatchSataus);

            if (jsonObject.has(lectureId)) {
                isAlreadyWatched = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isAlreadyWatched;
    }

    /**
     * Returns the first chapter whose id matches the lecture's chapter id ignoring case. It
     * returns null when there is no content, no data or no match, and it expects lecture to be
     * non-null.
     */
    public static CourseChapterLecture getLiveLectureChapter(CourseContent courseContent, CourseLiveLectures lecture) {

        if (courseContent != null) {
            if (courseContent.getData() != null) {
                for (CourseChapterLecture chapter : courseContent.getData().getChapters()) {
                    if (chapter.getId().equalsIgnoreCase(lecture.getChpid())) {
                        return chapter;
                    }
                }
            }
        }
        return null;

    }

    /**
     * The order of the checks decides the result. With start 10:00, end 10:15 and
     * preWaitTimeInSeconds 600, the status is PAST at 10:20, PRESENT at exactly 10:15, SOON_TO_BE
     * at 9:55 and FUTURE at 9:40. SOON_TO_BE can occur only before the start, because any time
     * from start through end already returned PRESENT.
     */
    public static int getLiveVideoStatus(CourseLiveLectures lecture, int preWaitTimeInSeconds) {
        long currentTime = System.currentTimeMillis();
        long startTime = lecture.getStm();
        long endTime;

        // Lectures without an end time are treated as lasting 15 minutes
        if (lecture.getEtm() == 0) {
            endTime = startTime + TimeUnit.MINUTES.toMillis(15);
        } else {
            endTime = lecture.getEtm();
        }

        // Converts the pre-wait window to milliseconds so it can be subtracted from the start time
        // below.
        long waitTime = preWaitTimeInSeconds * 1000;

        SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat("h:mm a");

        formatter.format(new Date(startTime));
        formatter2.format(new Date(startTime));


        if (endTime < currentTime) {
            return LIVE_PAST;
        } else if (currentTime >= startTime && currentTime <= endTime) {
            return LIVE_PRESENT;
        } else if (currentTime >= (startTime - waitTime) && currentTime <= (endTime)) {
            return LIVE_SOON_TO_BE;
        } else {
            return LIVE_FUTURE;
        }
    }

    /**
     * Uses the device's default locale and time zone: day, abbreviated month and year, then a
     * 12-hour time with an AM/PM marker, joined by a comma.
     */
    public static String getTimeAndDate(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat("h:mm a");

        return formatter.format(new Date(timestamp)) + ", " + formatter2.format(new Date(timestamp));
    }


    /**
     * Scans every list in the livlec map and returns the first lecture whose id matches ignoring
     * case. Null lists are skipped. When nothing matches it returns a new empty CourseLiveLectures
     * instead of null. courseContent and its data must be non-null.
     */
    public static CourseLiveLectures getLiveLecture(String liveLectureId, CourseContent courseContent) {
        CourseLiveLectures lecture = new CourseLiveLectures();
        for (Map.Entry<String, List<CourseLiveLectures>> entry : courseContent.getData().getLivlec().entrySet()) {
            List<CourseLiveLectures> entryLiveLectures = entry.getValue();
            if (entryLiveLectures != null) {
                for (CourseLiveLectures liveLecture : entryLiveLectures) {
                    if (liveLecture.getId().equalsIgnoreCase(liveLectureId)) {
                        return liveLecture;
                    }
                }
            }
        }
        return lecture;
    }

}
