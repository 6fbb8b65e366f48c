/*
 * Wraps one MAX interstitial ad. The constructor creates it for an ad unit and attaches listener
 * objects built around this wrapper, and the remaining methods pass readiness, load and show calls
 * straight through to the MAX ad.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {

    private MaxInterstitialAd interstitialAd;
    MaxAdRevenueListener revenueListener;
    MaxAdListener mListener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        // Both listeners are built around this wrapper and attached once here. setListener and
        // setRevenueListener only store callers' listeners in package-private fields, which other
        // classes in this package can read.
        interstitialAd.setListener(new InterstitialAdListener(this));
        interstitialAd.setRevenueListener(new InterstitialRevenueListener(this));
    }

    public boolean isReady(){
        return interstitialAd.isReady();
    }

    public void showAdFromActivity(Activity activity, String placement){
        showAd(placement);
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void setListener(MaxAdListener listener) {
        this.mListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener =revenueListener;
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }
}
