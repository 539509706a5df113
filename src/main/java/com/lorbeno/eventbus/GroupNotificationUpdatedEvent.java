/*
 * Holds a group id that, unlike most events in this package, can be replaced after construction
 * through setGroupId.
 */
package com.lorbeno.eventbus;

public class GroupNotificationUpdatedEvent {

    String mGroupId;

    public GroupNotificationUpdatedEvent(String group_id){
        mGroupId = group_id;
    }

    public void setGroupId(String group_id){
        mGroupId = group_id;
    }

    public String getGroupId(){
        return mGroupId;
    }
}
