package app.ads;

import sdk.AdsBridge;

class CacheVideoTask implements Runnable {

	final String placementId;

	CacheVideoTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showRewardedVideoAd(placementId);
	}
}
