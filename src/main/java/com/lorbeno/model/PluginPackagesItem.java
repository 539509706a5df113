package com.lorbeno.model;

/**
 * One price option of a plugin as listed in {@link RetItem}: a name, the price and the duration
 * (units of a base such as months).
 */
public class PluginPackagesItem {

    private String packageName;
    private String price;
    private String durationUnit;
    private String durationBase;

    public PluginPackagesItem(String packageName, String price, String durationUnit, String durationBase) {
        this.packageName = packageName;
        this.price = price;
        this.durationUnit = durationUnit;
        this.durationBase = durationBase;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getDurationBase() {
        return durationBase;
    }
}
