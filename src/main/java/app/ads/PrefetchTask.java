package app.ads;

import sdk.AdsBridge;

class PrefetchTask implements Runnable {
	final String placementId;

	PrefetchTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().sendAdEvent(placementId);
	}
}
