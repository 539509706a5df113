package com.lorbeno.model;

/**
 * A seen receipt for one chat message, kept in the local database until the server acknowledges
 * it. Status 0 = not yet sent, 1 = acknowledged. The id is the local row id.
 */
public class MessageSeen {

    private String id;
    private String messageId;
    private String profileId;
    private String groupId;
    private int status;

    public MessageSeen(String messageId, String profileId, String groupId, int status) {
        this.messageId = messageId;
        this.profileId = profileId;
        this.groupId = groupId;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }
}
