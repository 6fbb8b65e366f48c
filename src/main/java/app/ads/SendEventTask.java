/*
 * Runnable that records a named event with a string value through LogUtil, using AppRuntime's
 * context at run time.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;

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
		LogUtil.logEvent(AppRuntime.getContext(), eventName, eventValue);
	}
}
