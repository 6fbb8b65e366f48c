package com.ironsource.mediationsdk.utils;

/** Stand-in for the ironSource SDK, only for the version the ad setup reports: no ironSource adapter is here. */
public class IronSourceUtils {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
