package com.inmobi.sdk;

/** Stand-in for the InMobi SDK, only for the version the ad setup reports: no InMobi adapter is here. */
public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
