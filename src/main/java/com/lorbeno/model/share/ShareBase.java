package com.lorbeno.model.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the group share-link call.
 */
public class ShareBase {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("data")
    private ShareModel data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ShareModel getData() {
        return data;
    }

    public void setData(ShareModel data) {
        this.data = data;
    }
}
