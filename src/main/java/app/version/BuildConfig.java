package app.version;

import androidx.annotation.NonNull;

/**
 * Exposes compile-time constants of the build.
 */
public final class BuildConfig {

    /** Application identifier assigned to the build. */
    @NonNull
    public static final String APPLICATION_ID = "com.android.billingclient";

    /** Version name declared by the build. */
    @NonNull
    public static final String VERSION_NAME = "4.1.0";

}
