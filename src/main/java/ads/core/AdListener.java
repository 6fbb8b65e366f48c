package ads.core;

/** Events of a rewarded ad source of the priority/loop waterfall. */
public interface AdListener {
    void onAdShown(AdEvent ad);

    void onAdRewarded(AdEvent ad);

    void onAdClosed(AdEvent ad);

    void onAdClicked(AdEvent ad);
}
