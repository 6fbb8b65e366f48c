package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad formats (see MaxStandIn). */
public class MaxAdFormat {
    /**
     * Four formats only; MAX also has MREC, LEADER, NATIVE.
     */
    public static final MaxAdFormat BANNER = new MaxAdFormat("Banner");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("Interstitial");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("Rewarded");
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("App open");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
