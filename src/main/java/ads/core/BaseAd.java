package ads.core;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the priority/loop waterfall's ad sources: the network, ad type and placement of a show,
 * and the loop: a source shows at most its loop count of times (impressionLimit) in one loop of
 * the list. A config priority above 0 marks the source as preferred.
 */
public abstract class BaseAd {
    String sdk;
    int impressionLimit = -1;
    /**
     * The count is per source, unlike AdInstance's count per format.
     */
    int impressionCount;
    int attemptLimit = -1;
    int attemptCount;
    private int priority = -1;
    private String adType;
    private String network;
    private String placementId;

    public BaseAd(Context context, String sdk) {
        this.sdk = sdk;
    }

    abstract String getPrefix();

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, String str);

    /** The sources' managers load and reload by themselves. */
    public void load() {
    }

    public boolean isReady() {
        return isLoaded() && !isLimited();
    }

    public boolean isPreferred() {
        // A priority of 0 or -1 (unset) never prefers a source, and a preferred source must also
        // be ready.
        return priority > 0 && isReady();
    }

    /** The next show is the last one of this loop. */
    public boolean isFinal() {
        return needsCheck();
    }

    public boolean isLimited() {
        // With a loop count of 3, the source is limited after 3 shows. A loop count of 0 or -1
        // never limits it.
        return impressionLimit > 0 && impressionCount >= impressionLimit;
    }

    public boolean needsCheck() {
        // With a loop count of 3, this is true once 2 shows are counted. It stays true once the
        // limit is reached.
        return impressionLimit > 0 && impressionCount >= impressionLimit - 1;
    }

    public void onAdShown() {
        impressionCount++;
    }

    public void resetLoopCount() {
        impressionCount = 0;
    }

    public void setLoopCount(int loopCount) {
        impressionLimit = loopCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return network;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
