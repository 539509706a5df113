/*
 * Wraps one GroupChat. The constructor keeps the caller's instance rather than a copy, so later
 * changes to it show through.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.GroupChat;

public class GroupMessageMediaUpdated {

    private GroupChat mGroupChat;
    public GroupMessageMediaUpdated(GroupChat groupChat){
        mGroupChat = groupChat;
    }

    public GroupChat getGroupChat() {
        return mGroupChat;
    }
}
