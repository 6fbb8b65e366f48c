/*
 * Holds one process-wide Context, set by init and read back by getContext, plus a Handler bound to
 * the main looper for posting work to the UI thread.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Stays null until init is called, so any getContext call before that returns null.
     */
    private static Context CONTEXT = null;

    public static Context getContext() {
        return CONTEXT;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        CONTEXT = context;
    }
}
