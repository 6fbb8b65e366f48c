package com.java.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The device values that SdkUtils.getSystemInfo hands to the script.
 */
class DeviceInfo {

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static String getLanguage(Context context) {
        // Takes the first locale of the configuration. getLocales needs API 24 or later.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return "WIFI", "MOBILE" or "OTHER" for the active network, "NONE" without one
     */
    static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end as "NONE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Uses the older TYPE_* constants. Ethernet, VPN and any other type fall to "OTHER".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }

    /**
     * @return width x height in pixels, e.g. "1080x1920"
     */
    static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Raw pixels, with no density scaling.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * @return 1 when an su binary is found, 0 otherwise
     */
    static int isRoot() {
        // Only these fixed paths are checked. An su binary anywhere else is not found.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    static String getTimeZone() {
        // Returns a zone id such as "America/Los_Angeles", not an offset.
        return TimeZone.getDefault().getID();
    }

    /**
     * @return the subscriber id, or "" without a SIM or without the phone-state permission
     */
    static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * @return the HTTP proxy as host:port, or "" when none is set
     */
    static String getNetworkConfig() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return "";
        }
        return host + ":" + System.getProperty("http.proxyPort", "");
    }

    static String getAndroidId() {
        // Reads through Cocos2dxActivity's static context, not through a passed Context.
        String id = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return the app's Linux user id
     */
    static String getUid() {
        // Sent as decimal text.
        return String.valueOf(android.os.Process.myUid());
    }
}
