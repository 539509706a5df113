/*
 * Gson model saying which pop-up to show for which group and how often. Its fields map to the
 * short JSON keys p, g and f.
 */
package com.lorbeno.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopUp {
    /**
     * Frequency values: 1 shows once, 2 repeats; if the f key is missing, the field is left at its
     * int default of 0.
     */
    public static final int FREQ_ONCE=1;
    public static final int FREQ_REPEAT=2;
    @Expose
    @SerializedName("p")
    private String popUpId;

    @Expose
    @SerializedName("g")
    private String groupId;

    @Expose
    @SerializedName("f")
    private int frequency;

    public String getPopUpId() {
        return popUpId;
    }

    public void setPopUpId(String popUpId) {
        this.popUpId = popUpId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
