package com.lorbeno.model;

/**
 * A purchasable package as the package picker shows it: the duration as title and subtitle, the
 * price as rate; a lifetime ("unlimited") package shows the title only.
 */
public class PaymentPackageItem {

    private String id;
    private String title;
    private String subTitle;
    private String rate;
    private Boolean isUnlimited;

    public PaymentPackageItem(String id, String title, String subTitle, String rate, Boolean isUnlimited) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.rate = rate;
        this.isUnlimited = isUnlimited;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getRate() {
        return rate;
    }

    /**
     * Never null: a missing flag counts as a limited package.
     */
    public Boolean getIsUnlimited() {
        return isUnlimited != null && isUnlimited;
    }
}
