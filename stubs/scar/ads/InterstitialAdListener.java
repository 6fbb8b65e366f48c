package scar.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the SCAR adapter's interstitial ad listener, which the adapter copy names but does
 * not hold; the ad stand-in never calls it.
 */
class InterstitialAdListener extends AdListener {

    final InterstitialListenerHolder holder;

    InterstitialAdListener(InterstitialListenerHolder holder) {
        this.holder = holder;
    }
}
