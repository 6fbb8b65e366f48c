package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) rewarded ad; only its type is named here.
 */
public class RewardedAd {
}
