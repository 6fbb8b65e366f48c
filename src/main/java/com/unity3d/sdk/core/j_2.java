package com.unity3d.sdk.core;

import android.content.Context;

/** The build's feature switches: all on, so the parts they gate run. */
public class j_2 {
    public static boolean FN() {
        return true;
    }

    public static boolean GN() {
        return true;
    }

    public static boolean HN() {
        return true;
    }

    public static boolean IN() {
        return true;
    }

    public static boolean KN() {
        return true;
    }

    public static boolean MN() {
        return true;
    }

    /** The build's tag added to server URLs; this build has none. */
    public static String ON() {
        return "";
    }

    public static boolean rb(Context context) {
        return true;
    }
}
