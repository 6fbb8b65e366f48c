package support;

import android.content.Context;

public class StoreDefaults {

    /** The store page opened when the script names none: this app's own. */
    public static String getDefaultStorePackage(Context context) {
        // Always the caller's own package name; the context must not be null.
        return context.getPackageName();
    }
}
