package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin MAX (com.applovin.sdk, com.applovin.mediation, com.applovin.mediation.ads),
 * written from the app's calls, not from the maker's SDK. No ad network is reached: a load of a unit
 * fills on the main thread with an ad of the network and the revenue set here (none by default), an
 * ad shows once, and its show calls back displayed, the revenue, the rewarded video's start, end and
 * reward, and hidden. A test's own call can make a unit's next load or display fail (once a call),
 * or a click happen during its next show; a banner is clicked like any view.
 */
public class MaxStandIn {
    private static String networkName = "stand-in";
    private static double revenue = 0;
    private static final List<String> failingLoads = new ArrayList<>();
    private static final List<String> failingDisplays = new ArrayList<>();
    private static final List<String> clicks = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setFill(String network, double revenuePerImpression) {
        networkName = network;
        revenue = revenuePerImpression;
    }

    public static void failNextLoad(String adUnitId) {
        failingLoads.add(adUnitId);
    }

    public static void failNextDisplay(String adUnitId) {
        failingDisplays.add(adUnitId);
    }

    public static void clickNextShow(String adUnitId) {
        clicks.add(adUnitId);
    }

    /** Loads an ad of the unit: the filled ad to onLoaded, or the error to the listener. */
    public static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Loaded onLoaded) {
        MAIN.post(() -> {
            if (failingLoads.remove(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no fill: the stand-in was told to fail"));
            } else {
                MaxAd ad = new MaxAd(adUnitId, format, networkName, revenue);
                onLoaded.loaded(ad);
                listener.onAdLoaded(ad);
            }
        });
    }

    public interface Loaded {
        void loaded(MaxAd ad);
    }

    /** Shows a loaded full-screen ad once, from display to hidden. */
    public static void show(MaxAd ad, String placement, MaxAdListener listener, MaxAdRevenueListener revenueListener) {
        MAIN.post(() -> {
            if (failingDisplays.remove(ad.getAdUnitId())) {
                listener.onAdDisplayFailed(ad, new MaxError(-2, "display failed: the stand-in was told to fail"));
                return;
            }
            ad.placement = placement;
            MaxRewardedAdListener rewarded = listener instanceof MaxRewardedAdListener ? (MaxRewardedAdListener) listener : null;
            listener.onAdDisplayed(ad);
            impression(ad, revenueListener);
            if (rewarded != null) {
                rewarded.onRewardedVideoStarted(ad);
            }
            if (clicks.remove(ad.getAdUnitId())) {
                listener.onAdClicked(ad);
            }
            if (rewarded != null) {
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }

    public static void impression(MaxAd ad, MaxAdRevenueListener revenueListener) {
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
