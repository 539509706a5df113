/*
 * Describes a group sold with plugin packages: its id, promo image URLs, packages, owning profile
 * and group ids, a flag for whether card payment is turned off, and the linked Group. It
 * implements the PaidGroupOrPlugin accessors and Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, or every later field is read from the wrong position.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.interfaces.PaidGroupOrPlugin;

public class PaidGroup implements Parcelable, PaidGroupOrPlugin {

    String mId;
    String[] mPromoUrls; // promo URLs
    GroupPluginPackage[] mGroupPluginPackages; // packages associated with this group
    String mProfileId; // profile ID for the group
    String mGroupId; // group ID for the group
    /**
     * Starts false, so a PaidGroup built with the no-argument constructor reports card payment as
     * enabled.
     */
    Boolean mIsCcDcDisabled = false; // whether credit/debit card payment is disabled for this group, defaults to false
    Group mGroup; // a group corresponding to PaidGroup

    public PaidGroup() {

    }


    @Override
    public String  getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String[]  getPromoUrls() {
        return mPromoUrls;
    }

    @Override
    public void setPromoUrls(String[] promoUrls) {
        this.mPromoUrls = promoUrls;
    }

    @Override
    public GroupPluginPackage[] getGroupPluginPackages() {
        return mGroupPluginPackages;
    }

    @Override
    public void setGroupPluginPackages(GroupPluginPackage[] groupPluginPackages) {
        this.mGroupPluginPackages = groupPluginPackages;
    }

    @Override
    public String getProfileId() {
        return mProfileId;
    }

    @Override
    public void setProfileId(String profileId) {
        this.mProfileId = profileId;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    @Override
    public Boolean getCcDcDisabled() {
        return mIsCcDcDisabled;
    }

    @Override
    public void setCcDcDisabled(Boolean ccDcDisabled) {
        this.mIsCcDcDisabled = ccDcDisabled;
    }


    public Group getGroup() {
        return mGroup;
    }

    public void setGroup(Group group) {
        this.mGroup = group;
    }

    public static final Creator<PaidGroup> CREATOR = new Creator<PaidGroup>() {
        @Override
        public PaidGroup createFromParcel(Parcel in) {
            return new PaidGroup(in);
        }

        @Override
        public PaidGroup[] newArray(int size) {
            return new PaidGroup[size];
        }
    };

    /**
     * Each array length is read before its array because readStringArray and readTypedArray fill
     * an array the caller has already sized to match what was written.
     */
    protected PaidGroup(Parcel in) {
        mId = in.readString();
        int sz = in.readInt();
        mPromoUrls = new String[sz];
        in.readStringArray(mPromoUrls);
        sz = in.readInt();
        mGroupPluginPackages = new GroupPluginPackage[sz];
        in.readTypedArray(mGroupPluginPackages, GroupPluginPackage.CREATOR);
        mProfileId = in.readString();
        mGroupId = in.readString();
        // The flag and the Group were written as one-element arrays, so they are read into holders
        // of size one and unwrapped.
        boolean[] ccDcDisabledHolder = new boolean[1];
        in.readBooleanArray(ccDcDisabledHolder);
        mIsCcDcDisabled = ccDcDisabledHolder[0];
        Group[] groupHolder = new Group[1];
        in.readTypedArray(groupHolder, Group.CREATOR);
        mGroup = groupHolder[0];
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // Lengths go out before each array so the reading constructor can allocate it, which
        // requires both arrays to be non-null here.
        dest.writeInt(mPromoUrls.length);
        dest.writeStringArray(mPromoUrls);
        dest.writeInt(mGroupPluginPackages.length);
        dest.writeTypedArray(mGroupPluginPackages, flags);
        dest.writeString(mProfileId);
        dest.writeString(mGroupId);
        // Wrapping the flag and Group in one-element arrays matches the single-slot holders the
        // constructor reads them into.
        dest.writeBooleanArray(new boolean[] {mIsCcDcDisabled});
        dest.writeTypedArray(new Group[] {mGroup}, flags);
    }
}
