/*
 * Plain holder for one plugin's name, description, free flag and list of PluginPackagesItem
 * entries. The fields are public and also have accessors, so both routes read and write the same
 * values.
 */
package com.lorbeno.model;

import java.util.ArrayList;

public class RetItem {
    public ArrayList<PluginPackagesItem> getPackages() {
        return packages;
    }

    public void setPackages(ArrayList<PluginPackagesItem> packages) {
        this.packages = packages;
    }

    public ArrayList<PluginPackagesItem> packages;
    public String PluginName;
    public String PluginDescription;

    public String getPluginName() {
        return PluginName;
    }

    public void setPluginName(String pluginName) {
        PluginName = pluginName;
    }

    public String getPluginDescription() {
        return PluginDescription;
    }

    public void setPluginDescription(String pluginDescription) {
        PluginDescription = pluginDescription;
    }

    public Boolean getPluginFree() {
        return isPluginFree;
    }

    public void setPluginFree(Boolean pluginFree) {
        isPluginFree = pluginFree;
    }

    /**
     * Boxed, so it stays null until set, and getPluginFree returns it as is.
     */
    public Boolean isPluginFree;

}
