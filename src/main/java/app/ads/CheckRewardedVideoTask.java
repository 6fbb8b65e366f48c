/*
 * Runnable that shows the stored placement's rewarded video, but only when AdsBridge reports one
 * available.
 */
package app.ads;

import sdk.AdsBridge;

class CheckRewardedVideoTask implements Runnable {

	final String placementId;

	CheckRewardedVideoTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		if (AdsBridge.getInstance().hasRewardedVideo(placementId)) {
			AdsBridge.getInstance().showRewardedVideo(placementId);
		}
	}
}
