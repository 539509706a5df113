package com.lorbeno.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.plugin.PaidPluginData;

/**
 * JSON body for replacing the paid packages of a plugin.
 */
public class UpdatePackageRequest {

    @Expose
    @SerializedName("tokn")
    private String token;

    @Expose
    @SerializedName("g_id")
    private String groupId;

    @Expose
    @SerializedName("p_id")
    private String profileId;

    @Expose
    @SerializedName("pl_id")
    private String pluginId;

    @Expose
    @SerializedName("pkgs")
    private PaidPluginData[] packages;

    public UpdatePackageRequest(String token, String groupId, String profileId, String pluginId,
                                PaidPluginData[] packages) {
        this.token = token;
        this.groupId = groupId;
        this.profileId = profileId;
        this.pluginId = pluginId;
        this.packages = packages;
    }

    public String getToken() {
        return token;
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

    public PaidPluginData[] getPackages() {
        return packages;
    }
}
