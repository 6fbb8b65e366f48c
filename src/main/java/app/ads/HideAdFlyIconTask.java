/*
 * Defers hiding one placement's icon through the shared AdsBridge instance when run.
 */
package app.ads;

import sdk.AdsBridge;

class HideAdFlyIconTask implements Runnable {

	final String placementId;

	HideAdFlyIconTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideAdFlyIcon(placementId);
	}
}
