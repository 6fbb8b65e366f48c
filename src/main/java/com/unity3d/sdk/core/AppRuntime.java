/*
 * Keeps process-wide state in static fields: the Application, the current activity, a main-thread
 * Handler, the launch start time, first-launch and new-day flags, and an optional Facebook
 * AppEventsLogger. init must run first, because checkNewDay and isFirstLaunch read and write
 * stored values through AppHelper using getContext(), which is null until init or setContext runs.
 */
package com.unity3d.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppHelper;

import com.facebook.appevents.AppEventsLogger;

import strings.StringDecoder;

public class AppRuntime {

    public static boolean sdkEnabled;
    /** True while an activity of the app is in the foreground. */
    public static boolean inForeground;

    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;
    private static Application CONTEXT;
    /**
     * Created when the class loads and bound to the main looper, so any posted work runs on the UI
     * thread.
     */
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    private static boolean newDayLaunch = false;
    /**
     * null means not yet checked; after the first check it caches that process's answer.
     */
    private static Boolean firstLaunch = null;
    /**
     * Set once at class load and set again by init, so elapsed time counts from init.
     */
    private static long startTime = System.currentTimeMillis();
    private static AppEventsLogger appEventsLogger = null;

    public static void setCurrentActivity(Activity currentActivity) {
        AppRuntime.currentActivity = currentActivity;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static boolean isFirstLaunch() {
        // The first call reads the stored flag, defaulting to true when absent, and immediately
        // stores false. On a fresh install every call in that process returns true, and later
        // processes get false.
        if (firstLaunch == null) {
            firstLaunch = AppHelper.getBoolean(getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (firstLaunch) {
                AppHelper.putBoolean(getContext(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunch;
    }

    public static long getElapsedSinceStart() {
        return System.currentTimeMillis() - getStartTime();
    }

    private static boolean checkNewDay() {
        long lastAppLaunchTime = AppHelper.getLong(getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
        long nowTime = System.currentTimeMillis();
        // Days are whole days since the epoch: for example, 1,000,000,000,000 ms / 86,400,000
        // gives day 11,574. A missing stored time defaults to 0, so a first launch counts as a new
        // day. The stored time is rewritten only when the day changes.
        int days = (int) (nowTime / (24 * 60 * 60 * 1000));
        int lastDays = (int) (lastAppLaunchTime / (24 * 60 * 60 * 1000));
        if (days != lastDays) {
            AppHelper.putLong(getContext(), StringDecoder.decode(new byte[]{}, ""), nowTime);
            return true;
        }
        return false;
    }

    private static void setAppEventsLogger(AppEventsLogger logger) {
        AppRuntime.appEventsLogger = logger;
    }

    public static void init(Application ctx) {
        CONTEXT = ctx;
        // Context is assigned first because both checks below read it. isFirstLaunch is called
        // only for its side effect of caching and persisting the flag.
        newDayLaunch = checkNewDay();
        isFirstLaunch();
        startTime = System.currentTimeMillis();
        initAppEventsLogger(ctx);
    }

    public static void setContext(Application context) {
        // Replaces the context without running the launch checks or creating the logger.
        CONTEXT = context;
    }

    public static AppEventsLogger getAppEventsLogger() {
        return appEventsLogger;
    }

    private static void initAppEventsLogger(Context context) {
        String metaValue = AppHelper.getMetaData(context, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + metaValue);
        // A logger is created only for a non-empty meta-data value that differs from the decoded
        // comparison string. Otherwise getAppEventsLogger keeps returning null, so callers must
        // allow for that.
        if (!TextUtils.isEmpty(metaValue) && !TextUtils.equals(metaValue, StringDecoder.decode(new byte[]{}, ""))) {
            setAppEventsLogger(AppEventsLogger.newLogger(context));
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Application getContext() {
        return CONTEXT;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static boolean isNewDayLaunch() {
        return newDayLaunch;
    }
}
