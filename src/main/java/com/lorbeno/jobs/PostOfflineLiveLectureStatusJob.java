/*
 * Posts a learner's offline live-lecture status to the course server, as a job that is persisted
 * and runs only when a network is available. onRun starts a two-step chain. First,
 * getAuthenticationForCourse obtains a course token from the server. On success,
 * postCourseLiveLectureStatus sends the status with that token. onRun blocks on a latch that
 * finishRun releases from the server listeners, and runFailed carries a failure back so onRun can
 * throw and shouldReRunOnThrowable can schedule a retry. Outcomes that retrying cannot change,
 * such as an unsubscribed course or an empty auth body, end the run without failing.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class PostOfflineLiveLectureStatusJob extends Job {

    public static final String TAG = PostOfflineLiveLectureStatusJob.class.getSimpleName();
    public static final int PRIORITY = JobPriority.HIGH;
    private String courseToken;
    /**
     * Response code that this job treats as final: the course is not subscribed, so the run ends
     * without a post and without a retry.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;
    private Context context;
    /**
     * The latch and the flag are transient because the job is persisted: they are left out of
     * serialization and are rebuilt at the start of every onRun.
     */
    private transient CountDownLatch runLatch;
    private transient volatile boolean runFailed;
    private String mProfileId, mGroupId, mLectureId, mChapterId, mCourseId;

    public PostOfflineLiveLectureStatusJob(String mGroupId, String mProfile, String courseId, String chapterId, String lectureId) {
        // persist() keeps the queued job across restarts, and requireNetwork() holds it back until
        // a connection exists.
        super(new Params(PRIORITY).requireNetwork().persist());

        this.mGroupId = mGroupId;
        this.mProfileId = mProfile;
        this.mCourseId = courseId;
        this.mChapterId = chapterId;
        this.mLectureId = lectureId;
    }


    @Override
    public void onRun() throws Throwable {

        // All work happens in the server listeners. onRun waits for them to finish and throws when
        // a call failed, so server errors reach shouldReRunOnThrowable.
        runFailed = false;
        // The count is one because each run ends on exactly one finishRun call, from whichever
        // listener fires last in the chain.
        runLatch = new CountDownLatch(1);
        getAuthenticationForCourse();
        // A failed token refresh never calls back, so the wait is bounded.
        if (!runLatch.await(5, TimeUnit.MINUTES) || runFailed) {
            throw new IllegalStateException("Live lecture status was not posted");
        }
    }

    /**
     * The flag is set before countDown so that onRun, waking from await, already sees the failure;
     * volatile makes the write visible across the listener thread.
     */
    private void finishRun(boolean failed) {
        if (failed) runFailed = true;
        // The null check covers a listener firing when onRun has not created a latch.
        if (runLatch != null) runLatch.countDown();
    }

    private void getAuthenticationForCourse() {
        context = getApplicationContext();
        final String keyCouseAuthentication = context.getString(R.string.COURSE_AUTHENTICATION);
        // The access token is read again on every call, so the retry from onTokenRefreshed sends
        // the freshly refreshed token.
        final String accessToken1 = TokenSecurityUtility.getAccessToken(context);
        final String aId = SharedPref.getAccountId(context);
        final String deviceId = Lorbeno.getInstance().getDeviceUniqueId(aId);
        final Call<CourseAuth> courseAuthenticationCall =
                Lorbeno.getCourseServer().authenticateCourse(keyCouseAuthentication
                        , accessToken1, mCourseId, aId, mGroupId, mProfileId, deviceId, "A");
        ServerInterface.doServerCall(context, courseAuthenticationCall, new ServerCallListener() {
            @Override
            public void onSpecialSuccess(String statusCode) {
                finishRun(false);
            }

            @Override
            public void onSuccess(Response response) {
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    finishRun(false);
                    return;
                }
                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    finishRun(false);
                    return;
                }
                // Only a non-null body reaches here; the token inside it becomes the profileToken
                // of the status post, so finishRun is left to that second call.
                courseToken = courseAuth.getData().getAt();
                postCourseLiveLectureStatus(context, courseToken, mProfileId, mGroupId, mCourseId, mLectureId);
            }

            @Override
            public void onTokenRefreshed() {
                // Repeats the whole authentication with the new access token instead of finishing,
                // so the latch stays open until that second attempt reports back.
                getAuthenticationForCourse();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                // Marking the run failed makes onRun throw, which hands the job to
                // shouldReRunOnThrowable for a backoff retry.
                finishRun(true);
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                finishRun(true);
                Log.d(TAG, "onFailedCustom: " + e.getMessage());
            }

            @Override
            public void onNoNetworkFound() {
                finishRun(true);
            }

        });
    }


    /**
     * Post the live lecture status on server.
     *
     * @param context      Calling Context
     * @param profileToken Course authentication token
     * @param profileId    Profile id
     * @param groupId      Group id
     * @param courseId     Course id
     * @param lectureId    Lecture id
     */
    public void postCourseLiveLectureStatus(final Context context, final String profileToken, final String profileId, final String groupId, final String courseId, final String lectureId) {
        // A missing context or lecture id ends the run as done rather than failed, because a retry
        // would hit the same missing value.
        if (context == null || lectureId == null) {
            finishRun(false);
            return;
        }
        String coursePostLiveLectureStatusKey = context.getString(R.string.POST_COURSE_LIVE_LECTURE_STATUS);
        String aId = SharedPref.getAccountId(context);

        // The chapter id comes from the mChapterId field rather than from a parameter.
        ServerInterface.doServerCall(context, Lorbeno.getCourseServer().postCourseLiveLectureStatus(coursePostLiveLectureStatusKey, profileToken, profileId, aId, courseId, mChapterId, lectureId), new ServerCallListener() {
            @Override
            public void onSpecialSuccess(String statusCode) {
                finishRun(false);
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLectureStatus");
                finishRun(false);
            }

            @Override
            public void onTokenRefreshed() {
                // A token refresh here counts as a finished run, so no second post is attempted.
                finishRun(false);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                finishRun(true);
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                finishRun(true);
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + e.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
                finishRun(true);
            }
        });
    }


    @Override
    public void onAdded() {
    }


    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // Past the limit of 2 from getRetryLimit the job is dropped; otherwise the delay grows
        // exponentially with runCount from a 60 second base.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 60 * 1000);
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
