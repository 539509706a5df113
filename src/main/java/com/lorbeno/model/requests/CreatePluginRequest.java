package com.lorbeno.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.plugin.PaidPluginData;

/**
 * JSON body for creating a group plugin. The names follow the plugin's own fields (name, desc,
 * type, isp, thumb_url, home_url); packages are sent only for a paid plugin.
 */
public class CreatePluginRequest {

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
    @SerializedName("name")
    private String title;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("isp")
    private boolean paid;

    @Expose
    @SerializedName("pkgs")
    private PaidPluginData[] packages;

    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;

    @Expose
    @SerializedName("home_url")
    private String pluginUrl;

    public CreatePluginRequest(String token, String groupId, String profileId, String title, String description,
                               int type, boolean paid, PaidPluginData[] packages, String thumbUrl, String pluginUrl) {
        this.token = token;
        this.groupId = groupId;
        this.profileId = profileId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.paid = paid;
        this.packages = packages;
        this.thumbUrl = thumbUrl;
        this.pluginUrl = pluginUrl;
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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public boolean isPaid() {
        return paid;
    }

    public PaidPluginData[] getPackages() {
        return packages;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getPluginUrl() {
        return pluginUrl;
    }
}
