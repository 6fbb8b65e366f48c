/*
 * Relays AppLovin MAX interstitial callbacks to an AdLoadManager and its optional AdEventListener.
 * Every event is reported under the static AdLoadManager.shownUnitId, not the unit id of the ad.
 * Load and display failures go to the manager's scheduleRetry, while a load, a display or a hide
 * calls resetRetry. Display and hide also call recordTimestamp. On a hide, the next interstitial
 * load is requested before listeners hear of the close.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

class InterstitialAdEventListener implements MaxAdListener {
    final AdLoadManager manager;

    InterstitialAdEventListener(AdLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdClicked(AdLoadManager.shownUnitId);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // 广告显示失败时记录错误并安排重试
        Log.e(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        // Unlike a load failure, a display failure is not passed on to the listener.
        manager.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdDisplayed(AdLoadManager.shownUnitId);
        }
        manager.recordTimestamp();
        manager.resetRetry();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        manager.resetRetry();
        // 广告隐藏时加载下一个广告
        if (manager.interstitialAd != null) {
            // Requesting the next ad here means a new interstitial starts loading as soon as the
            // shown one closes.
            manager.interstitialAd.loadAd();
        }
        if (manager.adListener != null) {
            manager.adListener.onAdClosed(AdLoadManager.shownUnitId);
        }
        manager.recordTimestamp();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // 广告加载失败时记录错误并安排重试
        Log.e(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (manager.adListener != null) {
            manager.adListener.onAdLoadFailed(AdLoadManager.shownUnitId);
        }
        manager.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // 广告加载成功时重置重试计数
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded(AdLoadManager.shownUnitId);
        }
        manager.resetRetry();
    }
}
