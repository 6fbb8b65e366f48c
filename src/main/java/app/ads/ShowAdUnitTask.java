/*
 * Defers showing one placement's ad unit; running it passes the activity and placement to
 * AdsBridge.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowAdUnitTask implements Runnable {

	final String placementId;
	final Activity activity;

	ShowAdUnitTask(Activity activity, String placementId) {
		this.activity = activity;
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdUnit(activity, placementId);
	}
}
