/*
 * Runnable that asks AdsBridge to show the rewarded video for the stored placement when it runs.
 */
package app.ads;

import sdk.AdsBridge;

class RewardedVideoShowTask implements Runnable {
    final String placementId;

    RewardedVideoShowTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showRewardedVideo(placementId);
    }
}
