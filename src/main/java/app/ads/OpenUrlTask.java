package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class OpenUrlTask implements Runnable {

	final String url;
	final Activity activity;

	OpenUrlTask(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdUnitForActivity(activity, url);
	}
}
