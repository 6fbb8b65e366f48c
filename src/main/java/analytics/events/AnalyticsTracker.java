/*
 * Accumulates positive revenue values from JSON events and turns them into Firebase Analytics
 * events, plus an Adjust revenue event. trackEvent first forwards every JSON payload to Firebase
 * as a generic event. Once the SDK settings report enabled and setUserKey has stored a key, it
 * passes the payload's value to processRevenue. processRevenue clears the stored counters when a
 * day has passed, then feeds the amount into three sums kept in the app's stored floats: a daily
 * total checked against five thresholds, a pending sum flushed at 0.01, and per-event weighted
 * sums flushed the same way. init must run first to set the Firebase handle and the weights, or no
 * event is sent.
 */
package analytics.events;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.SdkSettings;

import java.util.HashMap;
import java.util.Map;

import app.adjust.AdjustTracker;
import app.util.AppHelper;
import strings.StringDecoder;

import org.json.JSONObject;

public class AnalyticsTracker
{
	private final String TAG = StringDecoder.decode(new byte[] {}, "");
	private static AnalyticsTracker INSTANCE;
	/**
	 * Maps an event suffix to the weight multiplied into each revenue amount; init fills it with
	 * weights 0.9 down to 0.5, and its keys also decide which per-event daily sums a reset clears.
	 */
	private final Map<String, Double> eventWeights = new HashMap();
	private FirebaseAnalytics firebaseAnalytics = null;
	/**
	 * Stays empty until setUserKey accepts a key, and trackEvent skips revenue processing while it
	 * is empty.
	 */
	private String userKey = "";
	/**
	 * Set in init from the app's FLAG_DEBUGGABLE flag and gates every verbose log except the
	 * daily-reset one.
	 */
	private boolean debug = false;
	/**
	 * Revenue totals checked by reportThresholds; all five stay 0 until parseThresholds reads them
	 * from the user key JSON.
	 */
	private double[] thresholds = new double[5];
	private static String dailyKeyPrefix = "";
	private static String lastResetKey = "";
	private static String totalValueKey = "";
	private static String pendingValueKey = "";

	/**
	 * Resolves the stored-preference keys once per class load, so every instance shares the same
	 * stored values.
	 */
	static
	{
		dailyKeyPrefix = StringDecoder.decode(new byte[] {}, "");
		lastResetKey = StringDecoder.decode(new byte[] {}, "");
		totalValueKey = StringDecoder.decode(new byte[] {}, "");
		pendingValueKey = StringDecoder.decode(new byte[] {}, "");
	}

	private AnalyticsTracker()
	{
	}

