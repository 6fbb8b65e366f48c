package errors;

/**
 * Stand-in for the SCAR adapter's reporter of rewarded ad loads.
 */
public interface RewardedErrorReporter {
    void onAdFailedToLoad(int errorCode, String message);

    void onAdLoaded();
}
