/*
 * Defers showing one placement's ad unit in the given activity, delegated to AdsBridge when run.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowAdUnitForActivityTask implements Runnable {

	final String placementId;
	final Activity activity;

	ShowAdUnitForActivityTask(Activity activity, String placementId) {
		this.activity = activity;
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdUnitForActivity(activity, placementId);
	}
}
