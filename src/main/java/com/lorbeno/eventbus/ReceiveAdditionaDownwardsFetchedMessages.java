/*
 * Carries a group id and an array of GroupChat messages. The array is stored and returned by
 * reference, so changes to its elements are seen by everyone holding the event.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class ReceiveAdditionaDownwardsFetchedMessages {

    String mGroupId;
    /**
     * May be null or empty; nothing here checks it.
     */
    GroupChat[] mGroupChats;

    public  ReceiveAdditionaDownwardsFetchedMessages(String group_id, GroupChat[] groupChats){
        mGroupId = group_id;
        mGroupChats = groupChats;
    }

    /*
    * Getters and Setters
    */


    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public GroupChat[] getGroupChats() {
        return mGroupChats;
    }

    public void setGroupChats(GroupChat[] mGroupChat) {
        this.mGroupChats = mGroupChat;
    }
}
