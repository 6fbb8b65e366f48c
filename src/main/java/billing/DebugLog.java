/*
 * Thin wrapper over android.util.Log in which a static switch, on by default, silences d, e and v;
 * debug, verbose and error simply delegate to them.
 */
package billing;

import android.util.Log;

class DebugLog {

    /**
     * The switch is static, so setDebug changes logging for every caller in the process.
     */
    private static boolean DEBUG = true;

    public static void d(String tag, String message) {
        if (!DEBUG) return;
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        if (!DEBUG) return;
        Log.e(tag, message);
    }

    public static void setDebug(boolean status) {
        DEBUG = status;
    }

    public static void v(String tag, String message) {
        if (!DEBUG) return;
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void verbose(String tag, String message) {
        v(tag, message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
