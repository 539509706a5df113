/*
 * Turns user actions into analytics events through one helper per action, each passing a fixed
 * category and an ActionName string. Each of the 20 ActionName constants is sent by exactly one
 * helper. Every helper casts its Context to Activity before reading the class name.
 */
package com.lorbeno.analytics;

import android.app.Activity;
import android.content.Context;

import com.lorbeno.Lorbeno;

/**
 * Static helpers that each send one event through Lorbeno.getInstance().trackEvent. The
 * arguments are a category, an action name and the class name of the calling Activity.
 */
public class GoogleAnalytics {
    /**
     * Event action strings, each equal to its field name. The fields are public and not final, so
     * assigning one changes the action sent by every later call of its helper.
     */
    public static class ActionName{

        public static String makeAdmin = "makeAdmin";
        public static String removeAdmin = "removeAdmin";
        public static String banUser = "banUser";
        public static String unBanUser = "unBanUser";
        public static String profileNameEdit = "profileNameEdit";
        public static String groupNameEdit = "groupNameEdit";
        public static String leaveGroup = "leaveGroup";
        public static String muteGroup = "muteGroup";
        public static String unMuteGroup = "unMuteGroup";
        public static String rateUsOnPlayStore = "rateUsOnPlayStore";
        public static String oneWayTwoWayConvert = "oneWayTwoWayConvert";
        public static String deleteGroup = "deleteGroup";
        public static String shareGroup = "shareGroup";
        public static String deleteUser = "deleteUser";
        public static String changeGroupPicture = "changeGroupPicture";
        public static String changeProfilePicture = "changeProfilePicture";
        public static String playAudio = "playAudio";
        public static String imageFullScreenOpenTap = "imageFullScreenOpenTap";
        public static String groupChatOpen = "groupChatOpen";
        public static String pluginShareButtonTap = "pluginShareButtonTap";


    }



    /**
     * Precondition shared by every helper: the Context must be an Activity, or the cast throws
     * ClassCastException. getClass().getName() gives the fully qualified name of the runtime
     * subclass, so two screens sharing a base class still report separately.
     */
    public static void trackMakeAdmin(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.makeAdmin, ((Activity) context).getClass().getName());
    }

    /**
     * All management actions from here through trackChangeProfilePicture are sent under
     * EventCategory.CONTROL.
     */
    public static void trackRemoveAdmin(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.removeAdmin, ((Activity) context).getClass().getName());
    }
    public static void trackBanUser(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.banUser, ((Activity) context).getClass().getName());
    }
    public static void trackProfileNameEdit(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.profileNameEdit, ((Activity) context).getClass().getName());
    }
    public static void trackGroupNameEdit(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.groupNameEdit, ((Activity) context).getClass().getName());
    }
    public static void trackRateUsOnPlayStore(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.rateUsOnPlayStore, ((Activity) context).getClass().getName());
    }

    /**
     * The method name spells Unban, but the action sent is unBanUser.
     */
    public static void trackUnbanUser(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.unBanUser, ((Activity) context).getClass().getName());
    }


    public static void trackLeaveGroup(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.leaveGroup, ((Activity) context).getClass().getName());
    }

    /**
     * trackMuteGroup and trackUnMuteGroup send separate actions, so the two states are counted as
     * different events rather than as one toggled event.
     */
    public static void trackMuteGroup(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.muteGroup, ((Activity) context).getClass().getName());
    }
    public static void trackDeleteGroup(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.deleteGroup, ((Activity) context).getClass().getName());
    }

    public static void trackShareGroup(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.shareGroup, ((Activity) context).getClass().getName());
    }
    public static void trackUnMuteGroup(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.unMuteGroup, ((Activity) context).getClass().getName());
    }

    /**
     * Sends oneWayTwoWayConvert with no argument saying which direction was chosen.
     */
    public static void trackOneWayTwoWayConvert(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.oneWayTwoWayConvert, ((Activity) context).getClass().getName());
    }
    public static void trackDeleteUser(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.deleteUser, ((Activity) context).getClass().getName());
    }

    public static void trackChangeGroupPicture(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.changeGroupPicture, ((Activity) context).getClass().getName());
    }


    public static void trackChangeProfilePicture(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CONTROL,
                ActionName.changeProfilePicture, ((Activity) context).getClass().getName());
    }


    /**
     * From here on the category is CHAT. This helper is named trackAudioPlay but sends the action
     * playAudio.
     */
    public static void trackAudioPlay(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CHAT,
                ActionName.playAudio, ((Activity) context).getClass().getName());
    }

    public static void trackImageFullScreenOpenTap(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CHAT,
                ActionName.imageFullScreenOpenTap, ((Activity) context).getClass().getName());
    }

    /**
     * The helper name says Opening, but the action string sent is groupChatOpen.
     */
    public static void trackGroupChatOpening(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CHAT,
                ActionName.groupChatOpen, ((Activity) context).getClass().getName());
    }
    /**
     * The last CHAT helper; it sends pluginShareButtonTap together with the calling Activity's
     * class name.
     */
    public static void trackPluginShareButtonTap(Context context) {
        Lorbeno.getInstance().trackEvent(Lorbeno.EventCategory.CHAT,
                ActionName.pluginShareButtonTap, ((Activity) context).getClass().getName());
    }
}
