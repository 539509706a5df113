/*
 * Carries only a gid, taken from the constructor's data argument and never changed.
 */
package com.lorbeno.eventbus;

public class GroupNameChangeEvent {
    private String mGid;
    public GroupNameChangeEvent(String data){
        mGid = data;
    }

    public String getGid() {
        return mGid;
    }
}
