/*
 * Holds one group member's display data (name, school, avatar number, membership and profile
 * types, profile id, picture and phone) as a mutable bean. Identity rests only on the profile id:
 * equals, hashCode and compareTo all read it, so the class behaves the same way in hash sets, hash
 * maps and sorted collections.
 */
package com.lorbeno.model;

public class Member implements Comparable<Member> {
    /**
     * mProfileType is not set by the constructor, so it stays 0 until setProfileType is called;
     * mSecondaryName likewise stays null.
     */
    private int mAvatar, mProfileType, mMembershipType;
    private String mName, mProfileId, mSecondaryName, mSchoolName;
    private String mProfilePic;
    /**
     * Starts as an empty string, so getPhoneNumber gives "" rather than null until a value is set.
     */
    String mPhoneNumber = "";

    /**
     * The int type argument is stored as the membership type, not the profile type.
     */
    public Member(String name, String schoolName, int avatar, int type, String profile_id, String ppic) {
        this.mName = name;
        this.mAvatar = avatar;
        this.mSchoolName = schoolName;
        this.mMembershipType = type;
        this.mProfileId = profile_id;
        this.mProfilePic = ppic;
    }

    public String getPhoneNumber()
    { return mPhoneNumber; }
    public void setPhoneNumber(String phone)
    { mPhoneNumber = phone; }



    public String getProfilePic() {
        return mProfilePic;
    }

    public void setProfilePic(String ppic) {
        this.mProfilePic = ppic;
    }

    public String getProfileId() {
        return mProfileId;
    }

    public void setProfileId(String profileId) {
        this.mProfileId = profileId;
    }

    public String getSecondaryName() {
        return mSecondaryName;
    }

    public void setSecondaryName(String secondaryName) {
        this.mSecondaryName = secondaryName;
    }

    public int getProfileType() {
        return mProfileType;
    }

    public void setProfileType(int profileType) {
        this.mProfileType = profileType;
    }

    public int getMembershipType() {
        return mMembershipType;
    }

    public void setMembershipType(int membershipType) {
        this.mMembershipType = membershipType;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }

    public int getAvatar() {
        return mAvatar;
    }

    public void setAvatar(int avatar) {
        this.mAvatar = avatar;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Member))
            return false;
        Member other = (Member) obj;
        // Two members with the same profile id are equal even if their names or schools differ,
        // which matches hashCode so duplicates collapse in a HashSet.
        if (mProfileId.equals(other.mProfileId))
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        return mProfileId.hashCode();
    }

    @Override
    public int compareTo(Member member) {
        // String order on profile ids is lexicographic, so "10" sorts before "9".
        return getProfileId().compareTo(member.getProfileId());
    }

}
