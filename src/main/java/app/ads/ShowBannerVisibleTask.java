package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowBannerVisibleTask implements Runnable {

	final Activity activity;
	final String placementId;
	final int left;
	final int top;
	final int width;
	final int height;
	final boolean visible;

	ShowBannerVisibleTask(Activity activity, String placementId, int width, int height, int left, int top, boolean visible) {
		this.activity = activity;
		this.placementId = placementId;
		this.width = width;
		this.height = height;
		this.left = left;
		this.top = top;
		this.visible = visible;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdFlyIconWithFlag(activity, placementId, width, height, left, top, visible);
	}
}
