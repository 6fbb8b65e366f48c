/*
 * Static flags that both return false; the private constructor prevents instances.
 */
package utility;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }
}
