/*
 * Keeps a rewarded ad with its two callback objects, each created once and given this holder.
 * RewardedLoadListener passes load failures to errorReporter. On success it notifies errorReporter
 * first, then the caller's listener if one has been set.
 */
package scar.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import errors.RewardedErrorReporter;
import ads.ScarAdLoadListener;

public class RewardedAdHolder {

  private RewardedAd rewardedAd;
  private RewardedAdLoadCallback loadCallback;
  private RewardedAdCallback adCallback;
  ScarAdLoadListener callback;
  RewardedErrorReporter errorReporter;

  public RewardedAdHolder(RewardedAd ad, RewardedErrorReporter errorReporter) {
    this.loadCallback = new RewardedLoadListener(this);
    this.adCallback = new RewardedAdCallbackListener(this);
    this.rewardedAd = ad;
    this.errorReporter = errorReporter;
  }

  public RewardedAdCallback getRewardedAdCallback() {
    return adCallback;
  }

  public RewardedAdLoadCallback getRewardedAdLoadCallback() {
    return loadCallback;
  }

  /**
   * Replaces the listener that a successful load notifies; while null, only the error reporter
   * hears of the load.
   */
  public void setCallback(ScarAdLoadListener callback) {
    this.callback = callback;
  }
}
