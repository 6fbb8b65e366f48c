package ads.core;

public interface AdRewardEventListener {
    void onAdStateChanged(AdInstance adInstance, boolean dismissed);
    void onAdClosed(AdInstance adInstance);
    void onAdFailed(AdInstance adInstance);
    void onAdOpened(AdInstance adInstance);
    void onAdClicked(AdInstance adInstance);
}
