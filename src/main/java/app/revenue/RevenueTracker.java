/*
 * Accumulates positive ad revenue amounts parsed from JSON into persisted running totals and
 * reports them as app events through the event logger from SdkContextHelper. trackJsonRevenue is
 * the entry point: it checks the build switch and the logger, parses the amount and passes it to
 * trackRevenue. trackRevenue sends an event for that single amount and adds it to a capped total.
 * It also adds it to 24, 48 and 72 hour windows measured from a start time stored on first use.
 * Once a window has passed, its stored sum is sent once and a persisted flag stops it being sent
 * again. init should run first so that debug logging follows the app's debuggable flag.
 */
package app.revenue;

import sdk.SdkContextHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;

import app.util.AppHelper;

import text.StringDecoder;

import org.json.JSONObject;

/**
 * Revenue tracker, tracking revenue
 *
 */
public class RevenueTracker {

	/**
	 * Created on the first call to getInstance and reused afterwards.
	 */
	private static RevenueTracker INSTANCE;
	// Keys marking whether the 24, 48 and 72 hour revenue has been reported
	private static String flag24 = StringDecoder.decode(new byte[] {}, "");
	private static String flag48 = StringDecoder.decode(new byte[] {}, "");
	private static String flag72 = StringDecoder.decode(new byte[] {}, "");
	private static String startTimeKey = StringDecoder.decode(new byte[] {}, ""); // Start time key, stored on first use
	private final String TAG = StringDecoder.decode(new byte[] {}, "");
	private static String revenue24 = StringDecoder.decode(new byte[] {}, ""); // Ad revenue within 24 hours
	private static String revenue48 = StringDecoder.decode(new byte[] {}, ""); // Ad revenue within 48 hours
	private static String revenue72 = StringDecoder.decode(new byte[] {}, ""); // Ad revenue within 72 hours
	public static String totalRevenueKey = StringDecoder.decode(new byte[] {}, ""); // Total ad revenue
	/**
	 * Set by init from the FLAG_DEBUGGABLE bit; while false, trackRevenue skips its verbose log of
	 * each amount.
	 */
	private boolean debug = false;

	private RevenueTracker() {
	}

