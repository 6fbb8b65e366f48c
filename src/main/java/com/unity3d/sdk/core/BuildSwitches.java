package com.unity3d.sdk.core;

import android.content.Context;

/** The build's feature switches: all on, so the parts they gate run. */
public class BuildSwitches {
    /**
     * Each switch returns a constant that no run-time state changes.
     */
    public static boolean isNetOptEnabled() {
        return true;
    }

    public static boolean isStoredConfigEnabled() {
        return true;
    }

    public static boolean HN() {
        return true;
    }

    public static boolean isGoldSourceEnabled() {
        return true;
    }

    public static boolean isMediationMiscEnabled() {
        return true;
    }

    public static boolean isRevenueTrackingEnabled() {
        return true;
    }

    /** The build's tag added to server URLs; this build has none. */
    public static String getUrlTag() {
        return "";
    }

    /**
     * The context is ignored, and the answer is always true.
     */
    public static boolean rb(Context context) {
        return true;
    }
}
