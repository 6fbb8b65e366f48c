/*
 * Forwards interstitial ad events from the mediation SDK to the owning manager, and reports each
 * one to the app listener with the last shown unit id. Load and display failures schedule a
 * backoff retry, while a successful load, display or close resets the backoff.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class InterstitialListener implements MaxAdListener {

    final InterstitialManager manager;
    InterstitialListener(InterstitialManager interstitialManager) {
        this.manager = interstitialManager;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdClicked(manager.shownUnitId);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        manager.scheduleRetry();
    }

    /**
     * Records the display time so callers can read when an ad was last shown.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdDisplayed(manager.shownUnitId);
        }
        manager.recordTimestamp();

        manager.resetRetry();
    }

    /**
     * Resetting first means the preload below, and any failure it reports, starts again at the
     * shortest retry delay.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        manager.resetRetry();

        // Interstitial ad is hidden. Pre-load the next ad.
        if (manager.interstitialAd!= null) {
            manager.interstitialAd.loadAd();
        }
        if (manager.adListener != null) {
            manager.adListener.onAdClosed(manager.shownUnitId);
        }
        manager.recordTimestamp();
    }

    /**
     * The app listener receives the last shown unit id, not the failing unit id passed in, and
     * that id is empty until something has been shown.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // 广告加载失败。
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

        if (manager.adListener != null) {
            manager.adListener.onAdLoadFailed(manager.shownUnitId);
        }
        manager.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded(manager.shownUnitId);
        }

        manager.resetRetry();
    }



}
