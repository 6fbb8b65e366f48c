package app.ads;

import sdk.AdsBridge;

class HideAdTask implements Runnable {

	final String placementId;

	HideAdTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideAdFlyIcon(placementId);
	}
}
