/*
 * Holds one waterfall of ad adapters for each ad type (banner, interstitial, rewarded video) in a
 * single eagerly created instance. Each list is filled from a JSON network configuration, and ads
 * are shown by walking the list in order. loadAdsConfig replaces one type's adapters, giving each
 * adapter lower and upper bounds and the shared event listener for its type, then asks every
 * adapter of every type to auto-load when isAdsEnabled allows it. The show methods pick the first
 * available adapter, and a fallback adapter can hand a failed show back to an earlier mediation
 * adapter; an empty list hands off to AdManager2. The package's listener classes report back
 * through the package-private listener fields and the dispatch...Closed methods, which reset loop
 * counts once the final adapter in a list has been shown.
 */
package ad.waterfall;

import ad.api.InterstitialAd;
import ad.api.RewardedVideoAd;
import ad.manager.AdEventListener;
import ads.core.AdRewardEventListener;
import ads.core.BannerAd;
import ad.manager.AdLoadManager;
import ad.manager.BannerAdManager2;
import ad.manager.RewardedVideoLoader;
import ad.network.BannerAdapter;
import ad.network.InterstitialMediationAdapter;
import ad.network.BannerSdkAdapter;
import ad.network.RewardedFallbackAdapter;
import ad.network.InterstitialFallbackAdapter;
import ad.network.RewardedVideoAdapter;
import analytics.EventTracker;
import app.text.StringDecoder;
import sdk.SdkContextHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Central manager for all ad types (banners, interstitials, rewarded videos).
 * Implements a waterfall/mediation strategy: multiple ad networks are loaded in priority order,
 * and the first available network is used for display.
 */
public class AdManager {

    /**
     * Assigned in the static initializer before the instance is created; used as the log tag in
     * loadAdsConfig.
     */
    private static String TAG = "";

    /**
     * List order is waterfall priority, with index 0 tried first. Package-private so that
     * AdRewardListener can set each adapter's rewarded flag.
     */
    List<InterstitialAd> interstitials = new ArrayList<InterstitialAd>();
    /**
     * App-level listener set through setAdListener. It gets rewarded-video events, plus reward and
     * close events from interstitials flagged as rewarded. It may be null, and every caller checks
     * it first.
     */
    AdEventListener adListener;
    AdEventListener bannerAdListener;
    /**
     * App-level interstitial listener set through setInterstitialListener; it may be null and is
     * checked before each use.
     */
    AdEventListener interstitialAdListener;
    private AdRewardEventListener rewardedListener;
    private List<BannerAd> banners = new ArrayList<BannerAd>();
    private ad.api.InterstitialEventListener interstitialListener;
    private List<RewardedVideoAd> rewardedVideos = new ArrayList<RewardedVideoAd>();
    /**
     * Internal forwarder created in initBannerListener and attached to every banner adapter this
     * class builds.
     */
    private AdEventListener bannerListener;
    /**
     * Created in the static initializer, so it exists as soon as the class is loaded.
     */
    private static final AdManager instance;

    /**
     * True only when the latest multi-entry showInterstitial displayed the final adapter;
     * dispatchInterstitialClosed reads it to decide whether to reset loop counts on close.
     */
    private boolean interstitialActive = false;
    private boolean rewardedActive = false;

    private AdManager() {
        init();
    }

