/*
 * Holds two lists parsed from the JSON keys "cuetime" and "ques", and can be sent in a Parcel or
 * through Java serialization. writeToParcel writes cuetime and then ques as typed lists, and the
 * Parcel constructor reads them back in that order through each element type's CREATOR.
 */
package com.lorbeno.model.ivqs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ivqs implements Parcelable, Serializable {

    @SerializedName("cuetime")
    @Expose
    private List<Cuetime> cuetime = null;
    @SerializedName("ques")
    @Expose
    private List<Que> ques = null;

    /**
     * A list written as null comes back as null, not as an empty list, because writeTypedList
     * marks null with a negative count.
     */
    protected Ivqs(Parcel in) {
        cuetime = in.createTypedArrayList(Cuetime.CREATOR);
        ques = in.createTypedArrayList(Que.CREATOR);
    }

    public List<Cuetime> getCuetime() {
        return cuetime;
    }

    public void setCuetime(List<Cuetime> cuetime) {
        this.cuetime = cuetime;
    }

    public List<Que> getQues() {
        return ques;
    }

    public void setQues(List<Que> ques) {
        this.ques = ques;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.cuetime);
        parcel.writeTypedList(this.ques);
    }

    public static final Creator<Ivqs> CREATOR = new Creator<Ivqs>() {
        @Override
        public Ivqs createFromParcel(Parcel in) {
            return new Ivqs(in);
        }

        @Override
        public Ivqs[] newArray(int size) {
            return new Ivqs[size];
        }
    };

    public Ivqs() {
    }
}
