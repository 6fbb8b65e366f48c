package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.unity3d.sdk.core.AppRuntime;

import app.crypto.CipherUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's preferences helper. Each value type has its own preferences file, so values of
 * different types stored under one key never meet, and a read never throws for the type.
 */
public class AppHelper {

    /**
     * One private file per type, named package plus "." plus type. For example,
     * com.example.game.int holds the ints.
     */
    private static SharedPreferences prefs(Context context, String type) {
        return context.getSharedPreferences(context.getPackageName() + "." + type, Context.MODE_PRIVATE);
    }

    /**
     * A null context returns the default without touching storage. Every plain getter here does
     * the same, and every plain putter drops the write.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context, "boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes synchronously, so the caller blocks until the disk write ends; the same
        // holds for every putter here.
        if (context != null) prefs(context, "boolean").edit().putBoolean(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context == null ? defValue : prefs(context, "long").getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) prefs(context, "long").edit().putLong(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : prefs(context, "int").getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) prefs(context, "int").edit().putInt(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return context == null ? defValue : prefs(context, "float").getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        if (context != null) prefs(context, "float").edit().putFloat(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context, "string").getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) prefs(context, "string").edit().putString(key, value).commit();
    }

    /** Reads a value stored by putEncryptedString; the default when there is none or it can't be decrypted. */
    public static String getEncryptedString(Context context, String key, String defValue) {
        // Unlike the plain getters there is no null check. A null context throws inside the try
        // and yields the default.
        try {
            String stored = prefs(context, "encrypted").getString(key, null);
            return stored == null ? defValue : new CipherUtil().decrypt(stored);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /** Stores the value encrypted with the app's cipher; nothing is stored when the cipher can't be made. */
    public static void putEncryptedString(Context context, String key, String value) {
        // A new cipher object is made per call. Any failure, including a null context, is printed
        // and leaves the old value in place.
        try {
            prefs(context, "encrypted").edit().putString(key, new CipherUtil().encrypt(value)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMetaData(Context context, String key) {
        // A manifest without meta-data gives a null bundle, and that NPE ends as "". An absent key
        // returns null, not "".
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            return bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Opens the URL in the app that views it. */
    public static void openUrl(Activity activity, String url) {
        try {
            // Any failure, such as no app taking the intent, is printed and dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the package's store page; the web URL when no store app takes it. */
    public static void openMarket(Activity activity, String packageName, String url) {
        try {
            // A null store package lets any store app take the intent. When none does, the throw
            // falls through to the web URL.
            launchMarket(activity, packageName, null);
        } catch (Exception e) {
            openUrl(activity, url);
        }
    }

    /** Opens the package's store page, in the given store app when one is named. */
    public static void launchMarket(Activity activity, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // A null or empty marketPackage leaves the intent open to any app. There is no catch here,
        // so a missing app throws to the caller.
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        activity.startActivity(intent);
    }

    /** Now, in whole seconds. */
    public static int getCurrentTime() {
        // Whole seconds since the epoch, cast to int. The cast wraps negative once the value
        // passes 2147483647.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The package's time in the foreground, in ms, over the usage history the system keeps; needs usage access. */
    public static float getForegroundTime(String packageName) {
        // The range 0 to now covers all history the system keeps. A package with no stats gives 0.
        UsageStatsManager manager = (UsageStatsManager) AppRuntime.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        UsageStats stats = manager.queryAndAggregateUsageStats(0, System.currentTimeMillis()).get(packageName);
        // A long cast to float: above 16777216 ms, about 4.6 hours, the result is no longer exact
        // to the millisecond.
        return stats == null ? 0 : stats.getTotalTimeInForeground();
    }

    /** Whether the user gave this app usage access, the permission that is granted in the system settings. */
    public static boolean hasUsageAccess() {
        Context context = AppRuntime.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts. MODE_DEFAULT, returned when the user never chose, reads as no
        // access.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasPermission(Context context, String permission) {
        // The check covers this app only, and only permissions declared in the manifest can be
        // granted.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for usage access: opens its system settings page. */
    public static void requestUsageAccess(Activity activity, int requestCode) {
        // The result comes back to onActivityResult with requestCode. Re-check with hasUsageAccess
        // rather than relying on the result code.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /** True with the given chance, in percent. */
    public static boolean rollPercent(float percent) {
        // Math.random is in [0,1), so 0 or below is never true and 100 or above is always true.
        // For example, 25 passes about one call in four.
        return Math.random() * 100 < percent;
    }

    public static boolean isSwitchOn(float value) {
        // Only strictly positive values count as on; 0 and negatives are off.
        return value > 0;
    }

    /** Reads a file of the app's files dir (or its cache dir); null when it can't be read. */
    public static String readFile(Context context, String name, boolean internal) {
        try {
            // Any exception, such as a missing file or a null context, gives null. The whole file
            // is read into memory.
            File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes a file of the app's files dir (or its cache dir); its callers handle a failure. */
    public static void writeFile(Context context, String name, String content, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        // Replaces the whole file and creates it if missing. A name holding a subdirectory fails
        // when that directory does not exist.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether an su binary is installed. */
    public static boolean isRiskDetected() {
        // Only these three fixed paths are checked; an su binary elsewhere is not found.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether an HTTP proxy is set. */
    public static boolean isProxy() {
        // Only the http.proxyHost system property is read; unset or empty means no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
