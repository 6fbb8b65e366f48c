package app.ads;

import sdk.AdsBridge;

class CacheAdTask implements Runnable {

	final String placementId;

	CacheAdTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showRewardedVideoAd(placementId);
	}
}
