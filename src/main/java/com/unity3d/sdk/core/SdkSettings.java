package com.unity3d.sdk.core;

/** Settings of the ad-revenue milestones: on, with no prefix before the event names. */
public class SdkSettings {
    public static boolean isEnabled() {
        return true;
    }

    /**
     * A constant, like isEnabled.
     */
    public static String getEventPrefix() {
        return "";
    }
}
