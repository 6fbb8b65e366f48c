/*
 * Acts as the single shared entry point for banner, interstitial and rewarded ads, handing loading
 * and display to AdWaterfallManager, BannerAdManager and the network managers. initAds starts the
 * networks and registers forwarder objects, which route network callbacks back through the
 * listener fields held here; callers fill those fields through the setters. Each apply method
 * parses a JSON configuration string and passes its arrays on, and it keeps doing so on each call
 * until its own applied flag is set. Rewarded requests fall back to an interstitial for the same
 * placement when no rewarded video is available, switching the interstitial listener's rewarded
 * mode first.
 */
package ad.waterfall;

import ad.manager.BannerAdManager;
import ad.manager.InterstitialManager;
import ad.manager.RewardedVideoManager;
import ad.manager.AdEventListener;
import ads.core.AdListener;
import ads.rewarded.AdLoopManager;
import callback.InterstitialAdListener;
import ads3.AdsManager;
import analytics.EventTracker;
import analytics.Logger;
import strings.StringDecoder;
import sdk.SdkContextHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager2 {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same listener fields and applied flags.
     */
    private static final AdManager2 INSTANCE = new AdManager2();

    /**
     * Epoch milliseconds of the last markActivityTime call; it stays 0 until the first call, and
     * getLastActivityTime reports it unchanged.
     */
    private long lastActivityTime = 0;

    final void markActivityTime() {
        lastActivityTime = new Date().getTime();
    }

    /**
     * Each flag turns its apply method into a no-op once set. A flag is set only after the main
     * payload has been handed on, so a call that fails to parse or carries an empty array leaves
     * it false, and a later call can still apply the config.
     */
    private boolean adsSetupDone = false;
    private boolean sdkConfigApplied = false;
    private boolean iconConfigApplied = false;
    private boolean iconAdConfigApplied = false;
    private boolean interstitialConfigApplied = false;
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Read by the show methods to switch rewarded mode; when it is null the switch is skipped and
     * the interstitial is shown anyway.
     */
    InterstitialAdListener interstitialAdListener = null;

    /**
     * Starts the rewarded manager and registers a RewardedAdForwarder, so waterfall rewarded
     * callbacks reach adEventListener on this instance.
     */
    private void initRewardedNetwork(Activity activity) {
        RewardedVideoManager.getInstance().init(activity);
        AdWaterfallManager.getInstance().setAdListener(new RewardedAdForwarder(this));
    }

    private void initInterstitialNetwork(Activity activity) {
        InterstitialManager.getInstance().init(activity);
        AdWaterfallManager.getInstance().setInterstitialListener(new InterstitialAdForwarder(this));
    }

    private AdManager2() {
    }

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a two-level payload. The event name and any non-empty type strings go into an inner
     * object, which is nested beside one fixed key/value pair and passed to EventTracker. Every
     * caller here passes null for the two middle arguments, so the inner object holds the event
     * name plus the fourth argument when it is non-empty. JSON exceptions are printed and not
     * propagated.
     */
    private void reportEvent(String eventName, String ironSourceType, String unityAdsType, String admobType) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject dynamicParameters = new JSONObject();
            dynamicParameters.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(ironSourceType)) {
                dynamicParameters.put(StringDecoder.decode(new byte[]{}, ""), ironSourceType);
            }
            if (!TextUtils.isEmpty(unityAdsType)) {
                dynamicParameters.put(StringDecoder.decode(new byte[]{}, ""), unityAdsType);
            }
            if (!TextUtils.isEmpty(admobType)) {
                dynamicParameters.put(StringDecoder.decode(new byte[]{}, ""), admobType);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), dynamicParameters);
            EventTracker.trackObject(StringDecoder.decode(new byte[]{}, ""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBanner(Activity activity, int position) {
        BannerAdManager.getInstance().show(activity, position);
    }

    /**
     * Expects a JSON object with one required key and at least one of two more. Its three arrays
     * go to the rewarded waterfall, the priority setter and AdLoopManager. Only the load array
     * sets sdkConfigApplied, so a config carrying only show or loop arrays is applied again on
     * later calls.
     */
    public void applySdkConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);

        if (TextUtils.isEmpty(configJson)) return;
        if (sdkConfigApplied) return;

        try {
            JSONObject config = new JSONObject(configJson);

            // Checked after parsing, so malformed JSON still reaches the catch block when the
            // switch is off; with the switch off nothing is applied and the flag stays false.
            if (!com.unity3d.sdk.core.BuildSwitches.isMediationMiscEnabled()) return;

            if (!config.has(StringDecoder.decode(new byte[]{}, ""))) return;
            // A config holding only the first key, with neither of these two, is ignored.
            if (!config.has(StringDecoder.decode(new byte[]{}, "")) && !config.has(StringDecoder.decode(new byte[]{}, ""))) return;

            JSONArray loadParams = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray showParams = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray adLoopParams = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

            // Each array is applied on its own; a missing or empty array is skipped without
            // stopping the others.
            if (loadParams != null && loadParams.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AdWaterfallManager.getInstance().loadRewardedFromJson(loadParams);
                sdkConfigApplied = true;
            }

            if (showParams != null && showParams.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                MediationMiscSdk.setSdkPriority(showParams);
            }

            if (adLoopParams != null && adLoopParams.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AdLoopManager.getInstance().loadConfig(adLoopParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads three slots into AdManager. Each slot uses its own array when that array is present
     * and non-empty, and otherwise the shared default array. Example: a config with only the
     * default array and the third array loads the default array into the first two slots and the
     * third array into the last.
     */
    public void applyAdPriorityConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);

        if (TextUtils.isEmpty(configJson)) return;
        if (adsSetupDone) return;

        try {
            JSONObject config = new JSONObject(configJson);

            JSONArray defaultNetworks = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray adEventHandler = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray adRequester = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray adProvider = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

            if (adEventHandler != null && adEventHandler.length() > 0) {
                AdManager.getInstance().loadAdsConfig(adEventHandler, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdManager.getInstance().loadAdsConfig(defaultNetworks, StringDecoder.decode(new byte[]{}, ""));
            }

            if (adRequester != null && adRequester.length() > 0) {
                AdManager.getInstance().loadAdsConfig(adRequester, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdManager.getInstance().loadAdsConfig(defaultNetworks, StringDecoder.decode(new byte[]{}, ""));
            }

            if (adProvider != null && adProvider.length() > 0) {
                AdManager.getInstance().loadAdsConfig(adProvider, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdManager.getInstance().loadAdsConfig(defaultNetworks, StringDecoder.decode(new byte[]{}, ""));
            }

            // Set only after all three loads return, so an exception in any of them leaves setup
            // open for another call.
            adsSetupDone = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other apply methods, the input here is a bare JSON array rather than an object.
     * Errors are logged with the exception message instead of a stack trace.
     */
    public void applyIconConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);

        if (TextUtils.isEmpty(configJson)) return;
        if (iconConfigApplied) return;

        try {
            if (!com.unity3d.sdk.core.BuildSwitches.isMediationMiscEnabled()) return;
            JSONArray dataArray = new JSONArray(configJson);
            if (dataArray.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                MediationMiscSdk.setAdsIconMediationConfig(dataArray);
                // An empty array never reaches this line, so a later non-empty config can still be
                // applied.
                iconConfigApplied = true;
            }
        } catch (Exception e) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * A missing key, an empty array or a disabled build switch each return without setting
     * iconAdConfigApplied.
     */
    public void applyIconAdConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);

        if (TextUtils.isEmpty(configJson)) return;
        if (iconAdConfigApplied) return;

        try {
            JSONObject config = new JSONObject(configJson);

            if (!com.unity3d.sdk.core.BuildSwitches.isMediationMiscEnabled()) return;

            if (!config.has(StringDecoder.decode(new byte[]{}, ""))) return;

            JSONArray iconConfigArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

            if (iconConfigArray != null && iconConfigArray.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                MediationMiscSdk.setIconAdConfig(iconConfigArray);
                iconAdConfigApplied = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both keys must be present, not just one. The load array sets the flag; the show array only
     * updates interstitial priority, so it can be applied again while the flag is false.
     */
    public void applyInterstitialConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);

        if (TextUtils.isEmpty(configJson)) return;
        if (interstitialConfigApplied) return;

        try {
            JSONObject config = new JSONObject(configJson);

            if (!com.unity3d.sdk.core.BuildSwitches.isMediationMiscEnabled()) return;

            if (!config.has(StringDecoder.decode(new byte[]{}, ""))) return;
            if (!config.has(StringDecoder.decode(new byte[]{}, ""))) return;

            JSONArray interstitialLoadParams = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray interstitialShowParams = config.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

            if (interstitialLoadParams != null && interstitialLoadParams.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AdWaterfallManager.getInstance().loadInterstitialFromJson(interstitialLoadParams);
                interstitialConfigApplied = true;
            }

            if (interstitialShowParams != null && interstitialShowParams.length() > 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                MediationMiscSdk.setAdsInterstitialPriority(interstitialShowParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity from SdkContextHelper for the rewarded video and the same placement id for
     * the interstitial fallback.
     */
    public void playRewardedVideo(String placementId) {
        if (AdWaterfallManager.getInstance().hasRewardedVideo(placementId)) {
            AdWaterfallManager.getInstance().showRewardedVideo(SdkContextHelper.getActivity(), placementId);
        } else {
            // 没有激励视频时降级用插屏展示，并标记为激励模式
            if (interstitialAdListener != null) {
                interstitialAdListener.setRewardedMode(true);
            }
            AdWaterfallManager.getInstance().showInterstitial(SdkContextHelper.getActivity(), placementId);
        }
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * Checks interstitial readiness only, not rewarded video.
     */
    public boolean isAdReady(String placementId) {
        return AdWaterfallManager.getInstance().isInterstitialReady(placementId);
    }

    /**
     * Clears rewarded mode before showing, because an earlier rewarded fallback leaves it set on
     * the shared listener.
     */
    public void showInterstitial(Activity activity, String placementId) {
        if (interstitialAdListener != null) {
            interstitialAdListener.setRewardedMode(false);
        }
        AdWaterfallManager.getInstance().showInterstitial(activity, placementId);
    }

    public void showRewardedAd(Activity activity, String placementId) {
        if (AdWaterfallManager.getInstance().hasRewardedVideo(placementId)) {
            AdWaterfallManager.getInstance().showRewardedVideo(activity, placementId);
        } else {
            if (interstitialAdListener != null) {
                interstitialAdListener.setRewardedMode(true);
            }
            AdWaterfallManager.getInstance().showInterstitial(activity, placementId);
        }
    }

    /**
     * True when either a rewarded video or an interstitial is ready. This matches the show
     * methods, which fall back to an interstitial for the same placement id.
     */
    public boolean hasRewardedVideo(String placementId) {
        return AdWaterfallManager.getInstance().hasRewardedVideo(placementId) || isAdReady(placementId);
    }

    public void recycleBanner() {
        BannerAdManager.getInstance().recycleAndReload();
    }

    /**
     * Both tracking methods report through reportEvent with the request id as the only type value.
     */
    public void trackRewardedEvent(String requestID) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, requestID);
    }

    public void trackBannerEvent(String requestID) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, requestID);
    }

    /**
     * Package-private so RewardedAdForwarder can read it when each callback arrives; a listener
     * set after initAds still receives later callbacks.
     */
    AdListener adEventListener;

    /**
     * Reports before checking availability, so the event is sent whether the rewarded video or the
     * interstitial fallback ends up shown.
     */
    public void showRewardedVideo(String placementId) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, placementId);
        if (AdWaterfallManager.getInstance().hasRewardedVideo(placementId)) {
            AdWaterfallManager.getInstance().showRewardedVideo(SdkContextHelper.getActivity(), placementId);
        } else {
            if (interstitialAdListener != null) {
                interstitialAdListener.setRewardedMode(true);
            }
            AdWaterfallManager.getInstance().showInterstitial(SdkContextHelper.getActivity(), placementId);
        }
    }

    public void showBanner(int position) {
        BannerAdManager.getInstance().show(SdkContextHelper.getActivity(), position);
    }

    public void showInterstitialAd(String placementId) {
        if (interstitialAdListener != null) {
            interstitialAdListener.setRewardedMode(false);
        }
        AdWaterfallManager.getInstance().showInterstitial(SdkContextHelper.getActivity(), placementId);
    }

    /**
     * The request id serves as the placement id for both the availability check and the show call.
     */
    public void showRewardedVideoWithEvent(Activity activity, String requestID) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, requestID);
        if (AdWaterfallManager.getInstance().hasRewardedVideo(requestID)) {
            AdWaterfallManager.getInstance().showRewardedVideo(activity, requestID);
        } else {
            if (interstitialAdListener != null) {
                interstitialAdListener.setRewardedMode(true);
            }
            AdWaterfallManager.getInstance().showInterstitial(activity, requestID);
        }
    }

    AdEventListener bannerAdListener = null;

    /**
     * The chained call sets the forwarder as listener before attach runs.
     */
    private void attachBanner(Activity activity, ViewGroup parentLayout) {
        BannerAdManager.getInstance()
                .setAdListener(new AdCallbackForwarder(this))
                .attach(activity, parentLayout);
    }

    public void setAdEventListener(AdListener listener) {
        this.adEventListener = listener;
    }

    public void setBannerAdListener(AdEventListener listener) {
        this.bannerAdListener = listener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    /**
     * Initialises the rewarded and interstitial managers and registers their forwarders before the
     * banner is attached into bannerContainer, all on the given activity.
     */
    public void initAds(Activity activity, ViewGroup bannerContainer) {
        AdsManager.initAppLovin(activity);
        initRewardedNetwork(activity);
        initInterstitialNetwork(activity);
        attachBanner(activity, bannerContainer);
    }
}
