package com.unity3d.sdk.core;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

/** AppRuntime under the names the ads, socket and billing parts use. */
public class c_2 extends AppRuntime {
    /** True while an activity of the app is in the foreground. */
    public static boolean mmb;

    public static void B(Activity activity) {
        setCurrentActivity(activity);
    }

    public static Activity fh() {
        return getCurrentActivity();
    }

    public static AppEventsLogger eh() {
        return getAppEventsLogger();
    }

    public static boolean gh() {
        return isNewDayLaunch();
    }
}
