/*
 * Mutable pair of a message mid and its view count; both can be replaced after construction
 * through setters.
 */
package com.lorbeno.eventbus;

public class MessageViewCountUpdatedEvent {

    private String mMid;
    /**
     * A plain int, so a count is always present and no null check is needed.
     */
    private int mViewCount;

    public MessageViewCountUpdatedEvent(String mid, int viewCount) {
        mMid = mid;
        mViewCount = viewCount;
    }

    public String getMid() {
        return mMid;
    }

    public void setMid(String mMid) {
        this.mMid = mMid;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int mViewCount) {
        this.mViewCount = mViewCount;
    }
}
