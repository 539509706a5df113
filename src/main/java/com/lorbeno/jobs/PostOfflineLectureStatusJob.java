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

/**
 * Persistent queue job that records a lecture's status on the server. It authenticates for the
 * course to get a course token, then posts the status with the chapter and lecture ids.
 */
public class PostOfflineLectureStatusJob extends Job {

    public static final String TAG = PostOfflineLectureStatusJob.class.getSimpleName();
    public static final int PRIORITY = JobPriority.HIGH;

    private static final int COURSE_NOT_SUBSCRIBED = 250;

    private Context context;
    private String courseToken;
    private String mGroupId;
    private String mProfileId;
    private String mCourseId;
    private String mLectureId;
    private String mChapterId;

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
        getAuthenticationForCourse();
    }

    /**
     * Reads the access token afresh on each call, so onTokenRefreshed re-runs the whole
     * authentication with the new token.
     */
    private void getAuthenticationForCourse() {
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
                // COURSE_NOT_SUBSCRIBED ends the job quietly without posting the status.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    return;
                }

                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    return;
                }

                courseToken = courseAuth.getData().getAt();
                postCourseLectureStatus(context, courseToken, mProfileId, mGroupId, mCourseId, mLectureId);
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse();
            }

            // Failures are only logged and nothing is thrown, so they never trigger
            // shouldReRunOnThrowable.
            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                Log.d(TAG, "onFailedCustom: " + ge.getMessage());
            }
            @Override
            public void onNoNetworkFound() {
            }

            @Override
            public void onSpecialSuccess(String key) {
            }
        });
    }

    public void postCourseLectureStatus(final Context context, String courseToken, final String profileId,
                                        String groupId, String courseId, final String mLectureId) {
        // A null context or lecture id posts nothing.
        if (context == null || mLectureId == null) {
            return;
        }
        String pathToPostCourseLectureStatusEndPoint = context.getString(R.string.POST_COURSE_LECTURE_STATUS);
        String accountId = SharedPref.getAccountId(context);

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
                // The response is only logged; its body is never read.
                Log.d(TAG, "onImagePickerSuccess: " + "postCourseLectureStatus");
            }

            @Override
            public void onTokenRefreshed() {}

            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + ge.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {}

            @Override
            public void onSpecialSuccess(String key) {}
        });
    }
    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // maxRunCount is the value from getRetryLimit(). Re-runs wait on an exponential backoff
        // that starts at 60 seconds.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            return RetryConstraint.createExponentialBackoff(runCount, 1000 * 60/*initialBackoffInMs*/);
        }
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
