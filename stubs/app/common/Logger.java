package app.common;

import android.util.Log;

/**
 * Stand-in for the logger of the crash-reporting SDK that app.network was taken from: it writes to
 * the Android log.
 */
public class Logger {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void v(String msg) {
        Log.v("AdIdManager", msg);
    }
}
