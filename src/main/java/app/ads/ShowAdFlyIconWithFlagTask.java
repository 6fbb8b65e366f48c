/*
 * Defers an icon show in the given activity; the constructor takes x and y before width and
 * height, the same order the bridge call receives, and passes the loop flag through unchanged.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowAdFlyIconWithFlagTask implements Runnable {

	final Activity activity;
	final String placementId;
	final int width;
	final int height;
	final int x;
	final int y;
	final boolean loop;

	ShowAdFlyIconWithFlagTask(Activity activity, String placementId, int x, int y, int width, int height, boolean loop) {
		this.activity = activity;
		this.placementId = placementId;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.loop = loop;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdFlyIconWithFlag(activity, placementId, x, y, width, height, loop);
	}
}
