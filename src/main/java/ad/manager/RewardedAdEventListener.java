/*
 * Relays AppLovin MAX rewarded-video callbacks to a RewardedVideoManager and its optional
 * AdEventListener. Events are reported under the static currentAdUnitId, which showRewardedVideo
 * sets before showing. Load and display failures call scheduleRetry, which posts a delayed reload;
 * a load, a display or a hide resets the retry count. lastDisplayTime is stamped on display and
 * zeroed on hide, and hasRewardedVideo's 45-second check reads it. Hiding also requests the next
 * rewarded ad.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

class RewardedAdEventListener implements MaxRewardedAdListener {
    final RewardedVideoManager manager;

    RewardedAdEventListener(RewardedVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdClicked(RewardedVideoManager.currentAdUnitId);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        // A display failure schedules a reload but is not reported to the listener.
        manager.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Stamped before the listener runs; while nonzero and more than 45 seconds old,
        // hasRewardedVideo reloads an ad that is not ready.
        manager.lastDisplayTime = System.currentTimeMillis();
        if (manager.adListener != null) {
            manager.adListener.onAdDisplayed(RewardedVideoManager.currentAdUnitId);
        }
        manager.resetRetry();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Zero turns off hasRewardedVideo's reload path until the next display.
        manager.lastDisplayTime = 0;
        if (manager.adListener != null) {
            manager.adListener.onAdClosed(RewardedVideoManager.currentAdUnitId);
        }
        manager.resetRetry();
        if (manager.rewardedAd != null) {
            manager.rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // 广告加载失败时记录错误并安排重试
        Log.e(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + error.getMessage());
        if (manager.adListener != null) {
            manager.adListener.onAdLoadFailed(RewardedVideoManager.currentAdUnitId);
        }
        manager.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // 广告加载成功时重置重试计数
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded(RewardedVideoManager.currentAdUnitId);
        }
        manager.resetRetry();
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Reward grants reach the listener as onAdRewarded; video start and completion callbacks
        // are ignored.
        if (manager.adListener != null) {
            manager.adListener.onAdRewarded(RewardedVideoManager.currentAdUnitId);
        }
    }
}
