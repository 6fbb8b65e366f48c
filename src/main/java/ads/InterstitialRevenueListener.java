/*
 * For each paid-revenue callback on an interstitial, reports the ad to
 * RevenueTracker.trackAdjustRevenue, then to the wrapper's revenueListener if set, then to
 * RevenueTracker.trackRevenue, so both tracker calls run even when no listener is set.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import util.StringDecoder;

class InterstitialRevenueListener implements MaxAdRevenueListener {
    final InterstitialAdWrapper interstitialAdWrapper;

    InterstitialRevenueListener(InterstitialAdWrapper interstitialAdWrapper) {
        this.interstitialAdWrapper = interstitialAdWrapper;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        RevenueTracker.trackAdjustRevenue(ad);
        if (interstitialAdWrapper.revenueListener != null) {
            interstitialAdWrapper.revenueListener.onAdRevenuePaid(ad);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
