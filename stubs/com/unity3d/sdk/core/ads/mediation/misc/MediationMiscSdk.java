package com.unity3d.sdk.core.ads.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import ads.core.RewardedAdSource;
import ads.core.AdListener;
import ads.core.InterstitialSourceListener;
import ads.core.InterstitialAd;
import com.unity3d.sdk.core.ads.mediation.misc.tools.MiscSdkGlobal;
import gspace.GSpaceListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Stand-in for the in-house mediation SDK (AdFly, FlatAds, CashCat, OkSpin). No ad server is
 * reached: the configs it is given are kept; a rewarded video or an interstitial is there only
 * after {@link #fill}, which answers as the SDK's ad server would, and showing one uses it up and
 * tells the listener, on the main thread, that it was shown (and rewarded) and closed. No icon or
 * interactive ad fills, so their loads and shows do nothing.
 */
public class MediationMiscSdk {
    public static final String NETWORK = "misc";

    private static final Map<String, JSONArray> configs = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static AdListener videoListener;
    private static InterstitialSourceListener interstitialListener;
    private static boolean videoReady;
    private static boolean interstitialReady;

    /** What the ad server answers to the next loads: whether a video and an interstitial fill. */
    public static void fill(boolean video, boolean interstitial) {
        videoReady = video;
        interstitialReady = interstitial;
    }

    /** The config last given under the setter's name, e.g. "setSdkPriority". */
    public static JSONArray getConfig(String setter) {
        return configs.get(setter);
    }

    public static void init(Activity activity) {
    }

    public static void init(Application application, Map<String, String> config, boolean newDay) {
    }

    public static void setSdkPriority(JSONArray config) {
        configs.put("setSdkPriority", config);
    }

    public static void setAdsIconMediationConfig(JSONArray config) {
        configs.put("setAdsIconMediationConfig", config);
    }

    public static void setIconAdConfig(JSONArray config) {
        configs.put("setIconAdConfig", config);
    }

    public static void setAdsInterstitialPriority(JSONArray config) {
        configs.put("setAdsInterstitialPriority", config);
    }

    public static void setMiscVideoAdListener(AdListener listener) {
        videoListener = listener;
    }

    public static void setMiscInterstitialAdListener(InterstitialSourceListener listener) {
        interstitialListener = listener;
    }

    public static boolean hasRewardedVideoAd(String placementId) {
        return videoReady;
    }

    public static boolean hasInterstitialAd(String placementId) {
        return interstitialReady;
    }

    public static void showRewardedVideoAd(Activity activity, String placementId) {
        if (!videoReady) return;
        videoReady = false;
        final RewardedAdSource ad = new RewardedAdSource(MiscSdkGlobal.getContext(), NETWORK) {
            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show(Activity activity, String str) {
            }
        };
        ad.setNetwork(NETWORK);
        handler.post(() -> {
            if (videoListener == null) return;
            videoListener.onAdShown(ad);
            videoListener.onAdRewarded(ad);
            videoListener.onAdClosed(ad);
        });
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        if (!interstitialReady) return;
        interstitialReady = false;
        final InterstitialAd ad = new InterstitialAd(MiscSdkGlobal.getContext(), NETWORK) {
            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show(Activity activity, String str) {
            }
        };
        ad.setNetwork(NETWORK);
        handler.post(() -> {
            if (interstitialListener == null) return;
            interstitialListener.onAdShown(ad);
            interstitialListener.onAdClosed(ad);
        });
    }

    public static void setGSpaceListener(GSpaceListener listener) {
    }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
    }

    public static boolean okSpinIsIconReady(String placementId) {
        return false;
    }

    public static boolean okSpinIsInteractiveReady(String placementId) {
        return false;
    }

    public static void okSpinOpenInteractive(Activity activity, String placementId) {
    }

    public static void okSpinLoadIconAd(String placementId) {
    }

    public static void mediationLoadIconAd(String placementId) {
    }

    public static void okSpinShowIconAd(Activity activity, String placementId, int x, int y, int width, int height) {
    }

    public static void mediationShowIconAd(Activity activity, String placementId, int x, int y, int width, int height) {
    }

    public static void cashCatShowIconAd(Activity activity, String placementId, int x, int y, int width, int height) {
    }

    public static void flatAdsShowIconAd(Activity activity, String placementId, int x, int y, int width, int height) {
    }

    public static void adFlyShowIconAd(Activity activity, String placementId, int x, int y, int width, int height, boolean loop) {
    }

    public static void okSpinHideIconAd(String placementId) {
    }

    public static void mediationHideIconAd(String placementId) {
    }

    public static void cashCatHideIconAd(String placementId) {
    }

    public static void flatAdsHideIconAd(String placementId) {
    }

    public static void adFlyHideIconAd(String placementId) {
    }
}
