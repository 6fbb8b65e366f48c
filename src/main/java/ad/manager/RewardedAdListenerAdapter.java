/*
 * Adapts MAX rewarded-ad callbacks for a RewardedVideoLoader. Each lifecycle event goes to the
 * loader's adListener when one is set, tagged with the static currentAdUnitId. The adapter also
 * updates the loader's retry state and display time. Loads, displays and hides reset the retry,
 * while load or display failures schedule one. Hiding the ad also clears the display time and
 * immediately loads the next ad. Video start and completion are ignored, and the reward callback
 * is forwarded as onAdRewarded.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import util.StringDecoder;

class RewardedAdListenerAdapter implements MaxRewardedAdListener {
    final RewardedVideoLoader rewardedVideoLoader;

    RewardedAdListenerAdapter(RewardedVideoLoader rewardedVideoLoader) {
        this.rewardedVideoLoader = rewardedVideoLoader;
    }

    // MAX RewardedAdListener Methods
    @Override
    public void onAdLoaded(final MaxAd ad) {
        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdLoaded(RewardedVideoLoader.currentAdUnitId);
        }
        rewardedVideoLoader.resetRetry();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // Records when the ad appears; onAdHidden sets it back to 0, so this adapter leaves it
        // non-zero only between display and hide.
        rewardedVideoLoader.lastDisplayTime = System.currentTimeMillis();
        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdDisplayed(RewardedVideoLoader.currentAdUnitId);
        }
        rewardedVideoLoader.resetRetry();

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        rewardedVideoLoader.lastDisplayTime = 0;
        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdClosed(RewardedVideoLoader.currentAdUnitId);
        }

        // Retry state is reset before the replacement load starts, so if that load fails, retrying
        // begins from the reset state.
        rewardedVideoLoader.resetRetry();
        if (rewardedVideoLoader.rewardedAd != null)
            rewardedVideoLoader.rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {

        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdClicked(RewardedVideoLoader.currentAdUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getMessage());

        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdLoadFailed(RewardedVideoLoader.currentAdUnitId);
        }
        // The timing of the retry is left to the loader; this adapter only triggers it.
        rewardedVideoLoader.scheduleRetry();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        // A display failure also schedules a retry but, unlike a load failure, is not reported to
        // adListener.
        rewardedVideoLoader.scheduleRetry();
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Only the unit id is reported; the MaxReward's amount and label are not passed on.
        if (rewardedVideoLoader.adListener != null) {
            rewardedVideoLoader.adListener.onAdRewarded(RewardedVideoLoader.currentAdUnitId);
        }

    }

}
