/*
 * Holds a gid and a new type as a Boolean. Because it is boxed, the type may be null, and unboxing
 * a null throws.
 */
package com.lorbeno.eventbus;

public class GroupTypeChangeEvent {

    private String mGid;
    private Boolean mType;
    public GroupTypeChangeEvent(String data, Boolean new_type){
        mGid = data;
        mType = new_type;
    }

    public String getGid() {
        return mGid;
    }

    public Boolean getType() {
        return mType;
    }
}
