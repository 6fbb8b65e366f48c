/*
 * Defers writing an info log message, resolving the app context only when it runs.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;

import app.util2.LogUtil;

class LogInfoTask implements Runnable {


	final String message;

	LogInfoTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		LogUtil.logInfo(AppRuntime.getContext(), message);
	}
}
