package com.lorbeno.model;

/**
 * One row of a group chat list: group picture, title, the last sender's name and message, the
 * time shown and the unread count.
 */
public class GroupChatItem {

    private String thumbnail;
    private String title;
    private String name;
    private String rightCorner;
    private String messageTime;
    private Integer notificationCount;

    public GroupChatItem(String thumbnail, String title, String name, String rightCorner,
                         String messageTime, Integer notificationCount) {
        this.thumbnail = thumbnail;
        this.title = title;
        this.name = name;
        this.rightCorner = rightCorner;
        this.messageTime = messageTime;
        this.notificationCount = notificationCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Name of the last message's sender.
     */
    public String getName() {
        return name;
    }

    /**
     * Text of the last message, shown after the name.
     */
    public String getRightCorner() {
        return rightCorner;
    }

    public String getMessageTime() {
        return messageTime;
    }

    /**
     * Unread messages; 0 hides the badge.
     */
    public Integer getNotificationCount() {
        return notificationCount;
    }
}
