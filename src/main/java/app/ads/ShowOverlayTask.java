package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowOverlayTask implements Runnable {

	final String placementId;
	final int left;
	final int top;
	final int width;
	final int height;
	final Activity activity;

	ShowOverlayTask(Activity activity, String placementId, int width, int height, int left, int top) {
		this.activity = activity;
		this.placementId = placementId;
		this.width = width;
		this.height = height;
		this.left = left;
		this.top = top;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showFlatAdsIcon(activity, placementId, width, height, left, top);
	}
}
