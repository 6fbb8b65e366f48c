/*
 * Defers a call to AppUtil.schedule with the app context; the constructor takes milliseconds
 * first, then timeout seconds, the same order the call uses.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;

import app.util.AppUtil;

class ScheduleTask implements Runnable {


	final int timeoutSeconds;
	final int milliseconds;

	ScheduleTask(int milliseconds, int timeoutSeconds) {
		this.milliseconds = milliseconds;
		this.timeoutSeconds = timeoutSeconds;
	}

	@Override
	public void run() {
		AppUtil.schedule(AppRuntime.getContext(), milliseconds, timeoutSeconds);
	}
}
