/*
 * Models a message group: identity fields from the server plus a summary of its last message and
 * pending notification count. It converts in three ways. Full JSON with short keys (_id, code,
 * name, act, sid, clss, gtyp, lmsg, lmsgt, notif) is read by arrayFromJson and fromJson and
 * written by toJSON. A small JSON holding only the last message, its time and the count goes
 * through toTinyJSON and fromTinyJSON. In the Parcel form only id, code, name, avatar, group type,
 * count and the two message fields travel, so act, school id, clss, members and mute state are
 * lost.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group implements Parcelable {

    private static final String TAG = "Group";

    private String mId;
    private String mCode;
    private String mName;
    private Boolean mAct;
    private String mSchoolId;
    /**
     * Defaults to -1, the same value the JSON readers use when clss is absent.
     */
    private Integer mClss = -1;
    private Boolean mGroupType = false; // false for one way, true for two way

    private int mPendingNotificationCount;
    private String mLastMessage;
    private String mLastMessageTime;

    /**
     * Avatar is set only by the name-based constructors or setAvatar; neither JSON form carries
     * it.
     */
    private int mAvatar;
    private ArrayList<Member> mMembers;
    /**
     * Null until setIsMute is called, and kept only in memory: no JSON or Parcel form writes it.
     */
    private Boolean mIsMute = null;

    /**
     * Leaves every field at its default, so id, code, name and both message strings are null;
     * fromTinyJSON fills only the message fields.
     */
    public Group() {
    }

    public Group(String name, int avatar, String code) {
        mName = name;
        mAvatar = avatar;
        mCode = code;

        mPendingNotificationCount = 0;
        mLastMessage = "";
        mLastMessageTime = "";
    }

    public Group(String id, String code, String name, Boolean act, String schoolId, Integer clss,
                 Boolean groupType) {
        mId = id;
        mCode = code;
        mName = name;
        mAct = act;
        mSchoolId = schoolId;
        mClss = clss;
        mGroupType = groupType;

        mPendingNotificationCount = 0;
        mLastMessage = "";
        mLastMessageTime = "";
    }

    public Group(String id, String code, String name, Boolean act, String schoolId, Integer clss,
                 Boolean groupType, String lmsg, String lmsgt, Integer notif) {
        mId = id;
        mCode = code;
        mName = name;
        mAct = act;
        mSchoolId = schoolId;
        mClss = clss;
        mGroupType = groupType;

        mPendingNotificationCount = notif;
        mLastMessage = lmsg;
        mLastMessageTime = lmsgt;
    }

    /**
     * Leaves id and code null, so toJSON on such a group omits those keys.
     */
    public Group(String groupName, int defaultAvatar, int pendingNotificationCount, String lastMessage, String lastMessageTime) {
        mName = groupName;
        mAvatar = defaultAvatar;
        mPendingNotificationCount = pendingNotificationCount;
        mLastMessage = lastMessage;
        mLastMessageTime = lastMessageTime;
    }

    /**
     * Required keys _id, code, name and act use get methods and throw JSONException when missing,
     * ending the whole parse. The rest fall back, so {"_id":"a","code":"c","name":"n","act":true}
     * gives a null school id, clss -1, one-way type, empty message strings and count 0.
     */
    public static Group[] arrayFromJson(String jsonString) throws JSONException {
        JSONArray groups = new JSONArray(jsonString);
        ArrayList<Group> res = new ArrayList<Group>();
        for (int i=0; i < groups.length(); i++)
        {
            JSONObject group_json = (JSONObject) groups.get(i);
            Group g = new Group(
                    group_json.getString("_id"),
                    group_json.getString("code"),
                    group_json.getString("name"),
                    group_json.getBoolean("act"),
                    group_json.optString("sid",null),
                    group_json.optInt("clss",-1),
                    group_json.optBoolean("gtyp",false),
                    group_json.optString("lmsg", ""),
                    group_json.optString("lmsgt", ""),
                    group_json.optInt("notif", 0)
            );
            res.add(g);
        }
        return res.toArray(new Group[res.size()]);
    }

    /**
     * Same key mapping as arrayFromJson for a single object, but a parse failure is logged and
     * null returned instead of thrown, so callers must check for null.
     */
    public static Group fromJson(String jsonString) {
        try {
            JSONObject group_json = new JSONObject(jsonString);

            Group g = new Group(
                    group_json.getString("_id"),
                    group_json.getString("code"),
                    group_json.getString("name"),
                    group_json.getBoolean("act"),
                    group_json.optString("sid",null),
                    group_json.optInt("clss",-1),
                    group_json.optBoolean("gtyp",false),
                    group_json.optString("lmsg", ""),
                    group_json.optString("lmsgt", ""),
                    group_json.optInt("notif", 0)
            );
            return g;
        } catch (JSONException e) {
            Log.e(TAG, "error", e);
            return null;
        }
    }

    /**
     * All three keys are required here, and if any is missing the result is null; a parsed group
     * keeps a null id, clss -1 and one-way type.
     */
    public static Group fromTinyJSON(String jsonString) {
        try {
            Group g = new Group();
            JSONObject group_json = new JSONObject(jsonString);

            g.setLastMessage(group_json.getString("lmsg"));
            g.setLastMessageTime(group_json.getString("lmsgt"));
            g.setPendingNotificationCount(group_json.getInt("notif"));
            return g;
        } catch (JSONException e) {
            Log.e(TAG, "error", e);
            return null;
        }
    }

    /**
     * Writes the same three keys fromTinyJSON reads; a null argument removes its key in org.json,
     * which makes fromTinyJSON return null for that text.
     */
    public static String toTinyJSON(String lastMessage, String lastMessageTime, Integer pendingNotificationCount) {
        try {
            JSONObject group_json = new JSONObject();
            group_json.put("lmsg", lastMessage);
            group_json.put("lmsgt", lastMessageTime);
            group_json.put("notif",pendingNotificationCount);

            return group_json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "exception", e);
        }
        return null;
    }

    /**
     * Writes the keys the readers expect, so the text parses back with fromJson. A null field is
     * left out: a missing act then makes reading it back fail, while a missing sid reads back as
     * null.
     */
    public static String toJSON(Group group) {
        try {
            JSONObject group_json = new JSONObject();

            group_json.put("_id",group.getId());
            group_json.put("code",group.getCode());
            group_json.put("name",group.getName());
            group_json.put("act",group.getAct());
            group_json.put("sid",group.getSchoolId());
            group_json.put("clss",group.getClss());
            group_json.put("gtyp",group.getGroupType());

            group_json.put("lmsg",group.getLastMessage());
            group_json.put("lmsgt",group.getLastMessageTime());
            group_json.put("notif",group.getPendingNotificationCount());

            return group_json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "exception", e);
        }
        return null;
    }

    /**
     * Builds array text by hand: each group's JSON is joined with commas and wrapped in brackets,
     * so two groups give [{...},{...}] and an empty array gives [].
     */
    public static String toJSON(Group[] groups) {
        String[] group_jsons = new String[groups.length];
        for (int i=0;i < groups.length; i++ )
        {
            group_jsons[i] = toJSON(groups[i]);
        }
        StringBuilder blob = new StringBuilder(TextUtils.join(",",group_jsons));
        blob.insert(0,"[");
        blob.append("]");
        return blob.toString();
    }

    public Boolean getIsMute() {
        return mIsMute;
    }

    public void setIsMute(Boolean isMute) {
        mIsMute = isMute;
    }


    public Boolean getGroupType() {
        return mGroupType;
    }

    public void setGroupType(Boolean groupType) {
        mGroupType = groupType;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public ArrayList<Member> getMembers() {
        return mMembers;
    }

    public void setMembers(ArrayList<Member> members) {
        mMembers = members;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String lastMessage) {
        mLastMessage = lastMessage;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getAvatar() {
        return mAvatar;
    }

    public void setAvatar(int avatar) {
        mAvatar = avatar;
    }

    public int getPendingNotificationCount() {
        return mPendingNotificationCount;
    }

    public void setPendingNotificationCount(int pendingNotificationCount) {
        mPendingNotificationCount = pendingNotificationCount;
    }

    public String getLastMessageTime() {
        return mLastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        mLastMessageTime = lastMessageTime;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * mirrored in the other, or later fields read the wrong bytes.
     */
    private Group(Parcel in) {
        mId = in.readString();

        mCode = in.readString();
        mName = in.readString();
        mAvatar = in.readInt();
        // The group type travels as a one-element boolean array, and readBooleanArray accepts it
        // only if the read array has that same length.
        boolean type[] = {false};
        in.readBooleanArray(type);
        mGroupType = type[0];
        mPendingNotificationCount = in.readInt();
        mLastMessage = in.readString();
        mLastMessageTime = in.readString();
    }

    /**
     * Rebuilds groups through the private Parcel constructor; fields not parcelled come back as
     * defaults, such as clss -1 and a null act.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);

        parcel.writeString(mCode);
        parcel.writeString(mName);
        parcel.writeInt(mAvatar);
        // Unboxes mGroupType, so writing a group whose type was set to null throws
        // NullPointerException.
        boolean type[] = {mGroupType};
        parcel.writeBooleanArray(type);
        parcel.writeInt(mPendingNotificationCount);
        parcel.writeString(mLastMessage);
        parcel.writeString(mLastMessageTime);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public Boolean getAct() {
        return mAct;
    }

    public void setAct(Boolean act) {
        this.mAct = act;
    }

    public String getSchoolId() {
        return mSchoolId;
    }

    public void setSchoolId(String schoolId) {
        this.mSchoolId = schoolId;
    }

    public Integer getClss() {
        return mClss;
    }

    public void setClss(Integer clss) {
        this.mClss = clss;
    }


    @Override
    public String toString() {
        return "Group{" +
                "mId='" + mId + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mName='" + mName + '\'' +
                ", mAct=" + mAct +
                ", mSchoolId='" + mSchoolId + '\'' +
                ", mClss=" + mClss +
                ", mGroupType=" + mGroupType +
                ", mPendingNotificationCount=" + mPendingNotificationCount +
                ", mLastMessage='" + mLastMessage + '\'' +
                ", mLastMessageTime='" + mLastMessageTime + '\'' +
                ", mAvatar=" + mAvatar +
                ", mMembers=" + mMembers +
                ", mIsMute=" + mIsMute +
                '}';
    }

    /**
     * Names the two values of mGroupType and the gtyp key: false for one-way, true for two-way.
     */
    public static class GROUP_TYPE {
        public static final Boolean ONE_WAY=false;
        public static final Boolean TWO_WAY=true;
    }
}
