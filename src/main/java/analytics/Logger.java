/*
 * Wraps android.util.Log so that each call writes only when the static debug flag is set; with the
 * flag off, the default, every method does nothing. setDebug switches output for all tags at once,
 * and logVerbose, logDebug and logError simply forward to v, d and e.
 */
package analytics;

import android.util.Log;

public class Logger {
    /**
     * Shared by all callers. It is not volatile, so a change made on one thread is not guaranteed
     * to be seen at once by another.
     */
    private static boolean debug = false;

    public static void setDebug(boolean flag) {
        debug = flag;
    }

    /**
     * The flag is checked inside, so any string concatenation in the caller's argument still runs
     * even when logging is off.
     */
    public static void v(final String tag, final String msg) {
        if (Logger.debug) {
            Log.v(tag, msg);
        }
    }

    public static void v(final String tag, final String msg, final Throwable t) {
        if (Logger.debug) {
            Log.v(tag, msg, t);
        }
    }

    public static void d(final String tag, final String msg) {
        if (Logger.debug) {
            Log.d(tag, msg);
        }
    }

    public static void d(final String tag, final String msg, final Throwable t) {
        if (Logger.debug) {
            Log.d(tag, msg, t);
        }
    }

    public static void i(final String tag, final String msg) {
        if (Logger.debug) {
            Log.i(tag, msg);
        }
    }

    public static void i(final String tag, final String msg, final Throwable t) {
        if (Logger.debug) {
            Log.i(tag, msg, t);
        }
    }

    public static void w(final String tag, final String msg) {
        if (Logger.debug) {
            Log.w(tag, msg);
        }
    }

    /**
     * Logs only the throwable's stack trace under the tag, with no message.
     */
    public static void w(final String tag, final Throwable t) {
        if (Logger.debug) {
            Log.w(tag, t);
        }
    }

    public static void w(final String tag, final String msg, final Throwable t) {
        if (Logger.debug) {
            Log.w(tag, msg, t);
        }
    }

    public static void e(final String tag, final String msg) {
        if (Logger.debug) {
            Log.e(tag, msg);
        }
    }

    public static void e(final String tag, final String msg, final Throwable t) {
        if (Logger.debug) {
            Log.e(tag, msg, t);
        }
    }

    /**
     * Plain aliases for v, d and e that add no behavior of their own.
     */
    public static void logVerbose(final String tag, final String msg) {
        v(tag, msg);
    }

    public static void logDebug(final String tag, final String msg) {
        d(tag, msg);
    }

    public static void logError(final String tag, final String msg) {
        e(tag, msg);
    }

    public static boolean getDebug() {
        return Logger.debug;
    }
}
