package app.ads;

import sdk.AdsBridge;

class PauseAdTask implements Runnable {

	final String placementId;

	PauseAdTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().loadMediationIcon(placementId);
	}
}
