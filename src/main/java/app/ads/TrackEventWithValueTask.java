/*
 * Runnable that logs a named event with a parameter map and an integer value through LogUtil when
 * run.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;

import app.util2.LogUtil;

import java.util.Map;

class TrackEventWithValueTask implements Runnable {

	final String eventName;

	final int value;
	/**
	 * Raw Map, passed on unchecked where a String-to-String map is expected.
	 */
	final Map params;

	TrackEventWithValueTask(String eventName, Map parameters, int value) {
		this.eventName = eventName;
		this.params = parameters;
		this.value = value;
	}

	@Override
	public void run() {
		LogUtil.logEventWithValue(AppRuntime.getContext(), eventName, params, value);
	}
}
