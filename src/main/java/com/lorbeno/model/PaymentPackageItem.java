package com.lorbeno.model;

/**
 * A purchasable package as the package picker shows it: the duration's count as title, its word
 * (base d, w, m or y) and the price as subtitle, the price as rate; a lifetime ("unlimited")
 * package shows its title only, "Lifetime" and the price.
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
        return getIsUnlimited() ? "Lifetime\nRs " + rate : title;
    }

    /** "Month" for a count of 1, "Months" for others (the same for d, w, y), then the price. */
    public String getSubTitle() {
        String word = "d".equals(subTitle) ? "Day" : "w".equals(subTitle) ? "Week" : "y".equals(subTitle) ? "Year"
                : "m".equals(subTitle) ? "Month" : "";
        return (word.isEmpty() || "1".equals(title) ? word : word + "s") + "\nRs " + rate;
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
