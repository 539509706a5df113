/*
 * Carries only a gid, set once from the constructor's data argument.
 */
package com.lorbeno.eventbus;

public class GroupPicChangeEvent {
    private String mGid;
    public GroupPicChangeEvent(String data){
        mGid = data;
    }

    public String getGid() {
        return mGid;
    }
}
