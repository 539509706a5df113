/*
 * Carries a group's display data between Android components as a Parcelable. writeToParcel writes
 * a four-string array in the order name, image URL, code, id. The Parcel constructor, reached
 * through CREATOR, reads that array back by the same indexes, so the two must change together.
 */
package com.lorbeno.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableHelper implements Parcelable
{
    String groupName;
    String imageURl;
    String groupCode;
    String groupId;
    String groupSize;

    public ParcelableHelper(String groupName, String imageURl, String groupCode, String groupId, String groupSize)
    {
        this.groupName = groupName;
        this.imageURl = imageURl;
        this.groupCode = groupCode;
        this.groupId = groupId;
        this.groupSize = groupSize;
    }

    public ParcelableHelper(Parcel in)
    {
        // The array length must equal the count written by writeToParcel; otherwise
        // readStringArray throws.
        String[] data = new String[4];
        in.readStringArray(data);
        this.groupName = data[0];
        this.imageURl = data[1];
        this.groupCode = data[2];
        this.groupId = data[3];
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getImageURl()
    {
        return imageURl;
    }

    public void setImageURl(String imageURl)
    {
        this.imageURl = imageURl;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public String getGroupCode()
    {
        return groupCode;
    }
    public String getGroupSize()
    {
        return groupSize;
    }

    public void setGroupCode(String groupCode)
    {
        this.groupCode = groupCode;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        // The index order here sets the read order in the Parcel constructor.
        dest.writeStringArray(new String[]{this.groupName, this.imageURl, this.groupCode, this.groupId});
    }

    /**
     * Android uses this required static field to rebuild instances from a Parcel and to create
     * typed arrays.
     */
    public static final Parcelable.Creator<ParcelableHelper> CREATOR = new Parcelable.Creator<ParcelableHelper>()
    {
        public ParcelableHelper createFromParcel(Parcel in)
        {
            return new ParcelableHelper(in);
        }

        public ParcelableHelper[] newArray(int size)
        {
            return new ParcelableHelper[size];
        }
    };
}
