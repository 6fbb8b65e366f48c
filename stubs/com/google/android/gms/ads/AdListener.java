package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) listener of an interstitial ad.
 */
public abstract class AdListener {
}
