/*
 * Associates an id string with a map of Others values keyed by string, with setters for both.
 * Parcels them as the string followed by the map written through Java serialization.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.others.Others;

import java.io.Serializable;
import java.util.HashMap;

public class OthersObject implements Serializable , Parcelable {

    private String crsId;
    private HashMap<String, Others> others;


    public OthersObject() {
    }

    public OthersObject(String crsId, HashMap<String, Others> others) {
        this.crsId = crsId;
        this.others = others;
    }

    public String getCrsId() {
        return crsId;
    }

    public void setCrsId(String crsId) {
        this.crsId = crsId;
    }

    public void setOthers(HashMap<String, Others> others) {
        this.others = others;
    }

    public HashMap<String, Others> getOthers() {
        return others;
    }

    protected OthersObject(Parcel in) {
        crsId = in.readString();
        // ReadSerializable returns Object, so this cast is unchecked and relies on writeToParcel
        // having stored a HashMap in this position. A null map reads back as null.
        others = (HashMap<String, Others>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crsId);
        // Java serialization of the map needs every key and Others value to be Serializable, or
        // writeSerializable fails at runtime.
        dest.writeSerializable(others);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OthersObject> CREATOR = new Creator<OthersObject>() {
        @Override
        public OthersObject createFromParcel(Parcel in) {
            return new OthersObject(in);
        }

        @Override
        public OthersObject[] newArray(int size) {
            return new OthersObject[size];
        }
    };

}
