/*
 * Defers hiding one placement's icon; running it delegates the hide to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class HideOkSpinIconTask implements Runnable {

	final String placementId;

	HideOkSpinIconTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideOkSpinIcon(placementId);
	}
}
