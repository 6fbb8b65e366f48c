/*
 * Defers an icon show in the given activity for one placement, passing x, y, width and height to
 * AdsBridge unchanged.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowFlatAdsIconTask implements Runnable {

	final String placementId;
	final int width;
	final int height;
	final int x;
	final int y;
	final Activity activity;

	ShowFlatAdsIconTask(Activity activity, String placementId, int x, int y, int width, int height) {
		this.activity = activity;
		this.placementId = placementId;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showFlatAdsIcon(activity, placementId, x, y, width, height);
	}
}
