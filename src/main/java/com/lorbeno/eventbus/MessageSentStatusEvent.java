/*
 * Carries a sent-status int for one message together with its mid and gid, built from a GroupChat
 * or from the ids directly. Every field except the chat can be reset by a setter.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class MessageSentStatusEvent {
    private String mMid;
    private String mGid;
    private int sentStatus;
    /**
     * Set only by the GroupChat constructor, which requires a non-null chat.
     */
    private GroupChat chat;

    public MessageSentStatusEvent(GroupChat groupChat,int status){
        chat = groupChat;
        mMid = chat.getId();
        mGid = chat.getGroupId();
        sentStatus = status;
    }
    public MessageSentStatusEvent(String mid,String gid, int status){
        mMid = mid;
        mGid = gid;
        sentStatus = status;
    }

    public GroupChat getChat() {
        return chat;
    }

    /**
     * The mid getter is named getmMid here, not getMid as in several other events.
     */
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

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int statusUpdate) {
        this.sentStatus = statusUpdate;
    }
}
