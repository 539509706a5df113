/*
 * Event for the media upload of one message, identified either by gid and mid or through a
 * GroupChat whose ids are copied out. Both ids can be reset later through setters.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class MessageMediaUploadedEvent {

    private String mMid;
    private String mGid;
    private GroupChat chat;
    /**
     * Takes gid before mid, the reverse of the mid, gid order used by the other id-based events in
     * this package.
     */
    public MessageMediaUploadedEvent(String gid, String mid) {
        mGid = gid;
        mMid = mid;
    }
    /**
     * A null groupChat throws at once, because its ids are read here.
     */
    public MessageMediaUploadedEvent(GroupChat groupChat) {
        chat = groupChat;
        mMid = chat.getId();
        mGid = chat.getGroupId();
    }

    public GroupChat getChat() {
        return chat;
    }

    public String getGid() {
        return mGid;
    }


    public String getMid() {
        return mMid;
    }

    public void setMid(String mMid) {
        this.mMid = mMid;
    }

    public void setGid(String mGid) {
        this.mGid = mGid;
    }



}
