/*
 * Immutable event holding a gid and a pid, both fixed in the constructor with no accessors to
 * change them.
 */
package com.lorbeno.eventbus;

public class GroupPermissionChangeEvent {

    private String mGid;
    private String mPid;

    public GroupPermissionChangeEvent(String gid,String pid){
        mGid = gid;
        mPid = pid;
    }
    public String getGid() {
        return mGid;
    }
    public String getPid() {
        return mPid;
    }
}
