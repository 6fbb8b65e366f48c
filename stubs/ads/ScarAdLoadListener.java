package ads;

/**
 * Stand-in for the SCAR adapter's (Unity Ads signal adapters for Google ads) load listener.
 */
public interface ScarAdLoadListener {
    void onAdLoaded();
}
