/*
 * Holds a compact notification payload keyed by single letters: image, route, name, message, an
 * integer type and a nested feed entity. The integer constants are the type codes offered for
 * notificationType. None of the fields carry @Expose, so a Gson instance built to require @Expose
 * would skip all of them.
 */
package com.lorbeno.model.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    /**
     * Codes 1 to 7 cover feed, vote, answer, reply, custom feed and admin items. No constant here
     * uses 8 to 10.
     */
    public static final int PARTICULAR_FEED=1;
    public static final int UPVOTE_QUESTION=2;
    public static final int UPVOTE_ANSWER=3;
    public static final int ANSWER=4;
    public static final int REPLY=5;
    public static final int CUSTOM_FEED=6;
    public static final int ADMIN=7;


    /**
     * Codes 11 to 15 cover group joins and group plugin targets. Codes 16 and 17 follow for course
     * and external notifications.
     */
    public static final int GROUP_JOIN=11;
    public static final int GROUP_PLUGIN_QUIZ_CHAPTER=12;
    public static final int GROUP_PLUGIN_VIDEO_CHAPTER=13;
    public static final int GROUP_PLUGIN_QUIZ_SPECIFIC_TEST=14;
    public static final int GROUP_PLUGIN_VIDEO_SPECIFIC_TOPIC=15;

    public static final int COURSE=16;
    public static final int EXTERNAL=17;



    @SerializedName("i")
    private String image;

    @SerializedName("r")
    private String route;
    @SerializedName("n")
    private String name;

    @SerializedName("m")
    private String message;
    /**
     * This is a primitive int, so a payload without "t" leaves it at 0, which matches none of the
     * constants above.
     */
    @SerializedName("t")
    private int notificationType;
    /**
     * The nested object reuses the letters "d", "t" and "n" for different meanings. Gson maps keys
     * per class, so the letters do not clash with the outer fields.
     */
    @SerializedName("d")
    private FeedNotificationEntity feedData;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoute() {
        return route;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setFeedData(FeedNotificationEntity feedData) {
        this.feedData = feedData;
    }

    public String getMessage() {
        return message;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public FeedNotificationEntity getFeedData() {
        return feedData;
    }

    /**
     * The class is static, so Gson can create it without an enclosing NotificationModel instance.
     */
    public static class FeedNotificationEntity {
        @SerializedName("d")
        private String feedDataId;
        @SerializedName("h")
        private String title;
        /**
         * This is 0 when the nested "t" key is absent, since it is a primitive int.
         */
        @SerializedName("t")
        private int feedType;
        @SerializedName("n")
        private String feedNotificationId;

        @SerializedName("p")
        private String profileId;


        @SerializedName("g")
        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getProfileId() {
            return profileId;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setFeedNotificationId(String feedNotificationId) {
            this.feedNotificationId = feedNotificationId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFeedDataId(String feedDataId) {
            this.feedDataId = feedDataId;
        }

        public int getFeedType() {
            return feedType;
        }

        public String getFeedNotificationId() {
            return feedNotificationId;
        }

        public String getFeedDataId() {
            return feedDataId;
        }
    }
}
