/*
 * Immutable event pairing a pid with a name, both fixed in the constructor.
 */
package com.lorbeno.eventbus;

public class ProfileNameChangeEvent {
    private String mPid;
    private String mName;
    public ProfileNameChangeEvent(String mPid, String name){
        this.mPid = mPid;
        this.mName = name;
    }

    public String getPid() {
        return mPid;
    }
    public String getName(){
        return mName;
    }

}
