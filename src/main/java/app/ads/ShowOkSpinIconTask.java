/*
 * Runnable that, when run, has AdsBridge show the placement's OkSpin icon at x, y with the given
 * width and height, with no activity passed.
 */
package app.ads;

import sdk.AdsBridge;

class ShowOkSpinIconTask implements Runnable {


	final String placementId;
	final int width;
	final int height;
	final int x;
	final int y;

	ShowOkSpinIconTask(String placementId, int x, int y, int width, int height) {
		this.placementId = placementId;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showOkSpinIcon(placementId, x, y, width, height);
	}
}
