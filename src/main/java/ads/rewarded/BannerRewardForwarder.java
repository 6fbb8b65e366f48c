/*
 * Passes each of the banner view's three reward events to the BannerAd's mRewardListener, read at
 * event time, so the newest listener gets it and a null listener drops it.
 */
package ads.rewarded;

class BannerRewardForwarder implements RewardListener {
    final BannerAd bannerAd;

    BannerRewardForwarder(BannerAd ad) {
        this.bannerAd = ad;
    }

    @Override
    public void onAdStarted() {
        if (bannerAd.mRewardListener != null) {
            bannerAd.mRewardListener.onAdStarted();
        }
    }

    @Override
    public void onAdRewarded() {
        if (bannerAd.mRewardListener != null) {
            bannerAd.mRewardListener.onAdRewarded();
        }
    }

    @Override
    public void onRewardedAdClosed() {
        if (bannerAd.mRewardListener != null) {
            bannerAd.mRewardListener.onRewardedAdClosed();
        }
    }
}
