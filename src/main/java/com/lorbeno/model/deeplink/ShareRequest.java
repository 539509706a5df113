/*
 * Request body for sharing an item to a group, serialized by Gson under short keys such as g_id,
 * p_id, typ and did. Every field is set once in the constructor and only read afterwards, since
 * the class has no setters.
 */
package com.lorbeno.model.deeplink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ShareRequest {
    @Expose
    @SerializedName("g_id")
    private String groupId;
    @Expose
    @SerializedName("p_id")
    private String profileId;
    @Expose
    @SerializedName("plid")
    private String pluginId;
    @Expose
    @SerializedName("typ")
    private int type;
    @Expose
    @SerializedName("did")
    private String dataId;
    @Expose
    @SerializedName("dnam")
    private String dataName;
    /**
     * Serialized as a nested object built from ShareData's own exposed fields, so its dataType
     * appears inside dt under the key dtype.
     */
    @Expose
    @SerializedName("dt")
    private ShareData shareData;

    public ShareRequest(String groupId, String profileId, String pluginId, int type, String dataId, String dataName,
                        ShareData shareData) {
        this.groupId = groupId;
        this.profileId = profileId;
        this.pluginId = pluginId;
        this.type = type;
        this.dataId = dataId;
        this.dataName = dataName;
        this.shareData = shareData;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public int getType() {
        return type;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
