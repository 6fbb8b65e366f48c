/*
 * Callbacks for a reward ad's start, reward and close.
 */
package ads.rewarded;

public interface RewardListener {

    void onAdStarted();
    void onAdRewarded();
    void onRewardedAdClosed();

}
