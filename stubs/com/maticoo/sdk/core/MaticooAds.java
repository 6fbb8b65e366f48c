package com.maticoo.sdk.core;

import android.app.Activity;

/** Stand-in for the Maticoo ad SDK, for the pause and resume the app hands it: no Maticoo ad runs here. */
public class MaticooAds {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
