package com.lorbeno.jobs;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Persistent queue job that sends the new text of a bookmark note to the course server. Like
 * PostAddBookmarkNoteJob it first gets a course token, then POSTs UPDATE_BOOKMARK with
 * {tokn, a_id, crs_id, chap_id, lec_id, millis, note, bkmrk_id}. The local note is already
 * changed by the caller. Network failures are retried with backoff.
 */
public class UpdateBookmarkNoteJob extends Job {
    public static final String TAG = UpdateBookmarkNoteJob.class.getSimpleName();
    private static final int PRIORITY = JobPriority.HIGH;
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    private final String mGroupId;
    private final String mProfileId;
    private final String mCourseId;
    private final String mChapterId;
    private final String mLectureId;
    private final long mMillis;
    private final String mNoteString;
    private final String mNoteId;

    public UpdateBookmarkNoteJob(String groupId, String profileId, String courseId, String chapterId,
                                 String lectureId, long millis, String noteString, String noteId) {
        super(new Params(PRIORITY).requireNetwork().persist());
        mGroupId = groupId;
        mProfileId = profileId;
        mCourseId = courseId;
        mChapterId = chapterId;
        mLectureId = lectureId;
        mMillis = millis;
        mNoteString = noteString;
        mNoteId = noteId;
    }

    protected int getPath() {
        return R.string.UPDATE_BOOKMARK;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accountId = SharedPref.getAccountId(context);
        String courseToken = getCourseToken(context, accountId, true);
        if (courseToken == null) {
            return;
        }
        String url = String.format("%s://%s:%s%s", context.getString(R.string.API_SERVER_PROTOCOL),
                context.getString(R.string.COURSE_FEATURE_API_SERVER_HOST), context.getString(R.string.API_HOST_PORT),
                context.getString(getPath()));
        FormBody body = new FormBody.Builder()
                .add("tokn", courseToken)
                .add("a_id", String.valueOf(accountId))
                .add("crs_id", String.valueOf(mCourseId))
                .add("chap_id", String.valueOf(mChapterId))
                .add("lec_id", String.valueOf(mLectureId))
                .add("millis", String.valueOf(mMillis))
                .add("note", String.valueOf(mNoteString))
                .add("bkmrk_id", mNoteId == null ? "" : mNoteId)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            Log.d(TAG, context.getString(getPath()) + " answered " + response.code());
            if (response.code() >= 500) {
                throw new Exception("Bookmark call failed with " + response.code());
            }
        }
    }

    /**
     * The course token (data.at) for this course, or null when the course is not subscribed. A
     * 498 refreshes the app's access token once and asks again.
     */
    private String getCourseToken(Context context, String accountId, boolean mayRefresh) throws Exception {
        retrofit2.Response<CourseAuth> response = Lorbeno.getCourseServer().authenticateCourse(
                context.getString(R.string.COURSE_AUTHENTICATION), TokenSecurityUtility.getAccessToken(context),
                mCourseId, accountId, mGroupId, mProfileId, Lorbeno.getInstance().getDeviceUniqueId(accountId), "A")
                .execute();
        if (response.code() == 498 && mayRefresh && GenericGetTokenUtility.getAccessTokenForJob(context)) {
            return getCourseToken(context, accountId, false);
        }
        if (response.code() == COURSE_NOT_SUBSCRIBED) {
            return null;
        }
        CourseAuth courseAuth = response.body();
        if (!response.isSuccessful() || courseAuth == null || courseAuth.getData() == null) {
            throw new Exception("Course authentication failed with " + response.code());
        }
        return courseAuth.getData().getAt();
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable", throwable);
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 1000 * 60);
    }

    @Override
    protected int getRetryLimit() {
        return 5;
    }
}
