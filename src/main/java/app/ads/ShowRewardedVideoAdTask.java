/*
 * Runnable that asks AdsBridge to show the rewarded video ad of the stored placement.
 */
package app.ads;

import sdk.AdsBridge;

class ShowRewardedVideoAdTask implements Runnable {

	final String placementId;

	ShowRewardedVideoAdTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showRewardedVideoAd(placementId);
	}
}
