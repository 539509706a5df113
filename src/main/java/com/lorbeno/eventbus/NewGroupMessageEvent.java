/*
 * Carries a new message's group id, content text, sender picture string and two int codes for role
 * and member type. Every field has a setter, so any holder of the instance can change what other
 * holders read.
 */
package com.lorbeno.eventbus;

public class NewGroupMessageEvent {

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String mGroupId;
    String mGroupMessageContent;
    String mMessageSenderPicture;
    /**
     * Role and member types are raw ints with no range check here; their meaning lies with the
     * code that builds the event.
     */
    int mRoleType;
    int mMemberType;

    /*
    * Parameterized Constructor
    */

    public NewGroupMessageEvent(String group_id, String group_message_content, String message_sender_picture,
                                int role_type,int member_type){

        mGroupId = group_id;
        mGroupMessageContent = group_message_content;
        mMessageSenderPicture = message_sender_picture;
        mRoleType = role_type;
        mMemberType = member_type;
    }

    /*
    * Getters and Setters
    */
    public String getGroupMessageContent() {
        return mGroupMessageContent;
    }

    public void setGroupMessageContent(String mMessageContent) {
        this.mGroupMessageContent = mMessageContent;
    }

    public String getMessageSenderPicture() {
        return mMessageSenderPicture;
    }

    public void setMessageSenderPicture(String mMessageSenderPicture) {
        this.mMessageSenderPicture = mMessageSenderPicture;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setRoleType(int mRoleType) {
        this.mRoleType = mRoleType;
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
