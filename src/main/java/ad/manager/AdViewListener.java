/*
 * Bridges AppLovin MAX banner view callbacks to a BannerAdManager2. Click, display, hide and load
 * events go to the manager's adListener when one is set. A load failure also sets the manager's
 * loadFailed flag before notifying. Collapse, expand and display-failure callbacks do nothing.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import util.StringDecoder;

class AdViewListener implements MaxAdViewAdListener {
    final BannerAdManager2 bannerAdManager2;

    AdViewListener(BannerAdManager2 bannerAdManager2) {
        this.bannerAdManager2 = bannerAdManager2;
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        // adListener may be null, so every forward checks it first; an event that arrives with no
        // listener is dropped.
        if (bannerAdManager2.adListener != null) {
            // An empty string is passed as the unit id here and in the other forwards, not the id
            // carried by the MaxAd.
            bannerAdManager2.adListener.onAdClicked("");
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        if (bannerAdManager2.adListener != null) {
            bannerAdManager2.adListener.onAdDisplayed("");
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        if (bannerAdManager2.adListener != null) {
            // MAX's hidden event is reported to the listener as a close.
            bannerAdManager2.adListener.onAdClosed("");
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        if (bannerAdManager2.adListener != null) {
            bannerAdManager2.adListener.onAdLoaded("");
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The flag is set before logging and notifying, so a listener reading loadFailed inside
        // onAdLoadFailed already sees true.
        bannerAdManager2.loadFailed = true;
        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getMessage());

        if (bannerAdManager2.adListener != null) {
            bannerAdManager2.adListener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
    }
}
