package scar.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Receives the load result of a rewarded ad and forwards it to the holder's reporter and callback.
 */
class RewardedLoadListener extends RewardedAdLoadCallback {

  final RewardedAdHolder holder;

  RewardedLoadListener(RewardedAdHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onRewardedAdFailedToLoad(int errorCode) {
    holder.errorReporter.onAdFailedToLoad(errorCode, "SCAR ad failed to show");
  }

  @Override
  public void onRewardedAdLoaded() {
    holder.errorReporter.onAdLoaded();
    if (holder.callback != null) {
      holder.callback.onAdLoaded();
    }
  }
}
