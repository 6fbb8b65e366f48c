/*
 * Runnable that starts AppUtil with AppRuntime's application context.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;

import app.util.AppUtil;

class StartSdkTask implements Runnable {


	StartSdkTask() {
	}

	@Override
	public void run() {
		AppUtil.start(AppRuntime.getContext());
	}
}
