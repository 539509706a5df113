/*
 * Read-only entry for one group in a search home page block: name, image, member count, id and
 * code, all stored as strings.
 */
package com.lorbeno.model;

public class SearchHomePageGroupsBlockGroup {
    private String mGroupName, mGroupImg, mTotalGroupMember, mGroupCode, mGroupId;

    /**
     * In the argument order, groupId comes before groupCode, and the member count is passed as
     * text, not a number.
     */
    public SearchHomePageGroupsBlockGroup(String groupName, String groupImg, String totalGroupMember, String groupId, String groupCode) {
        mTotalGroupMember = totalGroupMember;
        mGroupName = groupName;
        mGroupImg = groupImg;
        mGroupId = groupId;
        mGroupCode = groupCode;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getTotalGroupMember() {
        return mTotalGroupMember;
    }

    public String getGroupImg() {
        return mGroupImg;
    }

    public String getGroupCode() {
        return mGroupCode;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
