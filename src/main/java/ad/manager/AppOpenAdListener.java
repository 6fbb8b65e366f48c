/*
 * Handles a MaxAppOpenAd's events for AppOpenAdManager. It keeps the manager's static isShowingAd
 * flag in step with display and hide, and reports display and click revenue through
 * RevenueTracker. After the ad is hidden or fails to display, it asks the manager to fetch a fresh
 * ad. Load success and load failure are only logged.
 */
package ad.manager;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads.RevenueTracker;
import util.StringDecoder;

class AppOpenAdListener implements MaxAdListener {
    final AppOpenAdManager appOpenAdManager;

    AppOpenAdListener(AppOpenAdManager appOpenAdManager) {
        this.appOpenAdManager = appOpenAdManager;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // Set on display so showIfReady will not show a second ad while this one is on screen.
        AppOpenAdManager.isShowingAd = true;
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        AppOpenAdManager.isShowingAd = false;
        // Reloads after closing so a later showIfReady finds an ad; fetchAd itself returns early
        // when one is already ready.
        appOpenAdManager.fetchAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // No retry happens here; the next load only starts when something calls fetchAd again,
        // such as showIfReady.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
        // Fetch a replacement so the next showIfReady has an ad to show.
        appOpenAdManager.fetchAd();
    }

}
