/*
 * Holds one course notification that Gson decodes from JSON keys such as head_text and pay_url,
 * and lets it be passed in a Parcel or through Java serialization. The Parcel layout starts with
 * isAvailable, then type, colorState, the head and sub text, clearUrl and the remaining strings.
 * That order differs from the field declarations, and the reading constructor and writeToParcel
 * must keep it identical.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseNotifications implements  Parcelable, Serializable {


  @SerializedName("type")
  @Expose
  private String type;
  /**
   * Boxed Integer, so a missing color_state stays null; for that reason the Parcel code writes a
   * presence flag before it.
   */
  @SerializedName("color_state")
  @Expose
  private Integer colorState;
  @SerializedName("head_text")
  @Expose
  private String headText;
  @SerializedName("sub_text")
  @Expose
  private String subText;
  @SerializedName("pay_url")
  @Expose
  private String payUrl;
  @SerializedName("status")
  @Expose
  private String status;
  @SerializedName("status_text")
  @Expose
  private String statusText;
  @SerializedName("request_url")
  @Expose
  private String requestUrl;
  /**
   * Boxed Boolean: null, true and false are all kept, both from JSON and through the Parcel.
   */
  @SerializedName("isAvailable")
  @Expose
  private Boolean isAvailable;
  @SerializedName("clear_url")
  @Expose
  private String clearUrl;


  public CourseNotifications(){}

  public static final Creator<CourseNotifications> CREATOR = new Creator<CourseNotifications>() {
    @Override
    public CourseNotifications createFromParcel(Parcel in) {
      return new CourseNotifications(in);
    }

    @Override
    public CourseNotifications[] newArray(int size) {
      return new CourseNotifications[size];
    }
  };

  protected CourseNotifications(Parcel in) {
    byte tmpIsAvailable = in.readByte();
    // A byte of 0 restores null and 1 restores true; the 2 that writeToParcel uses for false falls
    // through to false.
    isAvailable = tmpIsAvailable == 0 ? null : tmpIsAvailable == 1;
    type = in.readString();
    // Presence flag: an int follows only when this byte is not 0, so the flag must be checked
    // before readInt is called.
    if (in.readByte() == 0) {
      colorState = null;
    } else {
      colorState = in.readInt();
    }
    headText = in.readString();
    subText = in.readString();
    clearUrl = in.readString();
    payUrl = in.readString();
    status = in.readString();
    statusText = in.readString();
    requestUrl = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (isAvailable == null ? 0 : isAvailable ? 1 : 2));
    dest.writeString(type);
    // Worked case: a colorState of 3 writes byte 1 and then int 3, while null writes only byte 0
    // and no int, so the reader stays aligned either way.
    if (colorState == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(colorState);
    }
    dest.writeString(headText);
    dest.writeString(subText);
    dest.writeString(clearUrl);
    dest.writeString(payUrl);
    dest.writeString(status);
    dest.writeString(statusText);
    dest.writeString(requestUrl);
  }

  /**
   * Accessor pair for isAvailable; the names drop the is prefix, and the getter can return null.
   */
  public Boolean getAvailable() {
    return isAvailable;
  }

  public void setAvailable(Boolean available) {
    isAvailable = available;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Integer getColorState() {
    return colorState;
  }

  public void setColorState(Integer colorState) {
    this.colorState = colorState;
  }

  public String getHeadText() {
    return headText;
  }

  public void setHeadText(String headText) {
    this.headText = headText;
  }

  public String getSubText() {
    return subText;
  }

  public void setSubText(String subText) {
    this.subText = subText;
  }

  public String getClearUrl() {
    return clearUrl;
  }

  public void setClearUrl(String clearUrl) {
    this.clearUrl = clearUrl;
  }

  public String getPayUrl() {
    return payUrl;
  }

  public void setPayUrl(String payUrl) {
    this.payUrl = payUrl;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public String getRequestUrl() {
    return requestUrl;
  }

  public void setRequestUrl(String requestUrl) {
    this.requestUrl = requestUrl;
  }
}
