package com.lorbeno.jobs;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.utility.ImageCompression;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

/**
 * First step of sending a chat image: scales the picked file down into the photo directory as
 * "message id.ext" and points the message at that copy, then queues the upload. Audio, and an
 * image that cannot be decoded, go to the upload as they are.
 */
public class CompressImageFileJob extends Job {
    public static final String TAG = CompressImageFileJob.class.getSimpleName();
    private static final int PRIORITY = JobPriority.MID;
    private final GroupChat mGroupChat;
    private final String mSourcePath;
    private final String mExtension;

    public CompressImageFileJob(GroupChat groupChat, String sourcePath, String extension) {
        super(new Params(PRIORITY).persist().groupBy(groupChat.getGroupId()).addTags(getJobId(groupChat)));
        mGroupChat = groupChat;
        mSourcePath = sourcePath;
        mExtension = extension;
    }

    public static String getJobId(GroupChat groupChat) {
        return TAG + groupChat.getId();
    }

    @Override
    public void onAdded() {
        Log.v(TAG, "Added " + mExtension + " file of " + mGroupChat.getId());
    }

    @Override
    public void onRun() throws Throwable {
        if (mGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE && mSourcePath != null) {
            String target = Lorbeno.computePathForCompressedImageFileForUpload(mGroupChat)[0];
            // A retry starts from the copy made by the first run, which needs no second pass.
            try {
                if (!target.equals(mSourcePath)
                        && new ImageCompression(getApplicationContext()).compress(mSourcePath, target)) {
                    SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
                    GroupMessageContract.updateMessageLocalUri(db, mGroupChat.getId(), target);
                    mGroupChat.setLocalMediaPath(target);
                }
            } catch (Exception | OutOfMemoryError e) {
                Log.e(TAG, "Compression failed, uploading the original file", e);
            }
        }
        Lorbeno.getInstance().getJobManager().addJobInBackground(new UploadAndSendSingleImageOrAudioJob(mGroupChat));
    }

    @Override
    protected void onCancel() {
        // Compression failures fall back to the original file, so this only runs when the upload
        // could not even be queued; the message then shows the retry state.
        UploadAndSendSingleImageOrAudioJob.markUploadFailed(mGroupChat);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.e(TAG, "shouldReRunOnThrowable", throwable);
        return runCount > maxRunCount ? RetryConstraint.CANCEL : RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
