/*
 * Holds a course's installment-payment state, as Gson parses it from snake_case JSON keys, and
 * carries it between Android components through a Parcel or Java serialization. Gson fills the
 * fields by reflection. The Parcel constructor and writeToParcel must handle the twelve fields in
 * exactly the same order, because a Parcel is read by position and has no keys. The getters and
 * setters only read and write the fields and apply no checks.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseEMIStatus implements Parcelable, Serializable {

    /**
     * A Boolean rather than a boolean, so it stays null when the JSON has no such key. After a
     * trip through a Parcel, a null comes back as false.
     */
    @SerializedName("trxn_typ_emi")
    private Boolean trxnTypEmi;
    @SerializedName("currency")
    private String currency;
    /**
     * emiPaid and emiNeededToPay are primitives, so a missing key leaves 0 and a caller cannot
     * tell it apart from a real zero.
     */
    @SerializedName("emi_paid")
    private int emiPaid;
    @SerializedName("emi_needed_to_pay")
    private int emiNeededToPay;
    @SerializedName("hide_course_content")
    private Boolean hideCourseContent;
    @SerializedName("no_of_visible_chapters")
    private int noOfVisibleChapters;
    @SerializedName("emi_due_date")
    private String emiDueDate;
    @SerializedName("last_emi_paid_date")
    private String lastEmiPaidDate;
    /**
     * totalAmount and emiAmount are floats, so amounts keep only float precision and a missing key
     * gives 0.0.
     */
    @SerializedName("total_amount")
    private float totalAmount;
    @SerializedName("emi_amount")
    private float emiAmount;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("pay_off_url")
    private String payOffUrl;

    /**
     * Reads the fields back in the order writeToParcel wrote them: two Boolean bytes, three ints,
     * two floats and five strings, interleaved as declared. A Boolean byte is true only when it is
     * nonzero. When a field is added, its read and its write must sit at the same position in both
     * methods, or every later field is read from the wrong bytes.
     */
    protected CourseEMIStatus(Parcel in) {
        trxnTypEmi = in.readByte() != 0;
        currency = in.readString();
        emiPaid = in.readInt();
        emiNeededToPay = in.readInt();
        hideCourseContent = in.readByte() != 0;
        noOfVisibleChapters = in.readInt();
        emiDueDate = in.readString();
        lastEmiPaidDate = in.readString();
        totalAmount = in.readFloat();
        emiAmount = in.readFloat();
        payUrl = in.readString();
        payOffUrl = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel, and
     * newArray lets it allocate a typed array.
     */
    public static final Creator<CourseEMIStatus> CREATOR = new Creator<CourseEMIStatus>() {
        @Override
        public CourseEMIStatus createFromParcel(Parcel in) {
            return new CourseEMIStatus(in);
        }

        @Override
        public CourseEMIStatus[] newArray(int size) {
            return new CourseEMIStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Boolean.TRUE.equals avoids unboxing a null. Both null and false write 0. For example, a
        // null hideCourseContent writes 0 and the constructor reads it back as false.
        parcel.writeByte((byte) (Boolean.TRUE.equals(trxnTypEmi) ? 1 : 0));
        parcel.writeString(currency);
        parcel.writeInt(emiPaid);
        parcel.writeInt(emiNeededToPay);
        parcel.writeByte((byte) (Boolean.TRUE.equals(hideCourseContent) ? 1 : 0));
        parcel.writeInt(noOfVisibleChapters);
        parcel.writeString(emiDueDate);
        parcel.writeString(lastEmiPaidDate);
        parcel.writeFloat(totalAmount);
        parcel.writeFloat(emiAmount);
        parcel.writeString(payUrl);
        parcel.writeString(payOffUrl);

    }

    /**
     * Leaves every field at its default (null Booleans and Strings, zero numbers) until Gson or
     * the setters fill them.
     */
    public CourseEMIStatus() {

    }

    public Boolean getTrxnTypEmi() {
        return trxnTypEmi;
    }

    public void setTrxnTypEmi(Boolean trxnTypEmi) {
        this.trxnTypEmi = trxnTypEmi;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getEmiPaid() {
        return emiPaid;
    }

    public void setEmiPaid(int emiPaid) {
        this.emiPaid = emiPaid;
    }

    public int getEmiNeededToPay() {
        return emiNeededToPay;
    }

    public void setEmiNeededToPay(int emiNeededToPay) {
        this.emiNeededToPay = emiNeededToPay;
    }

    public Boolean getHideCourseContent() {
        return hideCourseContent;
    }

    public void setHideCourseContent(Boolean hideCourseContent) {
        this.hideCourseContent = hideCourseContent;
    }

    public int getNoOfVisibleChapters() {
        return noOfVisibleChapters;
    }

    public void setNoOfVisibleChapters(int noOfVisibleChapters) {
        this.noOfVisibleChapters = noOfVisibleChapters;
    }

    public String getEmiDueDate() {
        return emiDueDate;
    }

    public void setEmiDueDate(String emiDueDate) {
        this.emiDueDate = emiDueDate;
    }

    public String getLastEmiPaidDate() {
        return lastEmiPaidDate;
    }

    public void setLastEmiPaidDate(String lastEmiPaidDate) {
        this.lastEmiPaidDate = lastEmiPaidDate;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getEmiAmount() {
        return emiAmount;
    }

    public void setEmiAmount(float emiAmount) {
        this.emiAmount = emiAmount;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayOffUrl() {
        return payOffUrl;
    }

    public void setPayOffUrl(String payOffUrl) {
        this.payOffUrl = payOffUrl;
    }


    /**
     * 0 means the flattened object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
