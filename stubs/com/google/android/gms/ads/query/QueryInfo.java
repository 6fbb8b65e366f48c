package com.google.android.gms.ads.query;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) signal query info.
 */
public class QueryInfo {
}
