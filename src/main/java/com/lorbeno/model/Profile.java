/*
 * Holds a user profile (ids, names, picture, phone, role code and groups) and converts it to and
 * from JSON with short keys and to and from a Parcel. Both arrayFromJson overloads build profiles
 * with empty group arrays, and arrayToJson goes back through each profile's toJSON. JSON carries
 * the picture but not the groups or phone, while the Parcel carries the groups but not the picture
 * or phone, so each path keeps a different subset of fields.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile implements Parcelable {
    /**
     * String fields start empty so that constructors which skip them leave "" rather than null.
     */
    String mId = "";
    String mAccountId = "";
    String mProfileName = "";
    String mChildName = "";
    String mPic = "";
    String mPhoneNumber = "";
    /**
     * Boxed, but writeToParcel and getRoleTypeForSidebar unbox it, so it must be set before either
     * runs.
     */
    Integer mRoleType;
    /**
     * Only the constructors taking a Group[] set this, and writeToParcel reads its length, so it
     * must be non-null before parcelling.
     */
    Group[] mGroups;

    public Profile(String id, String name, Integer role_type) {
        mId = id;
        mProfileName = name;
        mRoleType = role_type;
    }

    public Profile(String id, String name, Integer role_type, String ppic) {
        this.mId = id;
        mProfileName = name;
        mRoleType = role_type;
        mPic = ppic;
    }

    public Profile(String id, String account_id, String profile_name, String child_name, int role_type, Group[] groups) {
        this.mId = id;
        this.mAccountId = account_id;
        this.mProfileName = profile_name;
        this.mChildName = child_name;
        this.mRoleType = role_type;
        this.mGroups = groups;
    }

    public Profile(String id, String account_id, String profile_name, String child_name, int role_type, String ppic, Group[] groups) {
        this.mId = id;
        this.mAccountId = account_id;
        this.mProfileName = profile_name;
        this.mChildName = child_name;
        this.mRoleType = role_type;
        this.mPic = ppic;
        this.mGroups = groups;
    }

    /**
     * Every element must be a JSONObject with _id, aid, nam, cnam and role, or a JSONException is
     * passed on; ppic is optional, and without it the picture stays "".
     */
    public static Profile[] arrayFromJson(JSONArray profiles) throws JSONException {
        ArrayList<Profile> ps = new ArrayList<Profile>();

        for (int i = 0; i < profiles.length(); i++) {
            JSONObject obj = (JSONObject) profiles.get(i);
            if (obj.has("ppic"))
                ps.add(new Profile(obj.getString("_id"), obj.getString("aid"), obj.getString("nam"), obj.getString("cnam"), obj.getInt("role"), obj.getString("ppic"), new Group[]{}));
            else
                ps.add(new Profile(obj.getString("_id"), obj.getString("aid"), obj.getString("nam"), obj.getString("cnam"), obj.getInt("role"), new Group[]{}));
        }

        return ps.toArray(new Profile[ps.size()]);
    }

    /**
     * Parses the text first and then works like the JSONArray overload; for example,
     * [{"_id":"a","aid":"b","nam":"N","cnam":"C","role":2}] gives one profile with role 2, picture
     * "" and no groups.
     */
    public static Profile[] arrayFromJson(String profile_json) throws JSONException {
        JSONArray profiles = new JSONArray(profile_json);
        ArrayList<Profile> ps = new ArrayList<Profile>();

        for (int i = 0; i < profiles.length(); i++) {
            JSONObject obj = (JSONObject) profiles.get(i);
            if (obj.has("ppic"))
                ps.add(new Profile(obj.getString("_id"), obj.getString("aid"), obj.getString("nam"), obj.getString("cnam"), obj.getInt("role"), obj.getString("ppic"), new Group[]{}));
            else
                ps.add(new Profile(obj.getString("_id"), obj.getString("aid"), obj.getString("nam"), obj.getString("cnam"), obj.getInt("role"), new Group[]{}));
        }

        return ps.toArray(new Profile[ps.size()]);
    }

    /**
     * Returns null if any profile fails to serialize or its JSON cannot be reparsed; an empty
     * array gives "[]".
     */
    public static String arrayToJson(Profile[] profile) {
        JSONArray profs = new JSONArray();

        try {
            for (int i = 0; i < profile.length; i++) {
                String prof = profile[i].toJSON();
                if (prof == null)
                    return null;
                profs.put(new JSONObject(prof));
            }
            return profs.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public String getPic() {
        return mPic;
    }

    public void setPic(String ppic) {
        this.mPic = ppic;
    }

    public String getPhoneNumber()
    { return mPhoneNumber; }
    public void setPhoneNumber(String phone)
    { mPhoneNumber = phone; }

    /**
     * Writes exactly the six keys arrayFromJson reads, leaving out phone and groups, and returns
     * null on JSONException.
     */
    public String toJSON() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("_id", this.getId());
            obj.put("aid", this.getAccountId());
            obj.put("nam", this.getProfileName());
            obj.put("cnam", this.getChildName());
            obj.put("role", this.getRoleType());
            obj.put("ppic", this.getPic());
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public String getChildName() {
        return mChildName;
    }

    public void setChildName(String childName) {
        this.mChildName = childName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public Integer getRoleType() {
        return mRoleType;
    }

    public void setRoleType(Integer roleType) {
        this.mRoleType = roleType;
    }

    public String getProfileName() {
        // Never returns null, so callers can display or compare the name directly.
        if (mProfileName == null)
            return "";
        return mProfileName;
    }

    public void setProfileName(String profileName) {
        this.mProfileName = profileName;
    }

    public Group[] getGroups() {
        return mGroups;
    }

    public void setGroups(Group[] groups) {
        this.mGroups = groups;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: four strings, the role, the group count, then the
     * groups. The picture and phone are not in the parcel, so they come back as "" from the field
     * initializers.
     */
    private Profile(Parcel in) {
        mId = in.readString();
        mAccountId = in.readString();
        mProfileName = in.readString();
        mChildName = in.readString();
        mRoleType = in.readInt();
        int sz = in.readInt();
        mGroups = new Group[sz];
        in.readTypedArray(mGroups, Group.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mAccountId);
        dest.writeString(mProfileName);
        dest.writeString(mChildName);
        dest.writeInt(mRoleType);
        // The count is written before the array so the reader can size its array.
        dest.writeInt(mGroups.length);
        dest.writeTypedArray(mGroups, flags);
    }

    /**
     * Reads the role from the argument rather than from this profile: 1 gives Teacher, 2 gives
     * Parent, and any other code, such as 0 or 3, gives Student.
     */
    public String getRoleTypeForSidebar(Profile user) {
        int roleType = user.getRoleType();
        if (roleType == 1) {
            return "Teacher";
        } else if (roleType == 2) {
            return "Parent";
        } else {
            return "Student";
        }
    }
}
