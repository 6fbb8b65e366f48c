package app.ads;

import com.unity3d.sdk.core.c_2;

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
		AppUtil.schedule(c_2.getContext(), milliseconds, timeoutSeconds);
	}
}
