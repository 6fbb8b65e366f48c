package app.ads;

import com.unity3d.sdk.core.c_2;

import app.util.AppUtil;

class StartSdkTask implements Runnable {


	StartSdkTask() {
	}

	@Override
	public void run() {
		AppUtil.start(c_2.getContext());
	}
}
