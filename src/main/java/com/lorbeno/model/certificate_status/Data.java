/*
 * Gson model of a certificate delivery status that maps short JSON keys to descriptive field names
 * and exposes them through getters and setters; it also implements Serializable so it can go
 * through Java serialization as one object.
 */
package com.lorbeno.model.certificate_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming
 * fields changes it and stops streams written earlier from being read back.
 */
public class Data implements Serializable
{
    @Expose
    @SerializedName("c_name")
    private String courierName;

    @Expose
    @SerializedName("del_date")
    private String deliveryDate;

    /**
     * The Boolean and Integer wrappers stay null when their keys are missing, unlike onlyCerti
     * below.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("internal_status")
    private Integer internalStatus;

    @Expose
    @SerializedName("tracking_id")
    private String trackingId;

    @Expose
    @SerializedName("assign_date")
    private String assignDate;

    @Expose
    @SerializedName("dispatch_date")
    private String dispatchDate;

    /**
     * The field name differs from its delvy_num key; the annotation, not the field name, decides
     * which JSON key fills it.
     */
    @Expose
    @SerializedName("delvy_num")
    private String number;

    /**
     * A primitive with a false initializer: Gson builds the object through the implicit no-arg
     * constructor, so a missing or null only_certi key leaves it false rather than null.
     */
    @Expose
    @SerializedName("only_certi")
    private boolean onlyCerti = false;

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getInternalStatus() {
        return internalStatus;
    }

    public void setInternalStatus(Integer internalStatus) {
        this.internalStatus = internalStatus;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean getOnlyCerti() {
        return onlyCerti;
    }

    public void setOnlyCerti(boolean onlyCerti) {
        this.onlyCerti = onlyCerti;
    }
}
