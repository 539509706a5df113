/*
 * Immutable event that identifies a message by mid and gid and carries its new body and an Integer
 * type code, all fixed in the constructor.
 */
package com.lorbeno.eventbus;

public class GroupMessageContentUpdatedEvent {

    private String mMid;
    private String mGid;
    private String mBody;
    /**
     * Boxed, so the type may be null and callers unboxing it must check first.
     */
    private Integer mType;
    public GroupMessageContentUpdatedEvent(String mid, String gid, String content,Integer type){
        mMid = mid;
        mGid = gid;
        mBody = content;
        mType = type;
    }

    public String getMid() {
        return mMid;
    }

    public String getGid() {
        return mGid;
    }

    public String getBody() {
        return mBody;
    }

    public Integer getType() {return mType;}
}
