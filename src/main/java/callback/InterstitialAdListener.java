package callback;

import ads.core.InterstitialSourceListener;

/** The MAX facade's interstitial listener: the interstitial events and the rewarded mode of the next show. */
public interface InterstitialAdListener extends InterstitialSourceListener {
    /**
     * Set before a show. The flag applies to that next show.
     */
    void setRewardedMode(boolean rewarded);
}
