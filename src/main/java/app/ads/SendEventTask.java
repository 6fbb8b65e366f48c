package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util.TrackingUtil;

class SendEventTask implements Runnable {


	final String eventName;
	final String eventValue;

	SendEventTask(String eventName, String eventValue) {
		this.eventName = eventName;
		this.eventValue = eventValue;
	}

	@Override
	public void run() {
		TrackingUtil.logEvent(c_2.getContext(), eventName, eventValue);
	}
}
