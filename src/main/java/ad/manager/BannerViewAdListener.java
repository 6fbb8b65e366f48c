/*
 * Forwards AppLovin MAX banner ad-view callbacks to a BannerAdManager's optional AdEventListener.
 * Each forwarded call passes the same literal string rather than the unit id of the ad. Collapse,
 * expand and display-failure events are ignored, and hiding is reported as onAdClosed. A load
 * failure logs the SDK's failure info and sets the manager's loadFailed flag before notifying the
 * listener.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

class BannerViewAdListener implements MaxAdViewAdListener {
    final BannerAdManager manager;

    BannerViewAdListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdClicked("");
        }
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdDisplayed("");
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdClosed("");
        }

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Set before the listener runs, so any code the listener triggers already sees the
        // failure.
        manager.loadFailed = true;
        Log.e(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (manager.adListener != null) {
            manager.adListener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded("");
        }
    }
}
