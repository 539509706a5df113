/*
 * Reports a lecture status to the course server in two chained calls: course authentication for a
 * course token, then the lecture-status post with profile, account, course, chapter and lecture
 * IDs. Like the bookmark-note job, onRun starts the chain, waits up to five minutes on a one-count
 * latch, and rethrows the failure recorded by finish so the queue can retry with backoff. The job
 * is persisted and requires network, so a status queued without a connection waits until one is
 * available.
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

public class PostOfflineLectureStatusJob extends Job {

    public static final String TAG = PostOfflineLectureStatusJob.class.getSimpleName();
    public static final int PRIORITY = JobPriority.HIGH;

    /**
     * Authentication reply code that ends the job successfully without posting any status.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    private Context context;
    private String courseToken;
    private String mGroupId;
    private String mProfileId;
    private String mCourseId;
    private String mLectureId;
    private String mChapterId;
    /**
     * Per-run latch and outcome written by the server callbacks. They are transient because they
     * belong to one run, not to the persisted job.
     */
    private transient CountDownLatch mDone;
    private transient Throwable mFailure;

    public PostOfflineLectureStatusJob(String groupId, String profileId, String courseId, String chapterId,
                                       String lectureId) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());

        mGroupId = groupId;
        mProfileId = profileId;
        mCourseId = courseId;
        mChapterId = chapterId;
        mLectureId = lectureId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Reset on every run so a retry does not inherit the previous outcome.
        mFailure = null;
        mDone = new CountDownLatch(1);
        getAuthenticationForCourse();
        // A failed token refresh never calls back, so the wait is bounded.
        if (!mDone.await(5, TimeUnit.MINUTES)) {
            throw new Exception("No answer from the course server");
        }
        if (mFailure != null) {
            throw mFailure;
        }
    }

    /**
     * Stores the outcome, with null meaning success, and counts down the latch so onRun continues.
     */
    private void finish(Throwable failure) {
        mFailure = failure;
        if (mDone != null) {
            mDone.countDown();
        }
    }

    private void getAuthenticationForCourse() {
        // The context is fetched again on each attempt, including the repeat after an OAuth token
        // refresh.
        context = getApplicationContext();
        String pathToTokenEndPoint = context.getString(R.string.COURSE_AUTHENTICATION);

        String oauthToken = TokenSecurityUtility.getAccessToken(context);
        String accountId = SharedPref.getAccountId(context);

        String deviceID = Lorbeno.getInstance().getDeviceUniqueId(accountId);
        retrofit2.Call<CourseAuth> authenticate =
                Lorbeno.getCourseServer().authenticateCourse(
                        pathToTokenEndPoint,
                        oauthToken,
                        mCourseId,
                        accountId,
                        mGroupId,
                        mProfileId,
                        deviceID,
                        "A");

        ServerInterface.doServerCall(context, authenticate, new ServerCallListener() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                // Not-subscribed and empty replies end quietly. Otherwise the course token feeds
                // postCourseLectureStatus.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    finish(null);
                    return;
                }

                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    finish(null);
                    return;
                }

                courseToken = courseAuth.getData().getAt();
                postCourseLectureStatus(context, courseToken, mProfileId, mGroupId, mCourseId, mLectureId);
            }

            @Override
            public void onTokenRefreshed() {
                // Repeats authentication with the refreshed OAuth token while onRun keeps waiting.
                getAuthenticationForCourse();
            }

            // Failures are logged and handed back to onRun, which throws them so that
            // shouldReRunOnThrowable decides on a re-run.
            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
                finish(new Exception("onGenericFailure: " + ge.getMessage()));
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                Log.d(TAG, "onFailedCustom: " + ge.getMessage());
                finish(new Exception("onFailedCustom: " + ge.getMessage()));
            }
            @Override
            public void onNoNetworkFound() {
                finish(new Exception("onNoNetworkFound"));
            }

            @Override
            public void onSpecialSuccess(String key) {
                finish(null);
            }
        });
    }

    public void postCourseLectureStatus(final Context context, String courseToken, final String profileId,
                                        String groupId, String courseId, final String mLectureId) {
        // With no context or lecture the job ends as a success, so the queue never retries it.
        if (context == null || mLectureId == null) {
            finish(null);
            return;
        }
        String pathToPostCourseLectureStatusEndPoint = context.getString(R.string.POST_COURSE_LECTURE_STATUS);
        String accountId = SharedPref.getAccountId(context);

        // Unlike the other arguments, the chapter comes from the mChapterId field rather than a
        // parameter.
        retrofit2.Call<?> call =
                Lorbeno.getCourseServer().postCourseLectureStatus(
                        pathToPostCourseLectureStatusEndPoint,
                        courseToken,
                        profileId,
                        accountId,
                        courseId,
                        mChapterId,
                        mLectureId);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                // Any onSuccess counts as done; the response code and body are not inspected here.
                Log.d(TAG, "onImagePickerSuccess: " + "postCourseLectureStatus");
                finish(null);
            }

            @Override
            public void onTokenRefreshed() {
                // A refresh during the status post fails this run, so the retry authenticates
                // again from the start.
                finish(new Exception("onTokenRefreshed"));
            }

            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
                finish(new Exception("onGenericFailure: " + ge.getMessage()));
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + ge.getError().getMessage());
                finish(new Exception("onFailedCustom: " + ge.getError().getMessage()));
            }

            @Override
            public void onNoNetworkFound() {
                finish(new Exception("onNoNetworkFound"));
            }

            @Override
            public void onSpecialSuccess(String key) {
                finish(null);
            }
        });
    }
    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // Past the maximum run count the job is cancelled. Otherwise it is retried after an
        // exponential backoff that begins at one minute.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            return RetryConstraint.createExponentialBackoff(runCount, 1000 * 60/*initialBackoffInMs*/);
        }
    }

    @Override
    protected int getRetryLimit() {
        // Passed to shouldReRunOnThrowable as maxRunCount.
        return 2;
    }
}
