/*
 * Carries one event to be logged remotely: its name, timestamp, account id, an optional numeric id
 * and attempt count, and a payload. The payload is kept as JSON text so the object stays
 * Serializable, and it is parsed back into a JSONObject each time it is read.
 */
package com.lorbeno.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLogEventData implements Serializable {
    private Integer mId;
    private String mEventName;
    private long mTimestamp;
    private String mAccountId;
    private Integer mAttemptCount;

    /**
     * Stored as text because org.json's JSONObject is not Serializable.
     */
    private String mEventData;

    /**
     * mId and mAttemptCount stay null with this constructor until their setters are called.
     */
    public RemoteLogEventData(String eventName, long timestamp, String accountId, JSONObject eventData) {
        this.mEventName = eventName;
        this.mTimestamp = timestamp;
        this.mAccountId = accountId;
        this.mEventData = eventData.toString();
    }

    public RemoteLogEventData(Integer id, String eventName, long timestamp, String accountId, JSONObject eventData) {
        this.mId = id;
        this.mEventName = eventName;
        this.mTimestamp = timestamp;
        this.mAccountId = accountId;
        this.mEventData = eventData.toString();
    }

    public Integer getAttemptCount() {
        return mAttemptCount;
    }

    public void setAttemptCount(Integer attemptCount) {
        this.mAttemptCount = attemptCount;
    }

    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        this.mEventName = eventName;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccontId(String accountId) {
        this.mAccountId = accountId;
    }

    /**
     * Invalid stored text does not throw: the method returns an object with a single d key holding
     * a fixed error message, and null only if that fallback also fails to parse.
     */
    public JSONObject getEventDataAsJSONObject() {
        try {
            return new JSONObject(mEventData);
        } catch (JSONException e){
            try {
                e.printStackTrace();
                return new JSONObject("{d:'Bad JSON form input'}");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public void setEventDataAsJSONObject(JSONObject eventData) {
        this.mEventData = eventData.toString();
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }
}
