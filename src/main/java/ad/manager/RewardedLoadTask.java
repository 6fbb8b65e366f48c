/*
 * Runnable that loads a RewardedVideoLoader's rewarded ad when run, skipping the call if the ad
 * has not been created yet.
 */
package ad.manager;

class RewardedLoadTask implements Runnable {
    final RewardedVideoLoader rewardedVideoLoader;

    RewardedLoadTask(RewardedVideoLoader rewardedVideoLoader) {
        this.rewardedVideoLoader = rewardedVideoLoader;
    }

    @Override
    public void run() {
        if (rewardedVideoLoader.rewardedAd != null) {
            rewardedVideoLoader.rewardedAd.loadAd();
        }
    }
}
