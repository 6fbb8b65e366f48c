/*
 * Reads locale, region and version facts, each from the given context or from Build. Only
 * getRegion combines sources, preferring the SIM country over the locale.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Locale, region and version facts for the game-server login. */
public class DeviceInfo {
    public static String getLocale(Context context) {
        // The first configured locale in its toString form, e.g. "en_US".
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    /** The SIM's country, else the locale's. */
    public static String getRegion(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        // The SIM country is a lowercase ISO code, so "us" becomes "US" to match
        // Locale.getCountry; without a TelephonyManager or with an empty code, the default
        // locale's country is used.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country.toUpperCase(Locale.ROOT);
    }

    /** The app's version code. */
    public static String getSdkVersion(Context context) {
        try {
            // The long version code as a decimal string, or "" on any exception.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        // Build.DISPLAY is the build's display id, not the release number that getSystemVersion
        // returns.
        return Build.DISPLAY;
    }
}