    /**
     * Called from AdRewardListener.onAdClosed. It resets the loop count of every rewarded adapter,
     * but only when the latest showRewardedVideo reached the final entry. The flag is not cleared
     * here, because the next showRewardedVideo recomputes it.
     */
    final void dispatchRewardedClosed() {
        if (rewardedActive) {
            if (this.rewardedVideos != null && this.rewardedVideos.size() > 0) {
                for (int i = 0; i < rewardedVideos.size(); i++) {
                    rewardedVideos.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Calls createPlaceholderAd once for each decoded type key. For any key that matches no type,
     * or whose list already has entries, that call adds nothing.
     */
    private void preloadAllAds() {
        createPlaceholderAd(StringDecoder.decode(new byte[] {}, ""));
        createPlaceholderAd(StringDecoder.decode(new byte[] {}, ""));
        createPlaceholderAd(StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * Called from InterstitialEventListener.onAdClosed; resets every interstitial adapter's loop
     * count only while interstitialActive is set.
     */
    final void dispatchInterstitialClosed() {
        if (interstitialActive) {
            if (this.interstitials != null && this.interstitials.size() > 0) {
                for (int i = 0; i < interstitials.size(); i++) {
                    interstitials.get(i).resetLoopCount();
                }
            }
        }
    }

    private void initInterstitialAdSdk(Activity activity) {
        AdLoadManager.getInstance().init(activity);
    }

    private void initRewardedAdSdk(Activity activity) {
        RewardedVideoLoader.getInstance().init(activity);
    }

    /**
     * Empties only the list that matches the type key. An unrecognised key clears nothing, so
     * loadAdsConfig then appends to whatever entries already exist.
     */
    private void clearAdsOfType(String type) {
        if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (this.banners != null)
                this.banners.clear();
        } else if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (this.interstitials != null)
                this.interstitials.clear();
        } else if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (this.rewardedVideos != null)
                this.rewardedVideos.clear();
        }
    }

    /**
     * Adds one default adapter, with both bounds set to -1 (the value loadAdsConfig uses for a
     * missing or zero bound), and only when that type's list is empty. Repeated calls therefore
     * never add duplicates.
     */
    private void createPlaceholderAd(String type) {
        if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (banners.size() == 0) {
                BannerAdapter adapter = new BannerAdapter(SdkContextHelper.getContext(),
                        StringDecoder.decode(new byte[] {}, ""));
                adapter.setLowerBound(-1);
                adapter.setUpperBound(-1);
                // bannerListener is already set here because init creates the listeners before
                // preloadAllAds runs.
                adapter.setEventListener(bannerListener);
                banners.add(adapter);
            }
        } else if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (interstitials.size() == 0) {
                InterstitialMediationAdapter adapter = new InterstitialMediationAdapter(SdkContextHelper.getContext(),
                        StringDecoder.decode(new byte[] {}, ""));
                adapter.setLowerBound(-1);
                adapter.setUpperBound(-1);
                adapter.setEventListener(interstitialListener);
                interstitials.add(adapter);
            }
        } else if (StringDecoder.decode(new byte[] {}, "").equals(type)) {
            if (rewardedVideos.size() == 0) {
                RewardedVideoAdapter adapter = new RewardedVideoAdapter(SdkContextHelper.getContext(),
                        StringDecoder.decode(new byte[] {}, ""));
                adapter.setLowerBound(-1);
                adapter.setUpperBound(-1);
                adapter.setEventListener(rewardedListener);
                rewardedVideos.add(adapter);
            }
        }
    }

    /**
     * Returns the SDK debug-mode flag. When it is false, loadAdsConfig still builds adapters but
     * never calls autoLoad on them.
     */
    private boolean isAdsEnabled() {
        return SdkContextHelper.isDebugMode();
    }

    private void initBannerListener() {
        this.bannerListener = new BannerAdForwarder(this);
    }

    private void initInterstitialListener() {
        this.interstitialListener = new InterstitialEventListener(this);
    }

    private void initRewardedListener() {
        this.rewardedListener = new AdRewardListener(this);
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Listeners must be created first, because preloadAllAds passes them to the placeholder
     * adapters; reversing the order would attach null listeners.
     */
    private void init() {
        this.initRewardedListener();
        this.initInterstitialListener();
        this.initBannerListener();
        this.preloadAllAds();
    }

    /**
     * eventType is always put in the data object. placement, network and adObject are added only
     * when non-empty, and TextUtils.isEmpty also treats null as empty. The outer object gets one
     * fixed pair plus the data object and goes to EventTracker. Any exception is printed and
     * swallowed, so reporting never breaks the calling ad callback.
     */
    final void reportReward(String eventType, String placement, String network, String adObject) {
        try {
            JSONObject mainObj = new JSONObject();
            JSONObject datObj = new JSONObject();
            datObj.put(StringDecoder.decode(new byte[] {}, ""), eventType);
            if (!TextUtils.isEmpty(placement)) {
                datObj.put(StringDecoder.decode(new byte[] {}, ""), placement);
            }
            if (!TextUtils.isEmpty(network)) {
                datObj.put(StringDecoder.decode(new byte[] {}, ""), network);
            }
            if (!TextUtils.isEmpty(adObject)) {
                datObj.put(StringDecoder.decode(new byte[] {}, ""), adObject);
            }
            mainObj.put(StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""));
            mainObj.put(StringDecoder.decode(new byte[] {}, ""), datObj);
            EventTracker.trackObject(
                    StringDecoder.decode(new byte[] {},
                            ""),
                    mainObj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each banner is destroyed, but the list is not cleared, so the same adapters stay in place
     * for later showBanner calls.
     */
    public void destroyBanners() {
        if (this.banners != null && this.banners.size() > 0) {
            for (BannerAd adInstance : this.banners) {
                adInstance.destroy();
            }
        }
    }

    /**
     * Returns true as soon as any adapter reports ready for the placement. A null or empty list
     * gives false, and AdManager2 is not consulted.
     */
    public boolean hasInterstitial(String placementId) {
        boolean ready = false;
        if (interstitials != null && interstitials.size() > 0) {
            for (InterstitialAd ad : interstitials) {
                if (ad.isReady(placementId)) {
                    ready = true;
                    break;
                }
            }
        }
        return ready;
    }

    public boolean hasRewardedVideo(String placementId) {
        boolean ready = false;
        if (rewardedVideos != null && rewardedVideos.size() > 0) {
            for (RewardedVideoAd ad : rewardedVideos) {
                if (ad.hasRewardedVideo(placementId)) {
                    ready = true;
                    break;
                }
            }
        }
        return ready;
    }

    /**
     * With an empty list this delegates to AdManager2. A multi-entry list shows at most one ad,
     * except when a fallback adapter fails and the remembered mediation adapter is shown instead.
     */
    public void showInterstitial(Activity activity, String screenId) {
        if (this.interstitials != null && this.interstitials.size() > 0) {
            int i = 0;
            int len = 0;
            len = interstitials.size();

            // A single entry is shown without checking availability, and interstitialActive keeps
            // its previous value.
            if (len == 1) {
                interstitials.get(0).show(activity, screenId);
                return;
            }
            boolean finalAd = false;
            // Remembers the most recent non-fallback adapter before the current index, to serve as
            // a backup if a fallback show fails.
            InterstitialMediationAdapter mediationAd = null;
            for (i = 0; i < len; i++) {
                InterstitialAd ad = interstitials.get(i);
                // Example with [mediation A unavailable, fallback B available but failing to
                // show]: i=0 records A and continues; i=1 shows B, gets false, calls A.show even
                // though A was unavailable, and breaks with finalAd false.
                if (ad instanceof InterstitialFallbackAdapter) {
                    if (ad.isAvailable()) {
                        boolean success = ad.show(activity, screenId);
                        if (success) {
                            // finalAd needs both conditions: the adapter reports isLast and it
                            // sits at the last index.
                            if (ad.isLast() == true && i == len - 1) {
                                finalAd = true;
                            }
                        } else {
                            if (mediationAd != null) {
                                mediationAd.show(activity, screenId);
                            }
                        }
                        break;
                    } else {
                        // skip
                        continue;
                    }
                } else {
                    // The cast relies on every non-fallback entry being an
                    // InterstitialMediationAdapter. loadAdsConfig and createPlaceholderAd add only
                    // these two kinds.
                    mediationAd = (InterstitialMediationAdapter) ad;
                }

                if (ad.isAvailable()) {
                    if (ad.isLast() == true && i == len - 1) {
                        finalAd = true;
                    }
                    // The result of show is not checked for non-fallback adapters, so a failed
                    // show here does not move on to later entries.
                    ad.show(activity, screenId);
                    break;
                } else {
                    continue;
                }
            }
            // Recomputed on every multi-entry call. When the final adapter was shown, loop counts
            // are reset right away, and again later on close through dispatchInterstitialClosed.
            this.interstitialActive = false;
            if (finalAd) {
                this.interstitialActive = true;
                if (this.interstitials != null && interstitials.size() > 0) {
                    for (InterstitialAd ad : interstitials) {
                        ad.resetLoopCount();
                    }
                }
            }
        } else {
            AdManager2.getInstance().showInterstitial(activity, screenId);
        }
    }

    /**
     * Same waterfall as showInterstitial, applied to rewarded adapters, with
     * RewardedFallbackAdapter as the fallback kind and rewardedActive as the flag.
     */
    public void showRewardedVideo(Activity activity, String screenId) {
        if (this.rewardedVideos != null && this.rewardedVideos.size() > 0) {
            int i = 0;
            int len = 0;
            len = rewardedVideos.size();

            if (len == 1) {
                rewardedVideos.get(0).show(activity, screenId);
                return;
            }
            boolean finalAd = false;
            RewardedVideoAdapter mediationAd = null;
            for (i = 0; i < len; i++) {
                RewardedVideoAd ad = rewardedVideos.get(i);
                if (ad instanceof RewardedFallbackAdapter) {
                    if (ad.isAvailable()) {
                        boolean success = ad.show(activity, screenId);
                        if (success) {
                            if (ad.isLast() == true && i == len - 1) {
                                finalAd = true;
                            }
                        } else {
                            if (mediationAd != null) {
                                mediationAd.show(activity, screenId);
                            }
                        }
                        break;
                    } else {
                        continue;
                    }
                } else {
                    mediationAd = (RewardedVideoAdapter) ad;
                }

                if (ad.isAvailable()) {
                    if (ad.isLast() == true && i == len - 1) {
                        finalAd = true;
                    }
                    ad.show(activity, screenId);
                    break;
                } else {
                    continue;
                }
            }
            this.rewardedActive = false;
            if (finalAd) {
                this.rewardedActive = true;
                if (this.rewardedVideos != null && rewardedVideos.size() > 0) {
                    for (RewardedVideoAd ad : rewardedVideos) {
                        ad.resetLoopCount();
                    }
                }
            }
        } else {
            AdManager2.getInstance().showRewardedAd(activity, screenId);
        }
    }

    /**
     * Initialises the rewarded SDK, then the interstitial SDK, then attaches the banner container.
     */
    private void showAdsInViewHelper(Activity activity, ViewGroup adContainer) {
        this.initRewardedAdSdk(activity);
        this.initInterstitialAdSdk(activity);
        this.attachBanner(activity, adContainer);
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public void setInterstitialListener(AdEventListener listener) {
        this.interstitialAdListener = listener;
    }

    public void setBannerAdListener(AdEventListener listener) {
        this.bannerAdListener = listener;
    }

    /**
     * A single entry is shown without an availability check. Otherwise the first available banner
     * is shown, and nothing is shown if none is available; an empty list delegates to AdManager2.
     */
    public void showBanner(Activity activity, int bannerPos) {
        if (this.banners != null && this.banners.size() > 0) {
            int len = banners.size();
            if (len == 1) {
                banners.get(0).show(activity, bannerPos);
                return;
            }
            for (int i = 0; i < len; i++) {
                BannerAd ad = banners.get(i);
                if (ad.isAvailable()) {
                    ad.show(activity, bannerPos);
                    break;
                } else {
                    continue;
                }
            }
        } else {
            AdManager2.getInstance().showBanner(activity, bannerPos);
        }
    }

    private void attachBanner(Activity activity, ViewGroup adContainer) {
        BannerAdManager2.getInstance().attachToContainer(activity, adContainer);
    }

    /**
     * AdManager2 is initialised before this manager's own SDK loaders and the banner attachment.
     */
    public void showAdsInView(Activity activity, ViewGroup adContainer) {
        AdManager2.getInstance().initAds(activity, adContainer);
        this.showAdsInViewHelper(activity, adContainer);
    }

    /**
     * Rebuilds the list for adType from the networks array, in array order, then auto-loads all
     * three lists when ads are enabled.
     */
    public void loadAdsConfig(JSONArray networks, String adType) {
        // For a null or empty array the existing list is kept, and only the placeholder step and
        // auto-load run.
        if (networks != null && networks.length() > 0) {
            this.clearAdsOfType(adType);
            JSONObject nObj;
            for (int i = 0; i < networks.length(); i++) {
                int lowerBound = -1;
                int upperBound = -1;
                String networkName = null;
                // optJSONObject returns null for an entry that is not an object. The following opt
                // call then throws, the catch below adds a placeholder, and the entry is skipped.
                nObj = networks.optJSONObject(i);
                try {
                    Object lbObj = nObj.opt(StringDecoder.decode(new byte[] {}, ""));
                    String lbStr = "";
                    if (lbObj != null) {
                        try {
                            lbStr = lbObj.toString();
                            // The bound may be a number or a string and is truncated toward zero:
                            // 2.9 becomes 2, "-3.5" becomes -3, and unparsable text keeps -1.
                            double num = Double.parseDouble(lbStr);
                            lowerBound = (int) num;
                        } catch (Exception ex) {
                            lowerBound = -1;
                        }
                    }
                    Object ubObj = nObj
                            .opt(StringDecoder.decode(new byte[] {}, ""));
                    String ubStr = "";
                    if (ubObj != null) {
                        try {
                            ubStr = ubObj.toString();
                            double num = Double.parseDouble(ubStr);
                            upperBound = (int) num;
                        } catch (Exception ex) {
                            upperBound = -1;
                        }
                    }
                    // A missing name gives null, so no special-network comparison matches and the
                    // standard adapter type is built. A non-string value throws here and is caught
                    // below.
                    networkName = (String) nObj.opt(StringDecoder.decode(new byte[] {}, ""));

                    // A zero bound is treated the same as an absent one, so 0 becomes -1.
                    if (lowerBound == 0)
                        lowerBound = -1;
                    if (upperBound == 0)
                        upperBound = -1;
                    if (StringDecoder.decode(new byte[] {}, "").equals(adType)) {
                        BannerAd adapter = null;
                        // One decoded network name selects BannerSdkAdapter; every other name,
                        // including null, gets a BannerAdapter.
                        if (StringDecoder.decode(new byte[] {}, "")
                                .equals(networkName)) {
                            adapter = new BannerSdkAdapter(SdkContextHelper.getContext(), networkName);
                        } else {
                            adapter = new BannerAdapter(SdkContextHelper.getContext(), networkName);
                        }
                        adapter.setLowerBound(lowerBound);
                        adapter.setUpperBound(upperBound);
                        adapter.setEventListener(bannerListener);
                        banners.add(adapter);
                    } else if (StringDecoder.decode(new byte[] {}, "").equals(adType)) {
                        InterstitialAd adapter = null;
                        if (StringDecoder.decode(new byte[] {}, "").equals(networkName)) {
                            adapter = new InterstitialFallbackAdapter(SdkContextHelper.getContext(), networkName);
                        } else {
                            adapter = new InterstitialMediationAdapter(SdkContextHelper.getContext(), networkName);
                        }
                        adapter.setLowerBound(lowerBound);
                        adapter.setUpperBound(upperBound);
                        adapter.setEventListener(interstitialListener);
                        interstitials.add(adapter);
                    } else if (StringDecoder.decode(new byte[] {}, "").equals(adType)) {
                        RewardedVideoAd adapter = null;
                        if (StringDecoder.decode(new byte[] {}, "").equals(networkName)) {
                            adapter = new RewardedFallbackAdapter(SdkContextHelper.getContext(), networkName);
                        } else {
                            adapter = new RewardedVideoAdapter(SdkContextHelper.getContext(), networkName);
                        }
                        adapter.setLowerBound(lowerBound);
                        adapter.setUpperBound(upperBound);
                        adapter.setEventListener(rewardedListener);
                        rewardedVideos.add(adapter);
                    }

                    Log.v(TAG, new StringBuilder()
                            .append(StringDecoder.decode(new byte[] {},
                                    ""))
                            .append(adType)
                            .append(StringDecoder.decode(new byte[] {},
                                    ""))
                            .append(networkName)
                            .append(StringDecoder.decode(new byte[] {},
                                    ""))
                            .append(lowerBound)
                            .append(StringDecoder.decode(new byte[] {},
                                    ""))
                            .append(upperBound).toString());

                } catch (Exception ex) {
                    // The placeholder is added only if the list is still empty, so a bad entry
                    // that follows valid ones just drops out.
                    this.createPlaceholderAd(adType);
                }
            }
        }
        // Ensures the list for a recognised adType is never left empty, whatever the configuration
        // contained.
        this.createPlaceholderAd(adType);
        // All three lists are auto-loaded, not just adType's, so each call also reloads the
        // adapters of the other types.
        if (this.isAdsEnabled()) {
            if (this.banners != null && this.banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    banners.get(i).autoLoad();
                }
            }
        }
        if (this.isAdsEnabled()) {
            if (this.interstitials != null && this.interstitials.size() > 0) {
                for (int i = 0; i < interstitials.size(); i++) {
                    interstitials.get(i).autoLoad();
                }
            }
        }
        if (this.isAdsEnabled()) {
            if (this.rewardedVideos != null && this.rewardedVideos.size() > 0) {
                for (int i = 0; i < rewardedVideos.size(); i++) {
                    rewardedVideos.get(i).autoLoad();
                }
            }
        }
    }

    static {
        // TAG is assigned before the instance is constructed.
        TAG = StringDecoder.decode(new byte[] {}, "");
        instance = new AdManager();
    }
}