	/**
	 * Copies six fields of the payload into a Bundle, five as strings and one as a double, and
	 * logs them as one Firebase event; missing fields come through as optString's empty string or
	 * optDouble's NaN, and a malformed payload is only printed.
	 */
	private void logJsonEvent(String json)
	{
		try
		{
			if (this.firebaseAnalytics == null)
			{
				return;
			}

			JSONObject jsonObj = new JSONObject(json);

			Bundle params = new Bundle();

			params.putString(StringDecoder.decode(new byte[] {}, ""), jsonObj.optString(StringDecoder.decode(new byte[] {}, "")));
			params.putString(StringDecoder.decode(new byte[] {}, ""), jsonObj.optString(StringDecoder.decode(new byte[] {}, "")));
			params.putString(StringDecoder.decode(new byte[] {}, ""), jsonObj.optString(StringDecoder.decode(new byte[] {}, "")));
			params.putString(StringDecoder.decode(new byte[] {}, ""), jsonObj.optString(StringDecoder.decode(new byte[] {}, "")));
			params.putDouble(StringDecoder.decode(new byte[] {}, ""), jsonObj.optDouble(StringDecoder.decode(new byte[] {}, "")));
			params.putString(StringDecoder.decode(new byte[] {}, ""), jsonObj.optString(StringDecoder.decode(new byte[] {}, "")));

			this.firebaseAnalytics.logEvent(StringDecoder.decode(new byte[] {}, ""), params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Joins the SdkSettings prefix, a fixed separator and the suffix, so every custom event name
	 * shares the same prefix.
	 */
	private String buildEventName(String evtSuffix)
	{
		return SdkSettings.getEventPrefix() + StringDecoder.decode(new byte[] {}, "") + evtSuffix;
	}

	private String dailyKey(String evt)
	{
		return dailyKeyPrefix + evt;
	}

	/**
	 * All five getDouble calls run before any slot is written, so a missing or non-numeric field
	 * throws and leaves the whole array unchanged.
	 */
	private void parseThresholds(String json)
	{
		if (!isEnabled())
		{
			return;
		}
		try
		{
			JSONObject jo = new JSONObject(json);

			double threshold4 = jo.getDouble(StringDecoder.decode(new byte[] {}, ""));
			double threshold3 = jo.getDouble(StringDecoder.decode(new byte[] {}, ""));
			double threshold2 = jo.getDouble(StringDecoder.decode(new byte[] {}, ""));
			double threshold1 = jo.getDouble(StringDecoder.decode(new byte[] {}, ""));
			double threshold0 = jo.getDouble(StringDecoder.decode(new byte[] {}, ""));

			this.thresholds[0] = threshold0;
			this.thresholds[1] = threshold1;
			this.thresholds[2] = threshold2;
			this.thresholds[3] = threshold3;
			this.thresholds[4] = threshold4;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds the amount to the stored pending sum as a float; once it reaches 0.01 the sum is
	 * reported and the store reset to 0, otherwise the smaller sum is kept for later calls, e.g.
	 * 0.004 stored plus 0.007 gives 0.011, which is reported and cleared.
	 */
	private void accumulatePending(double amount)
	{
		float val = AppHelper.getFloat(AppRuntime.getContext(), pendingValueKey, 0.0f);

		val = (float)(val + amount);
		if (this.debug)
		{
			Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + val);
		}
		if (val >= 0.01F) {
			reportRevenue(val);

			AppHelper.putFloat(AppRuntime.getContext(), pendingValueKey, 0.0F);
		}
		else
		{
			AppHelper.putFloat(AppRuntime.getContext(), pendingValueKey, val);
		}
	}

	/**
	 * Sends the amount twice: as a Firebase event with the value and a fixed string parameter,
	 * then as an Adjust revenue event.
	 */
	private void reportRevenue(double val)
	{
		if (this.firebaseAnalytics == null)
		{
			return;
		}
		Bundle params = new Bundle();

		params.putDouble(StringDecoder.decode(new byte[] {}, ""), val);
		params.putString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));

		this.firebaseAnalytics.logEvent(buildEventName(StringDecoder.decode(new byte[] {}, "")), params);
		if (this.debug)
		{
			Log.v(this.TAG, StringDecoder.decode(new byte[] {}, ""));
		}
		AdjustTracker.trackEventWithRevenue(StringDecoder.decode(new byte[] {}, ""), val, StringDecoder.decode(new byte[] {}, ""));
	}

	private void accumulateTotal(double amount)
	{
		// The old total is read before the new one is written, so reportThresholds can see which
		// thresholds this single step crossed.
		double curVal = AppHelper.getFloat(AppRuntime.getContext(), totalValueKey, 0.0F);
		float newVal = (float)(curVal + amount);

		AppHelper.putFloat(AppRuntime.getContext(), totalValueKey, newVal);

		reportThresholds(curVal, newVal);
	}

	private void processRevenue(double rev)
	{
		if (!isEnabled())
		{
			return;
		}

		if (this.debug)
		{
			Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + rev);
		}

		// The reset runs before accumulating, so an amount arriving on a new day starts fresh sums
		// instead of adding to the old day's.
		if (shouldResetDaily())
		{
			Log.v(this.TAG, StringDecoder.decode(new byte[] {}, ""));

			AppHelper.putFloat(AppRuntime.getContext(), totalValueKey, 0.0F);
			AppHelper.putFloat(AppRuntime.getContext(), pendingValueKey, 0.0F);
			// Only keys present in eventWeights are cleared, so per-event sums reset only after
			// init has filled the map.
			for (String evt : this.eventWeights.keySet()) {
				AppHelper.putFloat(AppRuntime.getContext(), dailyKey(evt), 0.0F);
			}
		}

		accumulateTotal(rev);
		accumulatePending(rev);
		reportWeightedEvents(rev);
	}

	/**
	 * For each weighted event, adds weight times revenue to its stored daily sum and, at 0.01 or
	 * more, logs the sum and clears it; e.g. weight 0.5 and revenue 0.015 add 0.0075, and with
	 * 0.003 stored the sum 0.0105 is logged and reset.
	 */
	private void reportWeightedEvents(double rev)
	{
		if (this.firebaseAnalytics == null)
		{
			return;
		}
		for (Map.Entry<String, Double> entry : this.eventWeights.entrySet()) {
			// Each entry has its own try, so a failure on one event does not stop the rest.
			try
			{
				String evt = entry.getKey();
				Double w = entry.getValue();

				String dailyKey = dailyKey(evt);

				float val = AppHelper.getFloat(AppRuntime.getContext(), dailyKey, 0.0F);

				val = (float)(val + w.doubleValue() * rev);

				if (this.debug)
				{
					Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + val);
				}
				if (val >= 0.01F)
				{
					Bundle params = new Bundle();

					params.putDouble(StringDecoder.decode(new byte[] {}, ""), val);
					params.putString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));

					String evtFullName = buildEventName(StringDecoder.decode(new byte[] {}, "") + evt);
					this.firebaseAnalytics.logEvent(evtFullName, params);
					if (this.debug)
					{
						Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + evt);
					}
					AppHelper.putFloat(AppRuntime.getContext(), dailyKey, 0.0F);
				}
				else
				{
					AppHelper.putFloat(AppRuntime.getContext(), dailyKey, val);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fires only for thresholds that the step from curVal to newVal crosses upward, so each fires
	 * at most once until the daily reset zeroes the total; going from 0.8 to 2.5 with thresholds
	 * 1.0 and 2.0 logs both, and a threshold left at 0 never fires.
	 */
	private void reportThresholds(double curVal, double newVal)
	{
		if (this.firebaseAnalytics == null)
		{
			return;
		}
		for (int i = 0; i < this.thresholds.length; i++)
		{
			if ((curVal < this.thresholds[i]) && (newVal >= this.thresholds[i]))
			{
				Bundle params = new Bundle();
				
				params.putDouble(StringDecoder.decode(new byte[] {}, ""), this.thresholds[i]);
				params.putString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));

				// Index 4 has no case below and keeps this default name.
				String evt = StringDecoder.decode(new byte[] {}, "");
				switch (i)
				{
				case 0:
					evt = StringDecoder.decode(new byte[] {}, "");
					break;
				case 1:
					evt = StringDecoder.decode(new byte[] {}, "");
					break;
				case 2:
					evt = StringDecoder.decode(new byte[] {}, "");
					break;
				case 3:
					evt = StringDecoder.decode(new byte[] {}, "");
				}
				this.firebaseAnalytics.logEvent(buildEventName(evt), params);
				if (this.debug)
				{
					Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + evt);
				}
			}
		}
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AnalyticsTracker getInstance()
	{
		if (INSTANCE == null) {
			INSTANCE = new AnalyticsTracker();
		}
		return INSTANCE;
	}

	private boolean isEnabled()
	{
		return SdkSettings.isEnabled();
	}

	// Returns true once a full day has passed since the stored reset time, advancing it by whole days.
	private static boolean shouldResetDaily()
	{
		long lastUse = AppHelper.getLong(AppRuntime.getContext(), lastResetKey, 0L);
		long now = System.currentTimeMillis();

		// Counts whole hours since the epoch for each time, so 24 hour boundaries passed count as
		// a day; with nothing stored, lastUse is 0 and the first call resets.
		int hour = (int)(now / 3600000L) - (int)(lastUse / 3600000L);
		if (hour >= 24)
		{
			int diffDay = hour / 24;

			long diff = diffDay * 24 * 3600 * 1000L;
			// With a stored time, it advances by whole days to keep resets aligned to the first
			// one, e.g. a 10:00 reset followed by a call two days and five hours later stores
			// 10:00 two days on; with none, it stores now.
			long setTime = lastUse != 0L ? lastUse + diff : now;
			AppHelper.putLong(AppRuntime.getContext(), lastResetKey, setTime);
			return true;
		}
		return false;
	}

	/**
	 * The generic event is logged before the enabled and key checks, so it is sent even when
	 * revenue is skipped; only a value above 0 reaches processRevenue, and a missing value throws
	 * and is printed.
	 */
	public void trackEvent(String json)
	{
		logJsonEvent(json);
		if (!isEnabled())
		{
			return;
		}
		if (TextUtils.isEmpty(this.userKey))
		{
			return;
		}
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			double value = jsonObj.getDouble(StringDecoder.decode(new byte[] {}, ""));

			if (value > 0.0D) {
				processRevenue(value);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Must run before trackEvent for anything to reach Firebase; calling it again replaces the
	 * Firebase handle and puts the same five weights again.
	 */
	public void init()
	{
		this.firebaseAnalytics = FirebaseAnalytics.getInstance(AppRuntime.getContext());
		
		this.debug = (AppRuntime.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		
		this.eventWeights.put(StringDecoder.decode(new byte[] {}, ""), Double.valueOf(0.9D));
		this.eventWeights.put(StringDecoder.decode(new byte[] {}, ""), Double.valueOf(0.8D));
		this.eventWeights.put(StringDecoder.decode(new byte[] {}, ""), Double.valueOf(0.7D));
		this.eventWeights.put(StringDecoder.decode(new byte[] {}, ""), Double.valueOf(0.6D));
		this.eventWeights.put(StringDecoder.decode(new byte[] {}, ""), Double.valueOf(0.5D));
	}

	public void setUserKey(String proKey)
	{
		if (!isEnabled())
		{
			return;
		}
		
		if (this.debug)
		{
			Log.v(this.TAG, StringDecoder.decode(new byte[] {}, "") + proKey);
		}
		// An empty key, or one equal to the fixed decoded string, leaves the previous key and
		// thresholds in place.
		if ((TextUtils.isEmpty(proKey)) || (TextUtils.equals(proKey, StringDecoder.decode(new byte[] {}, "")))) {
			return;
		}
		this.userKey = proKey;
		
		// The accepted key is also parsed as threshold JSON, so one value both enables revenue
		// tracking and sets the five thresholds.
		parseThresholds(proKey);
	}
}
