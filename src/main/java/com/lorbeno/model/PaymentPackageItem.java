package com.lorbeno.model;

/**
 * A purchasable package as the package picker shows it: the duration's count as title, its word
 * (base Days, Weeks, Months or Years, or their first letter) and the price as subtitle, the price as rate; a lifetime ("unlimited")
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

    /** "Month" for a count of 1, "Months" for others (the same for days, weeks, years), then the price. */
    public String getSubTitle() {
        String base = subTitle == null || subTitle.isEmpty() ? "" : subTitle.substring(0, 1).toLowerCase();
        String word = "d".equals(base) ? "Day" : "w".equals(base) ? "Week" : "y".equals(base) ? "Year"
                : "m".equals(base) ? "Month" : "";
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
