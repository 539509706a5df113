/*
 * Gson target for a media-token response: a success flag and a nested FeedMediaToken with a file
 * name and a signed URL, read from the keys filename and signed_url. The setters also allow
 * building one by hand.
 */
package com.lorbeno.model.feed;

import com.google.gson.annotations.SerializedName;

public class FeedMediaTokenBase {
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private FeedMediaToken data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(FeedMediaToken data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public FeedMediaToken getData() {
        return data;
    }

    /**
     * Filled from the response's data object.
     */
    public static class FeedMediaToken {
        @SerializedName("filename")
        private String fileName;

        @SerializedName("signed_url")
        private String signedUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }

        public String getSignedUrl() {
            return signedUrl;
        }
    }
}
