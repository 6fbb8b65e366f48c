/*
 * Defers loading a mediation icon for one placement through AdsBridge when run.
 */
package app.ads;

import sdk.AdsBridge;

class LoadMediationIconTask implements Runnable {

	final String placementId;

	LoadMediationIconTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().loadMediationIcon(placementId);
	}
}
