/*
 * Keeps one Activity and one Context in static fields, set by the init overloads, and shares a
 * single main-thread Handler for delayed tasks.
 */
package ads3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {
    private static Activity activity;
    private static Context CONTEXT;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static Activity getActivity() {
        return activity;
    }
    public static Context getContext() {
        return CONTEXT;
    }
    public static Handler getHandler() {
        return HANDLER;
    }
    public static void init(Context context) {
        CONTEXT = context;
    }
    /**
     * Java picks this overload at compile time for any argument declared as Activity, so such a
     * call leaves CONTEXT unchanged.
     */
    public static void init(Activity activity) {
        AppContextHolder.activity = activity;
    }
}
