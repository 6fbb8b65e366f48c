package com.smaato.sdk.core.ad;

/**
 * Stand-in for the Smaato ad SDK's rewarded ad presenter; only its listener type is named here.
 */
public interface RewardedAdPresenter {

    interface Listener {
    }
}
