package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util.AppUtil;

class DelayTask implements Runnable {


	final int timeoutSeconds;
	final int milliseconds;

	DelayTask(int milliseconds, int timeoutSeconds) {
		this.milliseconds = milliseconds;
		this.timeoutSeconds = timeoutSeconds;
	}

	@Override
	public void run() {
		AppUtil.schedule(c_2.getContext(), milliseconds, timeoutSeconds);
	}
}
