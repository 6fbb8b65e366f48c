package app.ads;

import sdk.AdsBridge;

class PreloadTask implements Runnable {

	final String placementId;

	PreloadTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideCashCatIcon(placementId);
	}
}
