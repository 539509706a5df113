/*
 * Holds an account's identifier, country code, mobile number and verification flag, stored and
 * returned unchanged through the constructor and setters with no checks.
 */
package com.lorbeno.model;

public class Account {

    private String mId;
    private String mCountryCode;
    private String mMobile;
    /**
     * Boxed, so it may be null besides true or false; unboxing a null value throws.
     */
    private Boolean mVerify;

    public Account(String id, String code, String mobile, Boolean verify)
    {
        mId = id;
        mCountryCode = code;
        mMobile = mobile;
        mVerify = verify;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public Boolean getVerify() {
        return mVerify;
    }

    public void setVerify(Boolean verify) {
        mVerify = verify;
    }
}
