package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, only for the version the ad setup reports: no AdColony adapter is here. */
public class AdColony {
    /**
     * Fixed text, unlike AdColony, which returns its SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
