package com.applovin.mediation;

/** Stand-in for AppLovin MAX's filled ad (see MaxStandIn). */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;
    private final double revenue;
    String placement;

    MaxAd(String adUnitId, MaxAdFormat format, String networkName, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * Gives the ad unit id; MAX gives the network's own placement id.
     */
    public String getNetworkPlacement() {
        return adUnitId;
    }
}
