package com.applovin.mediation;

/** Stand-in for AppLovin MAX's impression-revenue listener (see MaxStandIn). */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
