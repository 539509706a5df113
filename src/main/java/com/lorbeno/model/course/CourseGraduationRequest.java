/*
 * Builds the request body that Gson turns into JSON with short keys. It bundles the course,
 * profile and account ids, an email, a postal address, feedback, a rating, two link strings, a
 * photo string, a list of selected options, a dispatch flag and a certificate name. The class has
 * no getters or setters: the constructor fixes every value, and Gson reads the package-private
 * fields by reflection when it serializes them.
 */
package com.lorbeno.model.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseGraduationRequest {

    @SerializedName("crs_id")
    String courseId;

    @SerializedName("p_id")
    String profileId;

    @SerializedName("a_id")
    String accountId;

    @SerializedName("email")
    String email;

    @SerializedName("adrs1")
    String address1;
    @SerializedName("adrs2")
    String address2;
    @SerializedName("adrs_cty")
    String addressCity;
    @SerializedName("adrs_cnty")
    String addressCountry;
    @SerializedName("adrs_ste")
    String addressState;
    @SerializedName("adrs_p_code")
    String addressPinCode;


    @SerializedName("fdbk")
    String feedback;

    @SerializedName("rtng")
    String rating;

    @SerializedName("idntf")
    String identityLink;

    @SerializedName("lkdn")
    String linkedinResponse;

    @SerializedName("img")
    String profilePhoto;

    /**
     * Serialized as a JSON array of strings under npsv, the same key
     * CourseGraduationStatus.DetailsEntity reads back into alreadyNpsSelected.
     */
    @SerializedName("npsv")
    List<String> whatWentWrongSelected;

    @SerializedName("r_dsp")
    Boolean request_dispatch;

    /**
     * Uses usr_crt_nme, the same key DetailsEntity maps to studentName.
     */
    @SerializedName("usr_crt_nme")
    String certiName;

    /**
     * All eighteen parameters are positional and almost all are Strings. Swapping two of them,
     * such as addressCountry and addressState (country comes first here), still compiles but sends
     * each value under the other's key. request_dispatch is a Boolean and may be passed as null.
     */
    public CourseGraduationRequest(String courseId, String profileId, String accountId, String email, String address1, String address2, String addressCity, String addressCountry, String addressState, String addressPinCode, String feedback, String rating, String identityLink, String linkedinResponse, String profilePhoto, List<String> whatWentWrongSelected, Boolean request_dispatch, String certiName) {
        this.courseId = courseId;
        this.profileId = profileId;
        this.accountId = accountId;
        this.email = email;
        this.address1 = address1;
        this.address2 = address2;
        this.addressCity = addressCity;
        this.addressCountry = addressCountry;
        this.addressState = addressState;
        this.addressPinCode = addressPinCode;
        this.feedback = feedback;
        this.rating = rating;
        this.identityLink = identityLink;
        this.linkedinResponse = linkedinResponse;
        this.profilePhoto = profilePhoto;
        this.whatWentWrongSelected = whatWentWrongSelected;
        this.request_dispatch = request_dispatch;
        this.certiName = certiName;
    }
}
