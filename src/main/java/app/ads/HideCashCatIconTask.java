/*
 * Defers an icon hide for one placement, carried out by AdsBridge when run.
 */
package app.ads;

import sdk.AdsBridge;

class HideCashCatIconTask implements Runnable {

	final String placementId;

	HideCashCatIconTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideCashCatIcon(placementId);
	}
}
