/*
 * Describes one notification to show: the profile and group it concerns, a type string, a title
 * and a message. The type is meant to hold one of the two static keys below. Cancelability
 * defaults to true and only changes through its setter.
 */
package com.lorbeno.eventbus;

/**
 * Class defined to show notifications as a material dialog or as a toast like notification in bottom of the activity
 */
public class ShowNotificationToUser {

    /**
     * Values for the notification type; they are public static but not final, so any caller can
     * reassign them.
     */
    public static String materialDialog = "materialDialog", bottomToast = "bottomToast";

    String mProfileId, mGroupId, mNotificationType, mTitle;
    /**
     * Boxed Boolean starting at true; the constructor leaves it alone, and passing null to
     * setIsCancelable stores null.
     */
    Boolean mIsCancelable = true;
    String mMessage;

    public ShowNotificationToUser(String profileId, String groupId, String notificationType, String title, String message) {
        this.mProfileId = profileId;
        this.mGroupId = groupId;
        this.mNotificationType = notificationType;
        this.mTitle = title;
        this.mMessage = message;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getProfileId() {
        return mProfileId;
    }

    public void setProfileId(String profileId) {
        mProfileId = profileId;
    }

    public String getNotificationType() {
        return mNotificationType;
    }

    public void setNotificationType(String notificationType) {
        mNotificationType = notificationType;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public Boolean getIsCancelable() {
        return mIsCancelable;
    }

    public void setIsCancelable(Boolean isCancelable) {
        this.mIsCancelable = isCancelable;
    }
}
