/*
 * Callbacks for ad lifecycle events, each naming the AdInstance involved; onAdStateChanged also
 * reports dismissal.
 */
package ads.core;

public interface AdRewardEventListener {
    void onAdStateChanged(AdInstance adInstance, boolean dismissed);
    void onAdClosed(AdInstance adInstance);
    void onAdRewarded(AdInstance adInstance);
    void onAdShown(AdInstance adInstance);
    void onAdClicked(AdInstance adInstance);
}
