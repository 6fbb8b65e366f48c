package app.util;

import android.content.Context;

/** The app's package name, as the store knows it. */
public class PackageNames {
    /**
     * The same value as AppUtils.getAppId, but taken from the given context.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
