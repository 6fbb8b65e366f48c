package app.common;

import android.util.Log;

/**
 * Stand-in for the logger of the crash-reporting SDK that app.network was taken from: it writes to
 * the Android log.
 */
public class AdIdManager {

    private static final AdIdManager LOGGER = new AdIdManager();

    public static AdIdManager getLogger() {
        return LOGGER;
    }

    public void v(String msg) {
        Log.v("AdIdManager", msg);
    }
}