	/**
	 * Returns whole hours since the stored start time by truncating both timestamps to hours
	 * before subtracting, so a start at 10:59 and a now of 11:01 gives 1. A stored 0 means no
	 * start time yet, so the current time is saved and 0 is returned.
	 */
	private int hoursSinceStart() {
		long startTime = AppHelper.getLong(AppRuntime.getContext(), startTimeKey, 0);
		long now = System.currentTimeMillis();
		int nowHours = (int) (now / 1000 / 60 / 60);
		if (startTime == 0) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			AppHelper.putLong(AppRuntime.getContext(), startTimeKey, now);
			startTime = now;
		}
		int afterHours = (int) (startTime / 1000 / 60 / 60);
		return nowHours - afterHours;
	}

	/**
	 * Adds one amount to every window still open, choosing the branch from the elapsed hours. At
	 * 30 hours, for example, only the 48 and 72 hour sums grow, and the closed 24 hour sum is
	 * reported if its flag is unset. Each branch also catches up on earlier windows, so a first
	 * call after 80 hours reports all three stored sums at once.
	 */
	private void trackRevenue(float revenue) {
		if (debug)
			Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + revenue);

		sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), revenue);
		// The total is only accumulated while the stored value is at most 8
		if (AppHelper.getInt(SdkContextHelper.getContext(), StringDecoder.decode(new byte[] {}, ""),
				0) <= 8) {
			float tmp = AppHelper.getFloat(AppRuntime.getContext(), totalRevenueKey, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), totalRevenueKey, tmp);
		}

		// Less than 24 hours since the start time
		if (hoursSinceStart() < 24) {
			float tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue24, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue24, tmp);

			tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue48, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue48, tmp);

			tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue72, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue72, tmp);
		}
		// Less than 48 hours since the start time
		else if (hoursSinceStart() < 48) {
			float tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue48, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue48, tmp);

			tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue72, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue72, tmp);
			// The flag is written before the event is sent, so an exception while sending still
			// leaves this window marked as reported.
			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag24, false)) {
				float total24 = AppHelper.getFloat(AppRuntime.getContext(), revenue24, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag24, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total24);
			}
		}
		// Less than 72 hours since the start time
		else if (hoursSinceStart() < 72) {
			float tmp = AppHelper.getFloat(AppRuntime.getContext(), revenue72, 0);
			tmp = tmp + revenue;
			AppHelper.putFloat(AppRuntime.getContext(), revenue72, tmp);

			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag24, false)) {
				float total24 = AppHelper.getFloat(AppRuntime.getContext(), revenue24, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag24, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total24);
			}

			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag48, false)) {
				float total48 = AppHelper.getFloat(AppRuntime.getContext(), revenue48, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag48, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total48);
			}
		}
		// 72 hours or more since the start time
		else {
			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag24, false)) {
				float total24 = AppHelper.getFloat(AppRuntime.getContext(), revenue24, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag24, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total24);
			}

			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag48, false)) {
				float total48 = AppHelper.getFloat(AppRuntime.getContext(), revenue48, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag48, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total48);
			}

			if (!AppHelper.getBoolean(AppRuntime.getContext(), flag72, false)) {
				float total72 = AppHelper.getFloat(AppRuntime.getContext(), revenue72, 0);
				AppHelper.putBoolean(AppRuntime.getContext(), flag72, true);
				sendRevenueEvent(StringDecoder.decode(new byte[] {}, ""), total72);
			}
		}
	}

	/**
	 * Builds a Bundle of fixed parameters plus one extra integer parameter, chosen by matching
	 * eventType case-insensitively against two names. It then logs the event with the amount
	 * multiplied by 7.85 as the event's numeric value.
	 */
	private void sendRevenueEvent(String eventType, float revenue) {
		Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + eventType
				+ StringDecoder.decode(new byte[] {}, "") + revenue);
		Bundle b = new Bundle();
		b.putString(StringDecoder.decode(new byte[] {}, ""),
				StringDecoder.decode(new byte[] {}, ""));
		b.putInt(StringDecoder.decode(new byte[] {}, ""), 1);
		b.putString(StringDecoder.decode(new byte[] {}, ""),
				StringDecoder.decode(new byte[] {}, ""));
		b.putString(StringDecoder.decode(new byte[] {}, ""),
				StringDecoder.decode(new byte[] {}, ""));
		if (StringDecoder.decode(new byte[] {}, "").equalsIgnoreCase(eventType)) {
			b.putInt(StringDecoder.decode(new byte[] {}, ""), 1);
		} else if (StringDecoder.decode(new byte[] {}, "").equalsIgnoreCase(eventType)) {
			b.putInt(StringDecoder.decode(new byte[] {}, ""), 1);
		}
		// Only trackRevenue calls this, and it is reached only through trackJsonRevenue, which
		// returns early when getEventLogger is null.
		SdkContextHelper.getEventLogger().logEvent(eventType, revenue * (float) (7.85), b);
	}

	public static RevenueTracker getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new RevenueTracker();
		}
		return INSTANCE;
	}

	/***
	 * Advertising Revenue Statistics
	 */
	public void trackJsonRevenue(String revenueData) {
		// Any failure, such as malformed JSON, a missing amount field or an exception while
		// logging, is caught and printed, so callers never see an exception.
		try {
			if (!BuildSwitches.isRevenueTrackingEnabled()) {
				return;
			}
			JSONObject obj = null;
			if (SdkContextHelper.getEventLogger() == null) {
				Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
				return;
			}

			obj = new JSONObject(revenueData);
			double revenue = obj.getDouble(StringDecoder.decode(new byte[] {}, ""));
			Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + revenue);
			// Zero and negative amounts are ignored, so they never change the stored sums or
			// flags.
			if (revenue > 0) {
				trackRevenue((float) revenue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param revenue
	 *            , revenue
	 * @param currency
	 *            , currency
	 * @param tracker
	 *            , tracking source
	 *
	 */
	public void logCustomEvent(double revenue, String currency, String tracker) {
		// Logs one event with the given revenue unscaled, unlike sendRevenueEvent, which applies
		// the 7.85 factor. It also skips the build switch and leaves all stored totals unchanged.
		Log.v(TAG, StringDecoder.decode(new byte[] {},
				"") + revenue + StringDecoder.decode(new byte[] {}, "") + currency
				+ StringDecoder.decode(new byte[] {}, "") + tracker);
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode(new byte[] {}, ""),
				currency);
		bundle.putInt(StringDecoder.decode(new byte[] {}, ""), 1);
		bundle.putString(StringDecoder.decode(new byte[] {}, ""),
				StringDecoder.decode(new byte[] {}, ""));
		bundle.putString(StringDecoder.decode(new byte[] {}, ""),
				tracker);
		SdkContextHelper.getEventLogger().logEvent(
				StringDecoder.decode(new byte[] {}, ""),
				revenue, bundle);
	}

	public void init() {
		// Masks the application flags with FLAG_DEBUGGABLE, so debug is true only for debuggable
		// builds. In that case Facebook SDK debug output and app event logging behaviour are
		// turned on.
		debug = (AppRuntime.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		if (debug) {
			Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
			FacebookSdk.setIsDebugEnabled(true);
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}
	}
}
