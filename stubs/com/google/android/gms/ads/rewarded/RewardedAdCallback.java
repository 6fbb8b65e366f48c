package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) callback of a shown rewarded ad.
 */
public abstract class RewardedAdCallback {
}
