package ads.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the outer waterfall's adapters. Bounds count the shows of one ad format (banner,
 * interstitial or rewarded: the direct subclass of this class) within a loop of its list: an
 * adapter serves the shows from its lower bound to its upper bound, -1 leaving a bound open. The
 * placement, network and ad type are those of the adapter's last show.
 */
public abstract class AdInstance {
    /**
     * The count is shared by every adapter of a format. The key is the direct subclass of
     * AdInstance, so all InterstitialAd subclasses share one count.
     */
    private static final Map<Class<?>, int[]> shownInLoop = new HashMap<>();

    protected int displayLimit = -1;
    protected String adType;
    protected String strategy;
    private int lowerBound = -1;
    private String network;
    private String placement;

    public AdInstance(Context context, String strategy) {
        this.strategy = strategy;
    }

    private int[] loop() {
        Class<?> format = getClass();
        // Walks up to the class just below AdInstance. For InterstitialFallbackAdapter, that is
        // InterstitialAd.
        while (format.getSuperclass() != AdInstance.class) {
            format = format.getSuperclass();
        }
        int[] shown = shownInLoop.get(format);
        if (shown == null) {
            // A one-element array, so callers bump and reset the count in place.
            shown = new int[1];
            shownInLoop.put(format, shown);
        }
        return shown;
    }

    public boolean hasReachedDisplayLimit() {
        // True for an open (-1) or 0 upper bound, since the count is never negative. isLimited is
        // the check that honours an open bound.
        return loop()[0] >= displayLimit;
    }

    public boolean isLimited() {
        return displayLimit > 0 && hasReachedDisplayLimit();
    }

    /** Whether the format's next show lies within this adapter's bounds. */
    public boolean isAvailable() {
        // Lower bound 3 means the adapter is available once 2 shows are counted (2 + 1 >= 3), so
        // from the third show on.
        return (lowerBound <= 0 || loop()[0] + 1 >= lowerBound) && !isLimited();
    }

    /** Whether the format's next show is the last one within this adapter's bounds. */
    public boolean isLast() {
        // Upper bound 5 means it is true once 4 shows are counted, with the fifth show next.
        return displayLimit > 0 && loop()[0] >= displayLimit - 1;
    }

    public void setLowerBound(int lowerBound) {
        this.lowerBound = lowerBound;
    }

    public void setUpperBound(int upperBound) {
        this.displayLimit = upperBound;
    }

    public void resetLoopCount() {
        // Resets the count of the whole format, not just this adapter's.
        loop()[0] = 0;
    }

    public void handleShown() {
        loop()[0]++;
    }

    /** The managers the adapters wrap load and reload by themselves. */
    public void autoLoad() {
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
        this.placement = placementId;
    }

    public String getPlacement() {
        return placement;
    }

    /** What the game's listener is told about: the placement the ad was shown for. */
    public String getAdObject() {
        return placement;
    }
}
