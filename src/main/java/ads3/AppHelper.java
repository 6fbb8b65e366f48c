/*
 * Wraps lookups of this app's package data and one private SharedPreferences file that all the
 * typed getters and setters share. Every getter returns the caller's default and every setter does
 * nothing when the context is null. Otherwise the first call opens the preferences file, named
 * from the package name plus a decoded suffix, and later calls reuse it whatever context they
 * pass. Setters write with commit, so they block until the value is stored.
 */
package ads3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import strings.StringDecoder;

@SuppressLint("ApplySharedPref")
public class AppHelper {
    /**
     * Looks up this app's own package with no extra flags; returns null after printing the stack
     * trace if the package manager cannot find it.
     */
    public static PackageInfo getPackageInfo(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo;
    }

    /**
     * On API 28 and up this reads the long version code and parses its decimal text back into an
     * int, so a code above Integer.MAX_VALUE makes parseInt throw NumberFormatException; older
     * releases read the int versionCode field.
     */
    public static int getVersionCode(final Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())) : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

    /**
     * True when the debuggable bit is set in the application flags, which Android sets from the
     * manifest's debuggable attribute.
     */
    public static boolean isDebuggable(final Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static float getFloat(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        } else {
            return getSharedPreferences(context).getFloat(key, defValue);
        }
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        } else {
            return getSharedPreferences(context).getInt(key, defValue);
        }
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        // commit writes to storage before returning, and its boolean success result is discarded;
        // the other setters follow the same pattern.
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Filled on first use and never replaced, so the file opened through the first context stays
     * in use for the life of the process.
     */
    private static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls open the preferences file only once and all
     * callers get the same instance.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Returns whatever string the app's manifest meta-data holds under key, or null if the key is
     * absent. Any exception prints its stack trace and yields an empty string, including the
     * NullPointerException raised when the app declares no meta-data and metaData is null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            return bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes a boxed Boolean default and returns it unchanged when context is null.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        } else {
            return getSharedPreferences(context).getBoolean(key, defValue);
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        } else {
            return getSharedPreferences(context).getLong(key, defValue);
        }
    }

    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        } else {
            return getSharedPreferences(context).getString(key, defValue);
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public
    AppHelper() {
    }
}
