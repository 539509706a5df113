/*
 * Declares only a log tag constant and no methods.
 */
package com.lorbeno.utility.GroupChatUtility;

public class GroupMessageSeenHandler {
    private static final String TAG = "GroupMessageSeenHandler";
}
