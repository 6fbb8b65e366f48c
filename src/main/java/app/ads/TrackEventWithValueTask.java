package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util.TrackingUtil;

import java.util.Map;

class TrackEventWithValueTask implements Runnable {

	final String eventName;

	final int value;
	final Map params;

	TrackEventWithValueTask(String eventName, Map parameters, int value) {
		this.eventName = eventName;
		this.params = parameters;
		this.value = value;
	}

	@Override
	public void run() {
		TrackingUtil.logEventWithValue(c_2.getContext(), eventName, params, value);
	}
}
