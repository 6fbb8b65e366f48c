package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util2.LogUtil;

class SendEventTask implements Runnable {


	final String eventName;
	final String eventValue;

	SendEventTask(String eventName, String eventValue) {
		this.eventName = eventName;
		this.eventValue = eventValue;
	}

	@Override
	public void run() {
		LogUtil.logEvent(c_2.getContext(), eventName, eventValue);
	}
}
