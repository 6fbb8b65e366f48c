/*
 * Runnable that asks a RewardedVideoManager's rewarded ad to load, doing nothing if that ad is
 * still null when it runs.
 */
package ad.manager;

class LoadAdTask implements Runnable {
    final RewardedVideoManager rewardedVideoManager;

    LoadAdTask(RewardedVideoManager rewardedVideoManager) {
        this.rewardedVideoManager = rewardedVideoManager;
    }

    @Override
    public void run() {
        if (rewardedVideoManager.rewardedAd != null) {
            rewardedVideoManager.rewardedAd.loadAd();
        }
    }
}
