/*
 * Carries a batch of GroupChat messages for one group and profile, plus a count of newly added
 * ones. All four values have setters, and the array is held by reference rather than copied.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class ReceiveAdditionalMessagesForTop {

    String mGroupId,mProfileId;
    GroupChat[] mGroupChats;
    /**
     * A boxed Integer, so the count may be null. Nothing ties it to the array length; for example,
     * an array of 20 chats may come with a count of 5.
     */
    Integer mNewlyAddedMessageCount;
    /*
    * Parameterized Constructor
    */
    public ReceiveAdditionalMessagesForTop(String group_id, String profile_id, GroupChat[] groupChats, Integer newlyAddedCount){
        mProfileId = profile_id;
        mGroupId = group_id;
        mGroupChats = groupChats;
        mNewlyAddedMessageCount = newlyAddedCount;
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

    public String getProfileId() {
        return mProfileId;
    }

    public void setProfileId(String mProfileId) {
        this.mProfileId = mProfileId;
    }

    public GroupChat[] getGroupChats() {
        return mGroupChats;
    }

    public void setGroupChats(GroupChat[] mGroupChats) {
        this.mGroupChats = mGroupChats;
    }
    public void setNewlyAddedMessageCount(Integer newlyAddedMessageCount){mNewlyAddedMessageCount = newlyAddedMessageCount;}
    public Integer getNewlyAddedMessageCount(){return mNewlyAddedMessageCount;}
}
