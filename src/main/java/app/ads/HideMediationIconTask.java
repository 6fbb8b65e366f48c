/*
 * Defers hiding a mediation icon for one placement through AdsBridge when run.
 */
package app.ads;

import sdk.AdsBridge;

class HideMediationIconTask implements Runnable {

	final String placementId;

	HideMediationIconTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideMediationIcon(placementId);
	}
}
