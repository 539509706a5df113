/*
 * Holds one group chat message together with the sender's display details and the view state used
 * while it is shown: the three spannable strings, the download progress, the upload flag and the
 * media state. A message comes in three ways. The two fromJson overloads read either of two JSON
 * key layouts into the eight-argument constructor and then fill in the optional values through
 * setters. The other constructors build partial messages. Android rebuilds an instance through
 * CREATOR and the Parcel constructor, which must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.util.Log;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChat implements Parcelable , Serializable {

    /**
     * Rebuilds messages from a Parcel by delegating to the protected Parcel constructor, so that
     * constructor and writeToParcel define the whole wire layout.
     */
    public static final Creator<GroupChat> CREATOR = new Creator<GroupChat>() {
        @Override
        public GroupChat createFromParcel(Parcel source) {
            return new GroupChat(source);
        }

        @Override
        public GroupChat[] newArray(int size) {
            return new GroupChat[size];
        }
    };
    /**
     * Log tag used when JSON parsing fails in fromJson.
     */
    public static final String TAG = "GroupChat";
    /**
     * Set to true only by setSpannableStringC; no setter ever clears it, and it also travels
     * through the Parcel and takes part in equals and hashCode.
     */
    public boolean isSpanable = false;
    private String mId;
    /**
     * Starts at ZERO, the sender name at "" and the URL at "", so these stay non-null unless a
     * setter or the Parcel stores null.
     */
    private BigInteger mProfilePictureIdentifier = BigInteger.ZERO;
    private String mSenderProfilePictureUrl = "";
    private String mProfileName = "";
    /**
     * Set from whether the JSON had a "fob" object; summarizeMessage relies on it being true only
     * when mGroupChatFileDetail is non-null.
     */
    private boolean mIsFilesObjectPresent = false;
    //total number of likes on this message
    private int mTotalLikes = 0;
    /**
     * Comes from the caller in the string fromJson and from the optional "mt" key in the
     * JSONObject fromJson, with 0 as the default.
     */
    private int memberType = 0;
    private int mIsImageUploaded = 0;
    /**
     * Only the string fromJson and setRoleType set it; it is a value passed in by the caller,
     * never read from the JSON.
     */
    private int role_type = 0;
    //profile which sent this message
    private String mProfileId;
    //chatroom id which this message is from
    private String mGroupId;
    //image to be displayed if there is no chatroom picture received
    private int mSenderProfileImage;
    //this type is used to determine what will be displayed in place of message/ - TEXT, IMAGE, AUDIO, VIDEO etc.
    private int mMessageContentType;
    /**
     * Parsed from the "fob" JSON object and null when that key is absent; it is written with
     * writeParcelable, so null survives the Parcel.
     */
    private GroupChatFileDetail mGroupChatFileDetail;
    //which side the message will appear on - SENT or RECEIVED
    private int mMessageDirectionType;
    //message string to be displayed in the content
    private String mTextMessage;
    //local image path
    private String mLocalMediaPath;
    //remote image path
    private String mRemoteMediaPath;
    //audio file name
    private String mAudioMessage;
    //timestamp at which the message was sent in milliseconds
    private Double mMessageTime;
    //whether a like button was pressed on this message
    private int mIsLiked;
    //determines how many people this message should be viewed by
    private int mTotalTargetViewCount;
    //number of people that have viewed this message
    private int mTotalViewCount;
    //whether the message has been successfully sent or not
    private int mSentStatus;
    //image download progress
    private int mDownloadProgress;
    //whether the image download has started/in progress/finished
    private int mdownloadStatus;
    /**
     * The C, L and R display strings are not written to the Parcel, so a rebuilt copy has all
     * three null.
     */
    private SpannableString mSpannableStringC;
    private SpannableString mSpannableStringL;
    private SpannableString mSpannableStringR;
    // for image message
    private int mediaState;

    /**
     * Keeps only the filenames of the Photo and Audio arguments, so both must be non-null; the id,
     * profile and group ids stay null.
     */
    public GroupChat(int senderProfileImage, int messageContentType, int messageDirectionType, String textMessage,
                     final Photo imageMessage, final Audio audioMessage, Double messageTime, int isLiked,
                     int totalLikes, int totalViewCount, boolean isFilesObjectPresent, GroupChatFileDetail groupChatFileDetail) {
        mSenderProfileImage = senderProfileImage;
        mMessageContentType = messageContentType;
        mMessageDirectionType = messageDirectionType;
        mTextMessage = textMessage;
        // The photo's filename becomes the local media path, and the remote path stays null.
        mLocalMediaPath = imageMessage.getFilename();
        mAudioMessage = audioMessage.getFilename();
        mMessageTime = messageTime;
        mIsLiked = isLiked;
        mTotalLikes = totalLikes;
        mTotalViewCount = totalViewCount;
        mIsFilesObjectPresent = isFilesObjectPresent;
        mGroupChatFileDetail = groupChatFileDetail;
    }

    /**
     * Builds a locally composed message with no ids, marked as sent by this device and with every
     * counter at zero.
     */
    public GroupChat(int messageContentType, String textMessage, Double messageTime) {
        // -1 here means no sender image resource has been chosen.
        this.mSenderProfileImage = -1;
        this.mMessageContentType = messageContentType;
        this.mTextMessage = textMessage;
        this.mRemoteMediaPath = null;
        this.mMessageTime = messageTime;
        this.mIsLiked = 0;
        this.mTotalLikes = 0;
        this.mTotalTargetViewCount = 0;
        this.mTotalViewCount = 0;
        // Always SENT here; the other constructors leave the direction at 0, which matches neither
        // direction constant.
        this.mMessageDirectionType = DIRECTION_TYPE_SENT;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any field added to one side
     * must be added at the same place on the other, or every later value is read out of position.
     */
    protected GroupChat(Parcel in) {
        isSpanable = in.readByte() != 0;
        mId = in.readString();
        // The identifier was written with writeSerializable, so it is read back as a serialized
        // BigInteger and cast.
        mProfilePictureIdentifier = (BigInteger) in.readSerializable();
        mSenderProfilePictureUrl = in.readString();
        mProfileName = in.readString();
        mProfileId = in.readString();
        mGroupId = in.readString();
        mIsFilesObjectPresent = in.readByte() != 0;
        mGroupChatFileDetail = in.readParcelable(GroupChatFileDetail.class.getClassLoader());
        mSenderProfileImage = in.readInt();
        mMessageContentType = in.readInt();
        mMessageDirectionType = in.readInt();
        mTextMessage = in.readString();
        mLocalMediaPath = in.readString();
        mRemoteMediaPath = in.readString();
        mAudioMessage = in.readString();
        // The time is read with readValue because it was written as a boxed Double with
        // writeValue, which also lets a null time come back as null.
        mMessageTime = (Double) in.readValue(Double.class.getClassLoader());
        mIsLiked = in.readInt();
        mTotalLikes = in.readInt();
        mTotalTargetViewCount = in.readInt();
        mTotalViewCount = in.readInt();
        mSentStatus = in.readInt();
        mDownloadProgress = in.readInt();
        memberType = in.readInt();
        mdownloadStatus = in.readInt();
        mIsImageUploaded = in.readInt();
        role_type = in.readInt();
        mediaState = in.readInt();
    }

    /**
     * Sets only the id; the profile id, group id and time stay null, so the time formatters,
     * equals and hashCode need them set before use.
     */
    public GroupChat(String mId) {
        this.mId = mId;
    }

    /**
     * Records a member of a group: gm_type is unboxed into memberType, so a null Integer throws
     * here.
     */
    public GroupChat(String group_id, String profile_id, Integer gm_type) {
        this.mGroupId = group_id;
        this.mProfileId = profile_id;
        this.memberType = gm_type;

    }

    /**
     * The common target of both fromJson overloads; message_type is unboxed, and the file flag and
     * the file detail are passed separately, so the caller must keep them consistent.
     */
    public GroupChat(String message_id, String profile_id, String group_id, Integer message_type, String content,
                     Double milli_timestamp, boolean isFilesObjectPresent, GroupChatFileDetail groupChatFileDetail){
        this.mId = message_id;
        this.mProfileId = profile_id;
        this.mGroupId = group_id;
        this.mMessageContentType = message_type;
        this.mTextMessage = content;
        this.mMessageTime = milli_timestamp;
        this.mIsFilesObjectPresent =isFilesObjectPresent;
        this.mGroupChatFileDetail = groupChatFileDetail;
    }

    /**
     * Parses the layout with the keys "mid", "pid", "gid", "type", "body" and "tim". Role and
     * member type come from the arguments. Any missing required key raises a JSONException, which
     * is logged and turned into a null return, so callers must check for null.
     */
    public static GroupChat fromJson(String gm_json, int role_type, int member_type) {
        try {
            JSONObject jsonObject = new JSONObject(gm_json);
            // Both the file flag and the detail come from the presence of "fob", so after parsing
            // the flag is true exactly when the detail exists.
            GroupChatFileDetail groupChatFileDetail = jsonObject.has("fob") ?
                    GroupChatFileDetail.parseFileDetails(jsonObject.getJSONObject("fob")) : null;
            GroupChat groupChat = new GroupChat(jsonObject.getString("mid"),
                    jsonObject.getString("pid"),
                    jsonObject.getString("gid"),
                    jsonObject.getInt("type"),
                    jsonObject.getString("body"),
                    jsonObject.getDouble("tim"),
                    jsonObject.has("fob"),
                    groupChatFileDetail
            );
            // A missing "pi" gives 0, so the identifier becomes BigInteger 0 rather than null.
            Double pi = jsonObject.optDouble("pi", 0);
            // The pattern "###" has no fraction digits and no grouping separator, so the double
            // prints as a plain integer that BigInteger can parse, for example 12345.0 becomes
            // "12345" and 0 becomes "0".
            DecimalFormat format = new DecimalFormat("###");
            groupChat.setProfilePictureIdentifier(
                    new BigInteger(format.format(pi)));
            groupChat.setProfileName(
                    jsonObject.optString("pnam", ""));

            // Role and member type are not in this JSON layout, so the caller supplies them.
            groupChat.setRoleType(role_type);
            groupChat.setMemberType(member_type);
            return groupChat;
        } catch (JSONException e) {
            // Swallows the parse error after logging it, so a bad payload becomes a null result
            // instead of an exception.
            Log.e(TAG, "error", e);
            return null;
        }
    }

    /**
     * Parses the second layout, where the id, sender and group sit under "_id", "from" and "to";
     * member type and view count come from the optional keys "mt" and "seens", and the role type
     * stays 0.
     */
    public static GroupChat fromJson(JSONObject jsonObject) {
        try {

            GroupChatFileDetail groupChatFileDetail = jsonObject.has("fob") ?
                    GroupChatFileDetail.parseFileDetails(jsonObject.getJSONObject("fob")) : null;

            // Same argument order as the string overload, only with different key names.
            GroupChat groupChat = new GroupChat(jsonObject.getString("_id"),
                    jsonObject.getString("from"),
                    jsonObject.getString("to"),
                    jsonObject.getInt("type"),
                    jsonObject.getString("body"),
                    jsonObject.getDouble("tim"),
                    jsonObject.has("fob"),
                    groupChatFileDetail);

            // A missing "mt" leaves the member type at 0.
            groupChat.setMemberType(jsonObject.optInt("mt", 0));

            Double pi = jsonObject.optDouble("pi", 0);
            DecimalFormat format = new DecimalFormat("###");
            groupChat.setProfilePictureIdentifier(
                    new BigInteger(format.format(pi)));

            groupChat.setProfileName(
                    jsonObject.optString("pnam", ""));
            // The view count is only overwritten when "seens" is present; otherwise it keeps its
            // default of 0.
            if (jsonObject.has("seens")) {
                groupChat.setTotalViewCount(jsonObject.getInt("seens"));
            }
            return groupChat;

        } catch (JSONException e) {
            // As in the other overload, a JSONException yields null after logging.
            Log.e(TAG, "error", e);
            return null;
        }
    }

    /**
     * Values stored in mIsLiked through setIsLiked.
     */
    public static final int NOT_LIKED = 0;
    public static final int LIKED = 1;

    //message is self-sent(SENT) or received(RECEIVED)
    public static final int DIRECTION_TYPE_SENT = 1;
    /**
     * Values for mMessageDirectionType; only the text constructor sets SENT itself, and the others
     * leave 0 until setMessageDirectionType is called.
     */
    public static final int DIRECTION_TYPE_RECEIVED = 2;

    /**
     * Values for mSentStatus; the field's default of 0 equals NOTSENT, so a new message counts as
     * not yet sent.
     */
    public static class CHAT_SENT_STATUS {
        //message not yet sent
        public static final int NOTSENT = 0;
        //message sent from server to client ACK received
        public static final int ACK_RECEIVED = 2;
        //message sending failed
        public static final int UNABLE_TO_SEND = -1;
    }

    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    public void setDownloadProgress(int mDownloadProgress) {
        this.mDownloadProgress = mDownloadProgress;
    }

    public int getDownloadStatus() {
        return mdownloadStatus;
    }

    public void setDownloadStatus(int mdownloadStatus) {
        this.mdownloadStatus = mdownloadStatus;
    }

    public int getIsImageUploaded() {
        return mIsImageUploaded;
    }

    public void setIsImageUploaded(int val) {
        this.mIsImageUploaded = val;
    }

    public BigInteger getProfilePictureIdentifier() {
        return mProfilePictureIdentifier;
    }

    public void setProfilePictureIdentifier(BigInteger profilePictureIdentifier) {
        mProfilePictureIdentifier = profilePictureIdentifier;
    }

    public GroupChatFileDetail getGroupChatFileDetail() {
        return mGroupChatFileDetail;
    }

    /**
     * Performs the same assignment as setGroupChatFileDetail.
     */
    public void semGroupChatFileDetail(GroupChatFileDetail mGroupChatFileDetail) {
        this.mGroupChatFileDetail = mGroupChatFileDetail;
    }

    public String getSenderProfilePictureUrl() {
        return mSenderProfilePictureUrl;
    }

    public void setSenderProfilePictureUrl(String url) {
        this.mSenderProfilePictureUrl = url;
    }

    public int getSenderProfileImage() {
        return mSenderProfileImage;
    }

    public void setSenderProfileImage(int senderProfileImage) {
        mSenderProfileImage = senderProfileImage;
    }

    /**
     * Changes only the detail; mIsFilesObjectPresent is set separately, and summarizeMessage needs
     * the detail whenever that flag is true.
     */
    public void setGroupChatFileDetail(GroupChatFileDetail mGroupChatFileDetail) {
        this.mGroupChatFileDetail = mGroupChatFileDetail;
    }

    public void setIsFilesObjectPresent(boolean mIsFilesObjectPresent) {
        this.mIsFilesObjectPresent = mIsFilesObjectPresent;
    }

    public String getProfileName() {
        return mProfileName;
    }

    public void setProfileName(String profileName) {
        this.mProfileName = profileName;
    }

    public SpannableString getSpannableStringC() {
        return mSpannableStringC;
    }

    /**
     * Unlike the L and R setters, this one also raises isSpanable.
     */
    public void setSpannableStringC(SpannableString spannableString) {
        isSpanable = true;
        this.mSpannableStringC = spannableString;
    }

    public SpannableString getSpannableStringR() {
        return mSpannableStringR;
    }

    public void setSpannableStringR(SpannableString spannableStringR) {
        this.mSpannableStringR = spannableStringR;
    }

    public SpannableString getSpannableStringL() {
        return mSpannableStringL;
    }

    public void setSpannableStringL(SpannableString spannableStringL) {
        this.mSpannableStringL = spannableStringL;
    }

    public int getRoleType() {
        return role_type;
    }

    public void setRoleType(int role_type) {
        this.role_type = role_type;
    }

    public int getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.mSentStatus = sentStatus;
    }

    public String getLocalMediaPath() {
        return mLocalMediaPath;
    }

    public void setLocalMediaPath(String localImagePath) {
        this.mLocalMediaPath = localImagePath;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getMediaState() {
        return mediaState;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    //methods to get/display the messageTime in a formatted way
    public String getFormattedTime() {
        // hh gives the 12-hour clock and a gives the AM/PM marker, so 14:05 local time renders as
        // "02:05PM", using the device's default zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mma");
        sdf.setTimeZone(TimeZone.getDefault());

        Date date = new Date();
        // mMessageTime must be non-null; longValue drops any fraction of a millisecond.
        date.setTime(mMessageTime.longValue());
        String formatted = sdf.format(date);

        return formatted;
    }

    /**
     * Returns a new Date each call, built from the same truncated millisecond value as the
     * formatters.
     */
    public Date getDate() {
        return new Date(mMessageTime.longValue());
    }

    public String getDateString() {
        // The month abbreviation comes from the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
        sdf.setTimeZone(TimeZone.getDefault());

        Date date = new Date(mMessageTime.longValue());
        // The whole result is uppercased, so a month shown as "Mar" comes back as "MAR".
        String formatted = sdf.format(date).toUpperCase();

        return formatted;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getProfileId() {
        return mProfileId;
    }

    public void setProfileId(String profileId) {
        mProfileId = profileId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public int getTotalLikes() {
        return mTotalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        mTotalLikes = totalLikes;
    }

    public int getTotalTargetViewCount() {
        return mTotalTargetViewCount;
    }

    public void setTotalTargetViewCount(int totalTargetViewCount) {
        mTotalTargetViewCount = totalTargetViewCount;
    }

    public int getTotalViewCount() {
        return mTotalViewCount;
    }

    public void setTotalViewCount(int totalViewCount) {
        mTotalViewCount = totalViewCount;
    }

    public String getRemoteMediaPath() {
        return mRemoteMediaPath;
    }

    public void setRemoteMediaPath(String remoteImagePath) {
        mRemoteMediaPath = remoteImagePath;
    }

    /**
     * Values for mMessageContentType; files such as documents and videos travel on TEXT messages
     * with a "fob" object, as isMessageContentPurelyText and doesMessageContainAFile show.
     */
    public static final int CONTENT_TYPE_TEXT = 1;
    public static final int CONTENT_TYPE_IMAGE = 2;
    public static final int CONTENT_TYPE_VIDEO = 3;
    public static final int CONTENT_TYPE_AUDIO = 4;
    public static final int CONTENT_TYPE_NOTIFICATION = 5;
    public static final int CONTENT_TYPE_LIKE = 6;
    public static final int CONTENT_TYPE_SEEN = 7;

    public static final int CONTENT_TYPE_ADMIN = 8;
    public static final int CONTENT_TYPE_INVISIBLE = 9;


    // Constants for GroupChat Action
    public static class ACTION_TYPES {
        /*
        * 	1-  GROUP_NAME_EDIT
            2 - GROUP_PIC_EDIT
            3 - GROUP_PIC_REM
            4 - GROUP_ADMIN_ADD
            5 - GROUP_ADMIN_REM
            6 - GROUP_LEAVE
            7 - PROFILE_NAME_EDIT
            8 - PROFILE_PIC_EDIT
            9 - PROFILE_PIC_REM
            10 - PROFILE_DELETE
            11 - GROUP_JOIN
            12 - GROUP_CREATE
            13 - GROUPMEMBER_BAN
            14 - GROUPMEMBER_UNBAN
            15 - GROUPMEMBER_DELETE
            16 - GROUP_DELETE
            17 - PROFILE_CREATE
        * */

        public static final int GROUP_NAME_EDIT = 1;
        public static final int GROUP_PIC_EDIT = 2;
        public static final int GROUP_PIC_REM = 3;
        public static final int GROUP_ADMIN_ADD = 4;
        public static final int GROUP_ADMIN_REM = 5;
        public static final int GROUP_LEAVE = 6;
        public static final int PROFILE_NAME_EDIT = 7;
        public static final int PROFILE_PIC_EDIT = 8;
        public static final int PROFILE_PIC_REM = 9;
        public static final int PROFILE_DELETE = 10;
        public static final int GROUP_JOIN = 11;
        public static final int GROUP_CREATE = 12;
        public static final int GROUPMEMBER_BAN = 13;
        public static final int GROUPMEMBER_UNBAN= 14;
        public static final int GROUPMEMBER_DELETE = 15;
        public static final int GROUP_DELETE = 16;
        public static final int PROFILE_CREATE = 17;
        /**
         * The action code that follows GROUP_NAME_EDIT through PROFILE_CREATE, with the value 19.
         */
        public static final int DELETE_MESSAGE = 19;
    }

    /**
     * Status codes from INVALID at -1 up to UPLOADED at 3.
     */
    public static class MEDIA_UPLOAD_STATUS {
        public static final int INVALID = -1;
        public static final int NOT_STARTED = 0;
        public static final int ERROR_UPLOADING = 1;
        public static final int UPLOADING = 2;
        public static final int UPLOADED = 3;
    }

    public int getMessageContentType() {
        return mMessageContentType;
    }

    /**
     * For a TEXT message exactly one of this and doesMessageContainAFile is true; for every other
     * content type both are false.
     */
    public boolean isMessageContentPurelyText() {
        return (mMessageContentType == CONTENT_TYPE_TEXT && !mIsFilesObjectPresent);
    }

    /**
     * True only for a TEXT message that carries a file detail; image, audio and video types return
     * false even though they have media.
     */
    public boolean doesMessageContainAFile() {
        return (mMessageContentType == CONTENT_TYPE_TEXT && mIsFilesObjectPresent);
    }

    /**
     * Builds a new mutable list on each call, holding TEXT, IMAGE, VIDEO and AUDIO in that order,
     * so callers may change it without affecting others.
     */
    public static final ArrayList<Integer> getMessageContentTypesWithFilenames() {
        ArrayList<Integer> fileTypes = new ArrayList<>();
        fileTypes.add(CONTENT_TYPE_TEXT);
        fileTypes.add(CONTENT_TYPE_IMAGE);
        fileTypes.add(CONTENT_TYPE_VIDEO);
        fileTypes.add(CONTENT_TYPE_AUDIO);
        return fileTypes;
    }

    public void setMessageContentType(int messageContentType) {
        mMessageContentType = messageContentType;
    }

    public String getAudioMessage() {
        return mAudioMessage;
    }

    public void setAudioMessage(String audioMessage) {
        mAudioMessage = audioMessage;
    }

    public int getMessageDirectionType() {
        return mMessageDirectionType;
    }

    public void setMessageDirectionType(int messageDirectionType) {
        this.mMessageDirectionType = messageDirectionType;
    }

    public String getTextMessage() {
        return mTextMessage;
    }

    public void setTextMessage(String textMessage) {
        mTextMessage = textMessage;
    }

    public Double getMessageTime() {
        return mMessageTime;
    }

    public void setMessageTime(Double messageTime) {
        mMessageTime = messageTime;
    }

    public int getIsLiked() {
        return mIsLiked;
    }

    public void setIsLiked(int isLiked) {
        mIsLiked = isLiked;
    }
    //return a short text summarizing the content of the current message
    public String summarizeMessage() {
        // Starts from the message text, which a preview shows unchanged for TEXT and for the types
        // not handled below.
        String contentMessage = mTextMessage;

        // Audio and image types get a fixed label instead of their body text.
        if(mMessageContentType == CONTENT_TYPE_AUDIO) {
            contentMessage = "Audio";
        } else if(mMessageContentType == CONTENT_TYPE_IMAGE) {
            contentMessage = "Image";
        }

        // The file check runs last, so it overrides both the text and the labels above; it
        // dereferences mGroupChatFileDetail, which must be non-null while the flag is true.
        if (mIsFilesObjectPresent) {
            // MP4 files give "Video" and events give "Event", and any other file type falls back
            // to "Document", so a TEXT message with an MP4 "fob" returns "Video".
            contentMessage = mGroupChatFileDetail.getFileType() == GroupChatFileDetail.CONTENT_TYPE_MP4 ? "Video"
                    :mGroupChatFileDetail.getFileType() == GroupChatFileDetail.CONTENT_TYPE_EVENT ? "Event" : "Document" ;
        }

        return contentMessage;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once, which also skips the id comparisons below.
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a GroupChat.
        if (o == null || getClass() != o.getClass()) return false;

        GroupChat that = (GroupChat) o;

        if (isSpanable != that.isSpanable) return false;
        if (mSenderProfileImage != that.mSenderProfileImage) return false;
        if (mMessageContentType != that.mMessageContentType) return false;
        if (mIsFilesObjectPresent != that.mIsFilesObjectPresent) return false;
        // Nullable references are compared with this null-safe pattern: they match when both are
        // null or when equals says they match.
        if (mGroupChatFileDetail != null ? !mGroupChatFileDetail.equals(that.mGroupChatFileDetail) : that.mGroupChatFileDetail != null)
            return false;
        if (mMessageDirectionType != that.mMessageDirectionType) return false;
        if (mIsLiked != that.mIsLiked) return false;
        if (mTotalLikes != that.mTotalLikes) return false;
        if (mTotalTargetViewCount != that.mTotalTargetViewCount) return false;
        if (mTotalViewCount != that.mTotalViewCount) return false;
        if (mSentStatus != that.mSentStatus) return false;
        if (mDownloadProgress != that.mDownloadProgress) return false;
        if (memberType != that.memberType) return false;
        if (mdownloadStatus != that.mdownloadStatus) return false;
        if (mIsImageUploaded != that.mIsImageUploaded) return false;
        if (role_type != that.role_type) return false;
        // mId, mProfileId and mGroupId are compared with no null check, so both objects need all
        // three set before they can be compared.
        if (!mId.equals(that.mId)) return false;
        if (mProfilePictureIdentifier != null ? !mProfilePictureIdentifier.equals(that.mProfilePictureIdentifier) : that.mProfilePictureIdentifier != null)
            return false;
        if (mSenderProfilePictureUrl != null ? !mSenderProfilePictureUrl.equals(that.mSenderProfilePictureUrl) : that.mSenderProfilePictureUrl != null)
            return false;
        if (mProfileName != null ? !mProfileName.equals(that.mProfileName) : that.mProfileName != null)
            return false;
        if (!mProfileId.equals(that.mProfileId)) return false;
        if (!mGroupId.equals(that.mGroupId)) return false;
        if (mTextMessage != null ? !mTextMessage.equals(that.mTextMessage) : that.mTextMessage != null)
            return false;
        if (mLocalMediaPath != null ? !mLocalMediaPath.equals(that.mLocalMediaPath) : that.mLocalMediaPath != null)
            return false;
        if (mRemoteMediaPath != null ? !mRemoteMediaPath.equals(that.mRemoteMediaPath) : that.mRemoteMediaPath != null)
            return false;
        if (mAudioMessage != null ? !mAudioMessage.equals(that.mAudioMessage) : that.mAudioMessage != null)
            return false;
        if (mMessageTime != null ? !mMessageTime.equals(that.mMessageTime) : that.mMessageTime != null)
            return false;
        if (mSpannableStringC != null ? !mSpannableStringC.equals(that.mSpannableStringC) : that.mSpannableStringC != null)
            return false;
        if (mSpannableStringL != null ? !mSpannableStringL.equals(that.mSpannableStringL) : that.mSpannableStringL != null)
            return false;
        return mSpannableStringR != null ? mSpannableStringR.equals(that.mSpannableStringR) : that.mSpannableStringR == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31. It skips mIsFilesObjectPresent, but
        // every field it hashes is also checked by equals, so equal objects still get equal
        // hashes.
        int result = (isSpanable ? 1 : 0);
        // Like equals, this dereferences mId, mProfileId and mGroupId, so hashing a message that
        // lacks any of them fails, which rules out HashMap or HashSet use for such partial
        // objects.
        result = 31 * result + mId.hashCode();
        result = 31 * result + (mProfilePictureIdentifier != null ? mProfilePictureIdentifier.hashCode() : 0);
        result = 31 * result + (mSenderProfilePictureUrl != null ? mSenderProfilePictureUrl.hashCode() : 0);
        result = 31 * result + (mProfileName != null ? mProfileName.hashCode() : 0);
        result = 31 * result + mProfileId.hashCode();
        result = 31 * result + mGroupId.hashCode();
        result = 31 * result + mSenderProfileImage;
        result = 31 * result + mMessageContentType;
        result = 31 * result + (mGroupChatFileDetail != null ? mGroupChatFileDetail.hashCode() : 0);
        result = 31 * result + mMessageDirectionType;
        result = 31 * result + (mTextMessage != null ? mTextMessage.hashCode() : 0);
        result = 31 * result + (mLocalMediaPath != null ? mLocalMediaPath.hashCode() : 0);
        result = 31 * result + (mRemoteMediaPath != null ? mRemoteMediaPath.hashCode() : 0);
        result = 31 * result + (mAudioMessage != null ? mAudioMessage.hashCode() : 0);
        result = 31 * result + (mMessageTime != null ? mMessageTime.hashCode() : 0);
        result = 31 * result + mIsLiked;
        result = 31 * result + mTotalLikes;
        result = 31 * result + mTotalTargetViewCount;
        result = 31 * result + mTotalViewCount;
        result = 31 * result + (mSpannableStringC != null ? mSpannableStringC.hashCode() : 0);
        result = 31 * result + (mSpannableStringL != null ? mSpannableStringL.hashCode() : 0);
        result = 31 * result + (mSpannableStringR != null ? mSpannableStringR.hashCode() : 0);
        result = 31 * result + mSentStatus;
        result = 31 * result + mDownloadProgress;
        result = 31 * result + memberType;
        result = 31 * result + mdownloadStatus;
        result = 31 * result + mIsImageUploaded;
        result = 31 * result + role_type;
        return result;
    }

    /**
     * 0 tells the Parcel machinery that no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 for true and 0 for false, and the constructor reads them
        // back with != 0.
        dest.writeByte(this.isSpanable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mId);
        // BigInteger goes through Java serialization because Parcel has no direct writer for it.
        dest.writeSerializable(this.mProfilePictureIdentifier);
        dest.writeString(this.mSenderProfilePictureUrl);
        dest.writeString(this.mProfileName);
        dest.writeString(this.mProfileId);
        dest.writeString(this.mGroupId);
        dest.writeByte(this.mIsFilesObjectPresent ? (byte) 1 : (byte) 0);
        // The flags are passed on so the nested detail is written under the same rules as this
        // object.
        dest.writeParcelable(this.mGroupChatFileDetail, flags);
        dest.writeInt(this.mSenderProfileImage);
        dest.writeInt(this.mMessageContentType);
        dest.writeInt(this.mMessageDirectionType);
        dest.writeString(this.mTextMessage);
        dest.writeString(this.mLocalMediaPath);
        dest.writeString(this.mRemoteMediaPath);
        dest.writeString(this.mAudioMessage);
        // writeValue keeps the boxed Double and a possible null, which writeDouble could not.
        dest.writeValue(this.mMessageTime);
        dest.writeInt(this.mIsLiked);
        dest.writeInt(this.mTotalLikes);
        dest.writeInt(this.mTotalTargetViewCount);
        dest.writeInt(this.mTotalViewCount);
        dest.writeInt(this.mSentStatus);
        dest.writeInt(this.mDownloadProgress);
        dest.writeInt(this.memberType);
        dest.writeInt(this.mdownloadStatus);
        dest.writeInt(this.mIsImageUploaded);
        dest.writeInt(this.role_type);
        // The last value written, matching the constructor's last read; new fields go after it on
        // both sides.
        dest.writeInt(this.mediaState);
    }
}
