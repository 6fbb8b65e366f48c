package com.unity3d.sdk.core.ads.mediation.misc.tools;

import android.content.Context;

import com.unity3d.sdk.core.AppRuntime;

/**
 * Stand-in for the in-house mediation SDK's globals: the app context and whether this launch is
 * the first of a new day, both as the app's runtime knows them.
 */
public class MiscSdkGlobal {
    public static boolean getIsNewDay() {
        return AppRuntime.isNewDayLaunch();
    }

    public static Context getContext() {
        return AppRuntime.getContext();
    }
}
