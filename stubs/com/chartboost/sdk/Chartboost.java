package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK, only for the version the ad setup reports: no Chartboost adapter is here. */
public class Chartboost {
    /**
     * Fixed text here; Chartboost gives its SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
