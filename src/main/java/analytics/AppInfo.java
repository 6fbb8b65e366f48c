/*
 * Static helpers that read facts about the running app and device from the Context, the
 * PackageManager, Build and the default Locale; none of them keeps state. getVersionCode and
 * getVersionName both go through getPackageInfo, and getApkComment opens the installed APK itself,
 * but they handle failure differently: the first falls back to 0, the second does not guard
 * against null, and the third falls back to a decoded default.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import q.StringDecoder;

class AppInfo {

    /**
     * Looks up this app's own package with no extra flags; on NameNotFoundException it prints the
     * trace and returns null, so callers must handle null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * On API 28 and above it reads the long version code, and on older levels the int field.
     * Either value goes through String and parseInt, so a long outside int range throws
     * NumberFormatException. That exception, and the NullPointerException from a null package
     * info, are both swallowed, and the method returns 0.
     */
    public static int getVersionCode(Context context) {
        int result = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                result = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Unlike getVersionCode, this dereferences getPackageInfo directly, so a null result throws
     * NullPointerException.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Opens the APK at the package code path as a zip and returns its archive comment, which may
     * be null when the archive has none.
     */
    public static String getApkComment(Context context) {
        File sourceFile = new File(context.getPackageCodePath());
        String encoding = StringDecoder.d(new byte[]{}, "");
        try {
            // ZipFile.getComment exists only from API 19, so older devices keep the decoded
            // default, and so does any IOException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try (ZipFile zip = new ZipFile(sourceFile)) {
                    encoding = zip.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encoding;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
