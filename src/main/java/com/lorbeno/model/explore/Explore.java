/*
 * Top-level wrapper that Gson fills from an explore response: the data object becomes an
 * ExploreData, which in turn holds the sections, and success carries the response flag. toString
 * prints both.
 */
package com.lorbeno.model.explore;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Explore {

    @SerializedName("data")
    private ExploreData exploreData;

    @SerializedName("success")
    private boolean success;

    public void setData(ExploreData data) {
        this.exploreData = data;
    }

    public ExploreData getData() {
        return exploreData;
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
                "Explore{" +
                        "exploreData = '" + exploreData + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }
}
