package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util2.LogUtil;

class LogInfoTask implements Runnable {


	final String message;

	LogInfoTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		LogUtil.logInfo(c_2.getContext(), message);
	}
}
