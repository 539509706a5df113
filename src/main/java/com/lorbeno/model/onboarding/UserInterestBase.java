/*
 * Models a response with a success flag and a data block that holds two lists: interest records
 * under "interests" and plain strings under "user_interests". Gson fills both through the
 * @SerializedName keys. Unlike the account models, it does not implement Parcelable.
 */
package com.lorbeno.model.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInterestBase {
    @SerializedName("data")
    private UserInterestsData data;
    @SerializedName("success")
    private boolean success;

    public void setData(UserInterestsData data) {
        this.data = data;
    }

    public UserInterestsData getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return
                "UserInterestBase{" +
                        "data = '" + data + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }

    /**
     * Being a static nested class lets Gson create it without an outer UserInterestBase instance.
     * Either list stays null when its key is missing.
     */
    public static class UserInterestsData{
        @SerializedName("interests")
        private List<UserInterests> interests;
        @SerializedName("user_interests")
        private List<String> userInterests;

        public List<UserInterests> getInterests() {
            return interests;
        }

        /**
         * Returns the list itself, so changes a caller makes show up in this object.
         */
        public List<String> getUserInterests() {
            return userInterests;
        }

        @Override
        public String toString() {
            return "UserInterestsData{" +
                    "interests=" + interests +
                    ", userInterests=" + userInterests +
                    '}';
        }
    }


}
