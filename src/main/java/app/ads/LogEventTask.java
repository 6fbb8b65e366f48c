package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util2.LogUtil;

class LogEventTask implements Runnable {


	final String eventName;

	LogEventTask(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void run() {
		LogUtil.logInfo(c_2.getContext(), eventName);
	}
}
