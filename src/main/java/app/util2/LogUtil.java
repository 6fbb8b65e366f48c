/*
 * A static logging facade over AdRevenueStore, plus named wall-clock timers held in one map and
 * guarded by synchronizing on it. startTimer records a start time under a label. endTimer or
 * endTimerWithLimit removes that label, returns the elapsed milliseconds, and logs them as the
 * event value when in range.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import stats.AdRevenueStore;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class LogUtil {
	/**
	 * Starting the same label again overwrites its earlier start time.
	 */
	private static final Map<String, Long> timers = new HashMap<>();

	public static void logException(Context context, Throwable exception) {
		AdRevenueStore.logException(context, exception);
	}

	public static void logEvent(Context context, String event, String data) {
		AdRevenueStore.logEvent(context, event, data);
	}

	public static void logInfo(Context context, String message) {
		AdRevenueStore.logInfo(context, message);
	}

	public static void logWarning(Context context, String message) {
		AdRevenueStore.logWarning(context, message);
	}

	public static void startTimer(Context context, String label) {
		synchronized (timers) {
			timers.put(label, System.currentTimeMillis());
		}
	}

	public static long endTimer(Context context, String label) {
		return endTimerWithLimit(context, label, 2147483);
	}

	public static void logEventWithParams(Context context, String event, Map<String, String> params) {
		AdRevenueStore.logEventWithParams(context, event, params);
	}

	public static long endTimerWithLimit(Context context, String identifier, int maxSeconds) {
		try {
			synchronized (timers) {

				Long startTime = timers.get(identifier);

				if (startTime != null) {
					// Elapsed time is truncated to int, so a very long span wraps.
					int diff = (int) (System.currentTimeMillis() - startTime);

					// Example: started 1500 ms ago with maxSeconds 5 gives diff 1500, and
					// 1500/1000 = 1 < 5, so 1500 is logged. It is returned even when not logged.
					if (diff > 0 && (diff / 1000) < maxSeconds) {
						logEventWithValue(context, identifier, null, diff);
					}

					timers.remove(identifier);
					return diff;
				}
			}
		} catch (Exception e) {
			// ignore
		}

		// An unknown label, or any exception, yields 0.
		return 0;
	}

	public static void logEventWithValue(Context context, String event, Map<String, String> data, int value) {
		AdRevenueStore.logEventWithValue(context, event, data, value);
	}

	public static void logEventIfInRange(Context context, String event, Map<String, String> data, int value, int maxRange) {
		// Both bounds are strict, so a value of 0 or exactly maxRange goes to the error log
		// instead.
		if (value > 0 && value < maxRange) {
			AdRevenueStore.logEventWithValue(context, event, data, value);
		} else {
			Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, "") + value);
		}
	}
}
