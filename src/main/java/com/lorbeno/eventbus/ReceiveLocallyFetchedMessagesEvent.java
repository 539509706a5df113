/*
 * Carries a group id together with the GroupChat array fetched for it; the constructor and setters
 * store the references as given, so getGroupChats hands back the very array the sender passed in.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

/**
 * Event carrying the messages fetched locally for a group.
 */
public class ReceiveLocallyFetchedMessagesEvent {

    String mGroupId;
    GroupChat mGroupChats[];

    public ReceiveLocallyFetchedMessagesEvent(String groupId, GroupChat[] groupChats) {
        this.mGroupId = groupId;
        this.mGroupChats = groupChats;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public GroupChat[] getGroupChats() {
        return mGroupChats;
    }

    public void setGroupChats(GroupChat[] groupChats) {
        mGroupChats = groupChats;
    }
}
