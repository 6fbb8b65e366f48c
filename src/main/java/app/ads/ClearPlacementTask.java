package app.ads;

import sdk.AdsBridge;

class ClearPlacementTask implements Runnable {

	final String placementId;

	ClearPlacementTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideMediationIcon(placementId);
	}
}
