/*
 * Sends a lecture note or bookmark to the course server in two chained calls: course
 * authentication for a course token, then the add-bookmark request. Afterwards it writes the
 * returned bookmark id onto the matching local note. The calls are asynchronous, so onRun starts
 * the chain, blocks on a one-count latch and rethrows any failure the callbacks passed to finish.
 * A thrown failure lets shouldReRunOnThrowable schedule a retry with backoff. The job is
 * persisted, so queued notes outlive a process restart.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.db.Note;
import com.lorbeno.db.NoteDatabase;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAddBookmarkNoteJob extends Job {
    public static final String TAG = PostAddBookmarkNoteJob.class.getSimpleName();
    public static final int PRIORITY = JobPriority.HIGH;

    /**
     * Response code the authentication step treats as a quiet end: the job finishes without error
     * and nothing is posted.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    private Context context;
    private String courseToken;
    private String mGroupId;
    private String mProfileId;
    private String mCourseId;
    private String mLectureId;
    private String noteString;
    private String mChapterId;
    private long millis;
    /**
     * Created fresh by onRun and filled by the callbacks. Transient keeps them out of the
     * persisted copy of the job, since they only matter during one run.
     */
    private transient CountDownLatch mDone;
    private transient Throwable mFailure;

    public PostAddBookmarkNoteJob(String groupId, String profileId, String courseId, String chapterId,
                                  String lectureId, long millis, String noteString) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());

        mGroupId = groupId;
        mProfileId = profileId;
        mCourseId = courseId;
        mChapterId = chapterId;
        mLectureId = lectureId;
        this.millis = millis;
        this.noteString = noteString;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Cleared and recreated on each run, so a retried job never sees the previous run's
        // result.
        mFailure = null;
        mDone = new CountDownLatch(1);
        getAuthenticationForCourse();
        // A failed token refresh never calls back, so the wait is bounded.
        if (!mDone.await(5, TimeUnit.MINUTES)) {
            throw new Exception("No answer from the course server");
        }
        // The latch makes the callback thread's write of mFailure visible here. A null value means
        // the chain ended normally, including the skipped cases.
        if (mFailure != null) {
            throw mFailure;
        }
    }

    /**
     * Records the outcome, with null meaning success, and releases the waiting onRun.
     */
    private void finish(Throwable failure) {
        mFailure = failure;
        if (mDone != null) {
            mDone.countDown();
        }
    }

    /**
     * Step one: authenticates against the course server with the OAuth token, account, group,
     * profile and device ID. On success it passes the returned course token to
     * postAddBookmarksNotes.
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
                // A not-subscribed reply or an empty body ends the run as a success, so the queue
                // drops the note instead of retrying.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    finish(null);
                    return;
                }

                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    finish(null);
                    return;
                }

                // The course token is stored in the field and passed straight to the bookmark
                // request.
                courseToken = courseAuth.getData().getAt();
                postAddBookmarksNotes(context, courseToken, mProfileId, mGroupId, mCourseId,
                        mLectureId, millis, noteString);
            }

            @Override
            public void onTokenRefreshed() {
                // After the shared server code refreshes the OAuth token, authentication is simply
                // repeated while onRun keeps waiting on the same latch.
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

    public void postAddBookmarksNotes(final Context context, String courseToken, final String profileId,
                                      String groupId, String courseId, String mLectureId, long millis,
                                      String noteString) {
        // Without a context or a lecture there is nothing to post, so the job ends without error.
        if (context == null || mLectureId == null) {
            finish(null);
            return;
        }
        String pathToAddBookmarkNoteEndPoint = context.getString(R.string.POST_ADD_BOOKMARK);
        String accountId = SharedPref.getAccountId(context);

        retrofit2.Call<ResponseBody> call =
                Lorbeno.getCourseServer().postAddNoteBookmark(
                        pathToAddBookmarkNoteEndPoint,
                        courseToken,
                        accountId,
                        courseId,
                        mLectureId,
                        millis,
                        noteString);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                // Only a successful response with the SUCCESS status stores the id. An IOException
                // while reading the body is printed, and the run still counts as done.
                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                    try {
                        String responseString = ((ResponseBody) response.body()).string();
                        addIdToDatabase(mLectureId, millis, responseString);

                        Log.d(TAG, responseString);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                finish(null);
            }

            @Override
            public void onTokenRefreshed() {
                // A token refresh at this stage is turned into a failure, so the next run starts
                // again from authentication.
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
    /**
     * Reads data.bkmrk_id from the reply. When the key is missing or the JSON cannot be parsed,
     * the id stays null and no note is changed.
     */
    private void addIdToDatabase(String mLectureId, long millis, String responseString) {
        String bkmrk_id = null;
        try {
            JSONObject rootJsonObject = new JSONObject(responseString);
            JSONObject data = rootJsonObject.getJSONObject("data");
            if (data.has("bkmrk_id")) {
                bkmrk_id = data.getString("bkmrk_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NoteDatabase database = NoteDatabase.getInstance(getApplicationContext());
        // Copied to an effectively final local so the lambda below can use it.
        String finalBkmrk_id = bkmrk_id;
        // Looks up the note by lecture and timestamp, then on the main thread sets the server id
        // on it and updates it. Because the lookup is asynchronous, this can land after onRun has
        // returned. A lookup error yields an empty placeholder note.
        database.getNoteDao().getPresentNote(mLectureId, millis)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new Note("", "", 0L, "", "", ""))
                .subscribe((note -> {
                    if (finalBkmrk_id != null) {
                        note.set_id(finalBkmrk_id);
                        database.getNoteDao().update(note);
                    }
                }));
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // Cancels once the run count passes the maximum. Otherwise the next run waits for an
        // exponential backoff that starts at 60 000 ms.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            return RetryConstraint.createExponentialBackoff(runCount, 1000 * 60/*initialBackoffInMs*/);
        }
    }

    @Override
    protected int getRetryLimit() {
        // Given to shouldReRunOnThrowable as maxRunCount.
        return 2;
    }
}
