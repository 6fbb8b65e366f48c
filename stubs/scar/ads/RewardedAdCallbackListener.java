package scar.ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Stand-in for the SCAR adapter's callback of a shown rewarded ad, which the adapter copy names but
 * does not hold; the ad stand-in never calls it.
 */
class RewardedAdCallbackListener extends RewardedAdCallback {

    final RewardedAdHolder holder;

    RewardedAdCallbackListener(RewardedAdHolder holder) {
        this.holder = holder;
    }
}
