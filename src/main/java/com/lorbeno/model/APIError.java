package com.lorbeno.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of an API reply, {"success": false, "code": 600, "message": "..."}. The HTTP status
 * is not part of the body; it is set from the reply (0 when no reply was received).
 */
public class APIError {

    @SerializedName("success")
    private boolean success;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    private transient int httpCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return "APIError{httpCode=" + httpCode + ", code=" + code + ", message=" + message + "}";
    }
}
