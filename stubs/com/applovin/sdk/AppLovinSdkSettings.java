package com.applovin.sdk;

/** Stand-in for the AppLovin MAX SDK's settings (see AppLovinSdk). */
public class AppLovinSdkSettings {
    private boolean verboseLogging;

    /**
     * Only stored here; no logging follows from it.
     */
    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }
}
