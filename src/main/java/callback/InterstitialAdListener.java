package callback;

import ads.core.BannerEventListener;

/** The MAX facade's interstitial listener: the interstitial events and the rewarded mode of the next show. */
public interface InterstitialAdListener extends BannerEventListener {
    void setRewardedMode(boolean rewarded);
}
