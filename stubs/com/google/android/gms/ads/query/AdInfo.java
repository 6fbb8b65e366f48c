package com.google.android.gms.ads.query;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) ad info: the query info and the ad string.
 */
public class AdInfo {

    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
