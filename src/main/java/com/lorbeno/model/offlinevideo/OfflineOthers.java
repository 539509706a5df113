/*
 * Wraps a list of OthersObject entries for passing as a Parcelable or for Java serialization. Each
 * element is parcelled by its own writeToParcel and rebuilt through OthersObject.CREATOR.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineOthers implements Serializable  , Parcelable{

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<OthersObject> getOthersObjects() {
        return othersObjects;
    }
    /**
     * Null after the no-argument constructor; a null list parcels and reads back as null.
     */
    private ArrayList<OthersObject> othersObjects;

    public OfflineOthers() {
    }

    public OfflineOthers(ArrayList<OthersObject> othersObjects) {
        this.othersObjects = othersObjects;
    }

    protected OfflineOthers(Parcel in) {
        othersObjects = in.createTypedArrayList(OthersObject.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(othersObjects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineOthers> CREATOR = new Creator<OfflineOthers>() {
        @Override
        public OfflineOthers createFromParcel(Parcel in) {
            return new OfflineOthers(in);
        }

        @Override
        public OfflineOthers[] newArray(int size) {
            return new OfflineOthers[size];
        }
    };
}
