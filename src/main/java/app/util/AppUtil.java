package app.util;

import android.content.Context;
import android.util.Log;

/**
 * Two calls of the game's script (JsBridge.dispatchIntPair and dispatchNoArg). Nothing in the
 * code tells what they start or schedule, so they only log that the script asked.
 */
public class AppUtil {

    private static final String TAG = "AppUtil";

    public static void schedule(Context context, int milliseconds, int timeoutSeconds) {
        Log.v(TAG, "schedule " + milliseconds + " " + timeoutSeconds);
    }

    public static void start(Context context) {
        Log.v(TAG, "start");
    }
}
