package ads.core;

/** Events of a rewarded ad source of the priority/loop waterfall. */
public interface AdListener {
    void onAdShown(RewardedAdSource ad);

    void onAdRewarded(RewardedAdSource ad);

    void onAdClosed(RewardedAdSource ad);

    void onAdClicked(RewardedAdSource ad);
}
