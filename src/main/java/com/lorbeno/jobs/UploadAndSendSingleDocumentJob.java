package com.lorbeno.jobs;

import android.database.sqlite.SQLiteDatabase;

import com.lorbeno.R;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupChatFileDetail;

import java.io.File;

/**
 * Same upload-then-send steps as UploadAndSendSingleImageOrAudioJob for a document message: the
 * file is the file object's local path, the token comes from CHAT_DOCUMENT_UPLOAD_TOKEN_URL and
 * mask_url becomes the file object's remote URL (fu); the body keeps its fallback text.
 */
public class UploadAndSendSingleDocumentJob extends UploadAndSendSingleImageOrAudioJob {
    public static final String TAG = UploadAndSendSingleDocumentJob.class.getSimpleName();

    public UploadAndSendSingleDocumentJob(GroupChat groupChat) {
        super(groupChat, getJobId(groupChat));
    }

    public static String getJobId(GroupChat groupChat) {
        return TAG + groupChat.getId();
    }

    @Override
    protected File getUploadFile() {
        GroupChatFileDetail fileDetail = mGroupChat.getGroupChatFileDetail();
        return fileDetail == null || fileDetail.getURLLocal() == null ? null : new File(fileDetail.getURLLocal());
    }

    @Override
    protected int getTokenPath() {
        return R.string.CHAT_DOCUMENT_UPLOAD_TOKEN_URL;
    }

    @Override
    protected void applyRemoteUrl(SQLiteDatabase db, String maskUrl) {
        GroupChatFileDetail fileDetail = mGroupChat.getGroupChatFileDetail();
        fileDetail.setURL(maskUrl);
        GroupMessageContract.updateMessageFileObjectText(db, mGroupChat.getId(), fileDetail.getFileJson());
    }
}
