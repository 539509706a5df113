package com.lorbeno.interfaces;

import android.content.Intent;

import com.lorbeno.model.Group;

import org.json.JSONObject;

/**
 * Outcome of a join-group request (ServerInterface.joinGroup). One of these methods is called per
 * request; the intents are ready to start and the JSON object is the response's "data".
 */
public interface JoinGroupCallback {

    /**
     * The profile joined the group.
     */
    void onGroupJoined(Group group, String joinerProfileId, JSONObject dataObj);

    /**
     * The profile was already a subscribed member; the intent opens the group.
     */
    void onAlreadySubscribed(Intent groupChatIntent, Group group, JSONObject dataObj);

    /**
     * The group is paid and has a showcase video to show first.
     */
    void onShowCaseViewNeedsToOpen(Intent intent);

    /**
     * The group is paid; the intent opens the package selection.
     */
    void onPaidGroupBuyNeeded(Intent intent);

    /**
     * The join failed: a title, a message for the user and a message for the developer log.
     */
    void onGroupJoinFailed(String errorTitle, String errorMessage, String developerMessage);
}
