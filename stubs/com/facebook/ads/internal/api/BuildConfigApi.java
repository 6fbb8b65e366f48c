package com.facebook.ads.internal.api;

import android.content.Context;

/** Stand-in for the Audience Network SDK, only for the version the ad setup reports: no Audience Network adapter is here. */
public class BuildConfigApi {
    /**
     * Fixed text here; Audience Network gives its SDK version.
     */
    public static String getVersionName(Context context) {
        return "stand-in";
    }
}
