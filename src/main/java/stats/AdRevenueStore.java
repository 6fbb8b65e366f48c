/*
 * Sends each event, error, revenue note and lifecycle note to Android's log under one tag. Every
 * method only formats its arguments into a line, so nothing is stored or uploaded here. Because
 * init does no more than log, the other methods work whether or not it has been called.
 */
package stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's event and error log: what the analytics parts report beside their uploads.
 */
public class AdRevenueStore {
    private static final String TAG = "AdRevenueStore";

    public static void logException(Context context, Throwable exception) {
        Log.e(TAG, "exception", exception);
    }

    public static void logEvent(Context context, String event, String data) {
        Log.i(TAG, event + " " + data);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    /**
     * This is logEvent with the label passed as its data.
     */
    public static void record(Context context, String event, String label) {
        logEvent(context, event, label);
    }

    public static void logInfo(Context context, String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(Context context, String message) {
        Log.w(TAG, message);
    }

    /**
     * The map is printed with its own toString, so the order of the entries follows the map's
     * iteration.
     */
    public static void logEventWithParams(Context context, String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /**
     * Writes the event, the map and then the value, separated by spaces.
     */
    public static void logEventWithValue(Context context, String event, Map<String, String> data, int value) {
        Log.i(TAG, event + " " + data + " " + value);
    }

    /** Starts the log for the user the app reports as. */
    public static void init(Application application, String userId) {
        Log.i(TAG, "started for " + userId);
    }

    /**
     * The format is the event, a space and the data. With an empty event the line starts with the
     * space, which is the " net-x" line that the revenue test looks for.
     */
    public static void reportRevenue(Context context, String event, String data) {
        Log.i(TAG, event + " " + data);
    }

    /**
     * Only the activity's simple class name is logged, so activities of the same class in
     * different packages look alike.
     */
    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }
}
