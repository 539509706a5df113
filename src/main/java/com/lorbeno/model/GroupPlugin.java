/*
 * Holds one plugin's listing data (name, description, image and page URLs, category, owning
 * profile and group ids, paid and subscribed flags, purchasable packages and promo URLs) behind
 * getters and setters, several of which implement PaidGroupOrPlugin. An instance is built either
 * empty and filled through setters, or all at once through the full constructor. It travels
 * through an Android Parcel via writeToParcel and the protected Parcel constructor, which must
 * read fields in the order they are written.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.interfaces.PaidGroupOrPlugin;

public class GroupPlugin implements Parcelable, PaidGroupOrPlugin {
	String mId;
	String mName;
	String mDesc;
	String mThumbUrl;
	String mShowcaseUrl;
	String mHomeUrl;
	String mProfileId;
	String mGroupId;
	/**
	 * Boxed flags, so each can be null, true or false. writeValue and readValue carry null through
	 * the parcel unchanged.
	 */
	Boolean mIsPaidPlugin;
	Boolean mIsPluginSubscribed;
	String mCategoryName;
	/**
	 * Defaults to false for the no-argument constructor. The full constructor overwrites it with
	 * whatever is passed, null included.
	 */
	Boolean mIsCcDcDisabled = false;
	/**
	 * Written with writeTypedArray and rebuilt with GroupPluginPackage.CREATOR, so each element
	 * goes through that class's own parcel code.
	 */
	GroupPluginPackage[] mGroupPluginPackages;
	String[] mPromoUrls;
	String pluginCourseUrl;
	/**
	 * Not written to the parcel, so an instance rebuilt from a Parcel has catg 0 until setCatg is
	 * called.
	 */
	int catg;

	public int getCatg() {
		return catg;
	}

	public void setCatg(int catg) {
		this.catg = catg;
	}



	public String getPluginCourseUrl() {
		return pluginCourseUrl;
	}

	public void setPluginCourseUrl(String pluginCourseUrl) {
		this.pluginCourseUrl = pluginCourseUrl;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public void setCategoryName(String categoryName) {
		this.mCategoryName = categoryName;
	}

	@Override
	public Boolean getCcDcDisabled() {
		return mIsCcDcDisabled;
	}

	@Override
	public void setCcDcDisabled(Boolean ccDcDisabled) {
		mIsCcDcDisabled = ccDcDisabled;
	}

	@Override
	public String getGroupId() {
		return mGroupId;
	}

	@Override
	public void setGroupId(String groupId) {
		this.mGroupId = groupId;
	}

	public Boolean getIsPluginSubscribed() {
		return mIsPluginSubscribed;
	}

	public void setIsPluginSubscribed(Boolean mIsPluginSubscribed) {
		this.mIsPluginSubscribed = mIsPluginSubscribed;
	}

	@Override
	public GroupPluginPackage[] getGroupPluginPackages() {
		return mGroupPluginPackages;
	}

	@Override
	public void setGroupPluginPackages(GroupPluginPackage[] mGroupPluginPackages) {
		this.mGroupPluginPackages = mGroupPluginPackages;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public void setId(String mId) {
		this.mId = mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public String getThumbUrl() {
		return mThumbUrl;
	}

	public void setThumbUrl(String mThumbUrl) {
		this.mThumbUrl = mThumbUrl;
	}

	public String getShowcaseUrl() {
		return mShowcaseUrl;
	}

	public void setShowcaseUrl(String mShowcase_url) {
		this.mShowcaseUrl = mShowcase_url;
	}

	public Boolean getIsPaidPlugin() {
		return mIsPaidPlugin;
	}

	public void setIsPaidPlugin(Boolean mIsPaidPlugin) {
		this.mIsPaidPlugin = mIsPaidPlugin;
	}

	@Override
	public String getProfileId() {
		return mProfileId;
	}

	@Override
	public void setProfileId(String mProfileId) {
		this.mProfileId = mProfileId;
	}

	public String getHomeUrl() {
		return mHomeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.mHomeUrl = homeUrl;
	}

	@Override
	public String[] getPromoUrls() {
		return mPromoUrls;
	}

	@Override
	public void setPromoUrls(String[] mPromoUrls) {
		this.mPromoUrls = mPromoUrls;
	}

	/**
	 * Leaves every field null except mIsCcDcDisabled (false) and catg (0), for callers that fill
	 * the object through setters.
	 */
	public GroupPlugin() {
	}

	/**
	 * Sets every field except catg, which stays 0. The arrays are stored by reference, so later
	 * changes to the passed arrays show through the getters.
	 */
	public GroupPlugin(String id, String name, String desc, String th_url, String showcase_url, String homeUrl,String categoryName,
			String profileId, String groupId, Boolean isPluginPaid, Boolean isPluginSubscribed,
			GroupPluginPackage[] packages, String[] promoUrls,Boolean isCcDcDisabled, String pluginCourseUrl) {
		this.mId = id;
		this.mName = name;
		this.mDesc = desc;
		this.mThumbUrl = th_url;
		this.mShowcaseUrl = showcase_url;
		this.mHomeUrl = homeUrl;
		this.mCategoryName = categoryName;
		this.mProfileId = profileId;
		this.mGroupId = groupId;
		this.mIsPaidPlugin = isPluginPaid;
		this.mIsPluginSubscribed = isPluginSubscribed;
		this.mGroupPluginPackages = packages;
		this.mPromoUrls = promoUrls;
		this.mIsCcDcDisabled =  isCcDcDisabled;
		this.pluginCourseUrl = pluginCourseUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fifteen fields in a fixed order that the Parcel constructor mirrors. A null array is
	 * written as a marker that createTypedArray and createStringArray turn back into null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mId);
		dest.writeString(this.mName);
		dest.writeString(this.mDesc);
		dest.writeString(this.mThumbUrl);
		dest.writeString(this.mShowcaseUrl);
		dest.writeString(this.mHomeUrl);
		dest.writeString(this.mCategoryName);
		dest.writeString(this.mProfileId);
		dest.writeString(this.mGroupId);
		dest.writeValue(this.mIsPaidPlugin);
		dest.writeValue(this.mIsPluginSubscribed);
		dest.writeTypedArray(this.mGroupPluginPackages, flags);
		dest.writeStringArray(this.mPromoUrls);
		dest.writeValue(this.mIsCcDcDisabled);
		dest.writeString(this.pluginCourseUrl);
	}

	/**
	 * Reads in writeToParcel order. Adding a field to one method but not the other shifts every
	 * later read.
	 */
	protected GroupPlugin(Parcel in) {
		this.mId = in.readString();
		this.mName = in.readString();
		this.mDesc = in.readString();
		this.mThumbUrl = in.readString();
		this.mShowcaseUrl = in.readString();
		this.mHomeUrl = in.readString();
		this.mCategoryName = in.readString();
		this.mProfileId = in.readString();
		this.mGroupId = in.readString();
		this.mIsPaidPlugin = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mIsPluginSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mGroupPluginPackages = in.createTypedArray(GroupPluginPackage.CREATOR);
		this.mPromoUrls = in.createStringArray();
		this.mIsCcDcDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.pluginCourseUrl = in.readString();
	}

	public static final Parcelable.Creator<GroupPlugin> CREATOR = new Parcelable.Creator<GroupPlugin>() {

		@Override
		public GroupPlugin createFromParcel(Parcel source) {
			return new GroupPlugin(source);
		}

		@Override
		public GroupPlugin[] newArray(int size) {
			return new GroupPlugin[size];
		}
	};
}
