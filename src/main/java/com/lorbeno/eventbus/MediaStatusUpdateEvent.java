/*
 * Reports a status int for one message, identified by mid and gid that are either read from a
 * GroupChat or passed in directly. Unlike the download-progress event, it leaves the chat object
 * unchanged.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class MediaStatusUpdateEvent {
    private String mMid;
    private String mGid;
    private int statusUpdate;
    /**
     * Null when the id-only constructor is used.
     */
    private GroupChat chat;

    /**
     * groupChat must be non-null because its id and group id are read immediately.
     */
    public MediaStatusUpdateEvent(GroupChat groupChat,int status){
        chat = groupChat;
        mMid = chat.getId();
        mGid = chat.getGroupId();
        statusUpdate = status;
    }
    public MediaStatusUpdateEvent(String mid,String gid, int status){
        mMid = mid;
        mGid = gid;
        statusUpdate = status;
    }

    public GroupChat getChat() {
        return chat;
    }

    public String getmMid() {
        return mMid;
    }

    public void setMid(String mid) {
        mMid = mid;
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    public int getStatusUpdate() {
        return statusUpdate;
    }

    public void setStatusUpdate(int statusUpdate) {
        this.statusUpdate = statusUpdate;
    }
}
