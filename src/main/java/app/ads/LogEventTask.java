package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util.TrackingUtil;

class LogEventTask implements Runnable {


	final String eventName;

	LogEventTask(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void run() {
		TrackingUtil.logInfo(c_2.getContext(), eventName);
	}
}
