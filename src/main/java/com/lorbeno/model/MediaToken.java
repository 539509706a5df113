/*
 * Gson model for a response shaped {"success": bool, "data": {"mask_url": ..., "signed_url":
 * ...}}. Each SerializedName annotation ties its field to a JSON key, so renaming a Java field
 * leaves parsing unchanged, while editing an annotation changes which key is read.
 */
package com.lorbeno.model;

import com.google.gson.annotations.SerializedName;

public class MediaToken {

    @SerializedName("data")
    private MediaDataEntity data;

    @SerializedName("success")
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(MediaDataEntity data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public MediaDataEntity getData() {
        return data;
    }

    /**
     * Being static, it needs no outer MediaToken instance to be created. When the JSON lacks
     * "data", getData returns null, and a missing "success" leaves getSuccess false.
     */
    public static class MediaDataEntity {

        @SerializedName("mask_url")
        private String maskUrl;

        @SerializedName("signed_url")
        private String signedUrl;

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }

        public void setMaskUrl(String maskUrl) {
            this.maskUrl = maskUrl;
        }

        public String getSignedUrl() {
            return signedUrl;
        }

        public String getMaskUrl() {
            return maskUrl;
        }
    }
}
