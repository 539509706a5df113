package com.lorbeno.interfaces;

import android.os.Parcelable;

import com.lorbeno.model.GroupPluginPackage;

/**
 * Something that can be bought through the package screens: a paid group or a paid plugin. It is
 * passed between those screens as a Parcelable extra.
 */
public interface PaidGroupOrPlugin extends Parcelable {

    String getId();

    void setId(String id);

    String[] getPromoUrls();

    void setPromoUrls(String[] promoUrls);

    GroupPluginPackage[] getGroupPluginPackages();

    void setGroupPluginPackages(GroupPluginPackage[] groupPluginPackages);

    String getProfileId();

    void setProfileId(String profileId);

    String getGroupId();

    void setGroupId(String groupId);

    /**
     * True when card payments (credit/debit) are not offered for this purchase.
     */
    Boolean getCcDcDisabled();

    void setCcDcDisabled(Boolean ccDcDisabled);
}
