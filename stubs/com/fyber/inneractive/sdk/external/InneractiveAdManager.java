package com.fyber.inneractive.sdk.external;

/** Stand-in for the Fyber SDK, only for the version the ad setup reports: no Fyber adapter is here. */
public class InneractiveAdManager {
    /**
     * Fixed text here; Fyber gives its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
