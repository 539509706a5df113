/*
 * Static helpers that keep a paid group's subscription state in SharedPref, keyed by profile id
 * and group id: a paid flag, a showcase URL and a status code. setCurrentSubscription writes all
 * three and removeSubscriptionKeys clears them, while the single-key setters stay private.
 */
package com.lorbeno.model;

import android.content.Context;

public class PaidGroupSubscriptionManager {

    /**
     * Status codes stored and returned here: -1 not yet subscribed, 0 expired, 1 subscribed.
     */
    public static final Integer NOT_YET_SUBSCRIBED = -1;
    public static final Integer EXPIRED = 0;
    public static final Integer SUBSCRIBED = 1;

    private static boolean setIsGroupPaid(Context context, String profileId, String groupId, Boolean isGroupPaid) {
        return SharedPref.setPaidGroupStatus(context, profileId, groupId, isGroupPaid);
    }

    private static boolean setGroupShowcaseUrl(Context context, String profileId, String groupId, String showcaseUrl) {
        return SharedPref.setGroupShowcaseUrl(context, profileId, groupId, showcaseUrl);
    }

    public static String getGroupShowcaseUrl(Context context, String profileId, String groupId) {
        return SharedPref.getGroupShowcaseUrl(context, profileId, groupId);
    }

    private static Boolean removeGroupShowcaseUrl(Context context, String profileId, String groupId) {
        return SharedPref.removeGroupShowcaseUrl(context, profileId, groupId);
    }

    public static boolean getIsGroupPaid(Context context, String profileId, String groupId) {
        return SharedPref.getPaidGroupStatus(context, profileId, groupId);
    }

    public static Integer getCurrentSubscriptionStatus(Context context, String profileId, String groupId) {
        return SharedPref.getPaidGroupSubscription(context, profileId, groupId);
    }

    public static boolean setCurrentSubscription(Context context, String profileId, String groupId, String showcaseUrl, Integer currentStatus) {
        // The URL and paid-flag writes have their results ignored, so only the status write
        // decides the return value; the paid flag is set true whatever status is passed, EXPIRED
        // included.
        setGroupShowcaseUrl(context, profileId, groupId, showcaseUrl);
        setIsGroupPaid(context, profileId, groupId, true);
        return SharedPref.setPaidGroupSubscription(context, profileId, groupId, currentStatus);
    }

    public static boolean removeSubscriptionKeys(Context context, String profileId, String groupId) {
        removeGroupShowcaseUrl(context, profileId, groupId);
        // The showcase removal result is ignored, and because && short-circuits, the subscription
        // key is removed only if removing the paid flag returned true.
        return (SharedPref.removePaidGroupStatus(context, profileId, groupId) && SharedPref.removePaidGroupSubscription(context, profileId, groupId));
    }
}
