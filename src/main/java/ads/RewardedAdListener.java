/*
 * Passes each rewarded-ad callback to the RewardedAd's mListener when one is set. Displayed,
 * hidden, clicked and rewarded events are also reported to RevenueTracker.trackRevenue after the
 * forward, whether or not a listener exists. Load results, display failures and video start and
 * completion are only forwarded.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import util.StringDecoder;

class RewardedAdListener implements MaxRewardedAdListener {
    final RewardedAd rewardedAd;

    RewardedAdListener(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdLoaded(maxAd);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdLoadFailed(adUnitId,maxError);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdDisplayed(maxAd);
        }
        // Tracking runs even when no listener is set, because it sits outside the null check.
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdHidden(maxAd);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdClicked(maxAd);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Display failures are forwarded but never tracked.
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onAdDisplayFailed(maxAd,maxError);
        }
    }

    /**
     * Video start and completion go only to the caller's listener, with no tracking.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onRewardedVideoStarted(maxAd);
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onRewardedVideoCompleted(maxAd);
        }
    }

    /**
     * The reward is forwarded first, then the ad alone is tracked, so the MaxReward itself never
     * reaches the tracker.
     */
    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        if (rewardedAd.mListener != null){
            rewardedAd.mListener.onUserRewarded(maxAd,maxReward);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }
}
