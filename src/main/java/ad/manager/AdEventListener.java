/*
 * Callback contract for ad lifecycle events, each method receiving a unit id string for the ad
 * concerned.
 */
package ad.manager;

public interface AdEventListener {
    void onAdLoadFailed(String unitId);

    void onAdClicked(String unitId);

    void onAdClosed(String unitId);

    void onAdLoaded(String unitId);

    void onAdRewarded(String unitId);

    void onAdDisplayed(String unitId);
}
