package com.lorbeno.model.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.BaseResponse;

/**
 * Reply to the share-link group lookups: {success, data:{Group, paid, dt, type, data_name,
 * data_id, plugin_id}}. It adds no fields, so its parcel layout is exactly what BaseResponse writes
 * and reads.
 */
public class GroupBase extends BaseResponse<GroupBaseData> {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GroupBase(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GroupBase> CREATOR = new Parcelable.Creator<GroupBase>() {
        @Override
        public GroupBase createFromParcel(Parcel source) {
            return new GroupBase(source);
        }

        @Override
        public GroupBase[] newArray(int size) {
            return new GroupBase[size];
        }
    };
}
