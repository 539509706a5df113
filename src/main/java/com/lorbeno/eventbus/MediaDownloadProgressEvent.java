/*
 * Reports download progress for one message, built either from a bare mid and gid or from a
 * GroupChat. After construction the progress and gid can be changed through setters, but the mid
 * cannot.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class MediaDownloadProgressEvent {

    private String mMid;
    private String mGid;
    private int mDownloadProgress;
    /**
     * Null when the event is built from ids only.
     */
    private GroupChat chat;

    public MediaDownloadProgressEvent(String mid, String gid, int status){
        mMid = mid;
        mGid = gid;
        mDownloadProgress = status;
    }
    /**
     * Also writes the status into the passed GroupChat, so the shared chat object itself records
     * the progress. groupChat must be non-null, since its ids are read at once.
     */
    public MediaDownloadProgressEvent(GroupChat groupChat,int status){
        chat = groupChat;
        chat.setDownloadProgress(status);
        mMid = chat.getId();
        mGid = chat.getGroupId();
        mDownloadProgress = status;
    }

    public GroupChat getChat() {
        return chat;
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        mDownloadProgress = downloadProgress;
    }

    public String getMid() {
        return mMid;
    }


}
