/*
 * Passes each interstitial callback to the InterstitialAdWrapper's mListener when one is set.
 * Displayed, hidden and clicked events are also reported to RevenueTracker.trackRevenue after the
 * forward, whether or not a listener exists. Load results and display failures are only forwarded.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import util.StringDecoder;

class InterstitialAdListener implements MaxAdListener {
    final InterstitialAdWrapper interstitialAdWrapper;

    InterstitialAdListener(InterstitialAdWrapper interstitialAdWrapper) {
        this.interstitialAdWrapper = interstitialAdWrapper;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The listener is optional, so events that arrive before one is set reach no caller.
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdLoaded(maxAd);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdLoadFailed(adUnitId,maxError);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdDisplayed(maxAd);
        }
        // The two string arguments are decoded again on each event rather than cached.
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdHidden(maxAd);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdClicked(maxAd);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    /**
     * Display failures are forwarded but not tracked.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (interstitialAdWrapper.mListener != null){
            interstitialAdWrapper.mListener.onAdDisplayFailed(maxAd,maxError);
        }
    }
}
