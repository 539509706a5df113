/*
 * Immutable event pairing a pid with a picture URL string; nothing here checks the string's form.
 */
package com.lorbeno.eventbus;

public class ProfilePicChangeEvent {
    private String mPid;
    private String mPicUrl;
    public ProfilePicChangeEvent(String pid,String url){
        mPid = pid;
        mPicUrl = url;
    }

    public String getPid() {
        return mPid;
    }

    public String getPicUrl(){
        return mPicUrl;
    }
}
