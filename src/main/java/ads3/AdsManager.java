package ads3;

import ad.manager.RevenueEventCallback;
import ad.manager.AdLoadManager;
import ad.manager.AppOpenAdManager;
import ad.manager.BannerAdManager;
import ad.manager.BannerAdManager2;
import ad.manager.InterstitialManager;
import ad.manager.RewardedVideoLoader;
import ad.manager.RewardedVideoManager;

import ads.RevenueTracker;
import analytics.EventTracker;
import analytics.UserInfo;
import analytics.events.AnalyticsTracker;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.Map;

import strings.StringDecoder;

/**
 * AdsManager
 *
 * Central manager for AppLovin ad system integration.
 * Supports:
 * - SDK initialization
 * - Ad unit configuration
 * - Ad lifecycle event forwarding (sendEvent, onResume, onPause, etc.)
 * - User ID resolution and retry flow
 * - SDK version reporting
 */
public class AdsManager {
    // Tag for logging purposes
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static String expectedState = StringDecoder.decode(new byte[]{}, ""); // Compared against currentState in isStateValid
    private static String currentState= StringDecoder.decode(new byte[]{}, "");

    private static Map<String, String> configMap=null; // Stores ad unit IDs
    private static RevenueEventCallback listener=null; // Optional result listener
    static int retryCount = 0; // Counter for retry attempts
    // ------------------------- INITIALIZATION -------------------------

    /**
     * Reads ad unit IDs from the map without applying them.
     *
     * @param application  Application context
     * @param map       Map of ad unit IDs
     * @param safeMode  Unused
     */
    public static void initLegacy(Application application, Map<String, String> map, boolean safeMode) {
        String rewardedUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String rewardedLoaderUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String loadManagerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Initialize with explicit consent control.
     *
     * @param application   Application context
     * @param map        Ad unit ID map
     * @param isConsent  Whether user has granted consent
     */
    public static void initWithConsent(Application application, Map<String, String> map, boolean isConsent) {
        configMap = map;
        String rewardedUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String rewardedLoaderUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String loadManagerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String secondBannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        if (isConsent == true && hasValidKeys(map)) {
            rewardedUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            bannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        }
        initSdks(application, rewardedUnitId, interstitialUnitId, bannerUnitId, appOpenUnitId, null, null);
        setUnitIds(rewardedLoaderUnitId, loadManagerUnitId, secondBannerUnitId);
    }

    /**
     * Initializes with the ad unit IDs from the map.
     */
    public static void initWithMap(Application application, Map<String, String> map) {
        configMap = map;
        String rewardedUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String rewardedLoaderUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String loadManagerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String secondBannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));

        initSdks(application, rewardedUnitId, interstitialUnitId, bannerUnitId, appOpenUnitId,null,null);
        setUnitIds(rewardedLoaderUnitId, loadManagerUnitId, secondBannerUnitId);
    }


    /**
     * Actual SDK initialization logic.
     */
    public static void initSdks(Application application, String rewardedUnitId, String interstitialUnitId, String bannerUnitId, String appOpenUnitId,String extraUnitId, String additionalUnitId) {
        boolean debuggable = AppHelper.isDebuggable(application);
        AppContextHolder.init(application);
        application.registerActivityLifecycleCallbacks(new AdsActivityCallbacks());

        // Initialize event tracking
        EventTracker.initWithDefaults(application);
        AnalyticsTracker.getInstance().init();

        // Register unit IDs into ad managers
        RewardedVideoManager.getInstance().setUnitId(rewardedUnitId);
        InterstitialManager.getInstance().setUnitId(interstitialUnitId);
        BannerAdManager.getInstance().setUnitId(bannerUnitId);
        AppOpenAdManager.getInstance().withApplication(application).setUnitId(appOpenUnitId);

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        if (debuggable) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedUnitId +
                    StringDecoder.decode(new byte[]{}, "") + interstitialUnitId +
                    StringDecoder.decode(new byte[]{}, "") + bannerUnitId +
                    StringDecoder.decode(new byte[]{}, "") + extraUnitId +
                    StringDecoder.decode(new byte[]{}, "") + additionalUnitId);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else{
            if(TextUtils.isEmpty(rewardedUnitId)==false) {
                if(rewardedUnitId.length()>6) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedUnitId.substring(0, 5)); // partially show
                }
            }
        }
        logSdkVersions();
    }

    /**
     * Set unit IDs for newer loading strategies.
     */
    public static void setUnitIds(String rewardedLoaderUnitId, String loadManagerUnitId, String secondBannerUnitId) {
        RewardedVideoLoader.getInstance().setUnitId(rewardedLoaderUnitId);
        AdLoadManager.getInstance().setUnitId(loadManagerUnitId);
        BannerAdManager2.getInstance().setUnitId(secondBannerUnitId);
    }

    // ------------------------- SDK SETUP -------------------------

    /**
     * Show the MAX Mediation Debugger (for testing environments).
     */
    public static void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /**
     * Initializes the AppLovin SDK for the given activity and sets the user identifier.
     *
     * @param activity The calling activity (context for SDK).
     */
    public static void initAppLovin(Activity activity) {
        AppContextHolder.init(activity);
        AppContextHolder.init(activity.getApplicationContext());
        try {
            // Tell SDK which mediation provider we're using
            AppLovinSdk.getInstance(activity).setMediationProvider(StringDecoder.decode(new byte[]{}, ""));

            // Register for SDK initialization callback
            AppLovinSdk.initializeSdk(activity, new SdkInitListener());

            // Fetch user ID
            String uid = UserInfo.getUid();

            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG,StringDecoder.decode(new byte[]{}, "") );
                // Assign user ID immediately
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                // Retry in 2 seconds if user ID isn't ready yet
                AppContextHolder.getHandler().postDelayed(retryRunnable, 2000L);
            }

        } catch (Exception e) {
            // Silently fail
        }
    }
    private static void reportEvent(String name,String value)
    {
        ParamMap paramHashMap = new ParamMap(name,value);
        EventTracker.trackMap(StringDecoder.decode(new byte[]{}, ""),paramHashMap);
    }
    /**
     * Reports SDK and mediation network versions as tracker events.
     */
    private static void logSdkVersions() {
        try {
            reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
            reportEvent(StringDecoder.decode(new byte[]{}, ""),AppLovinSdk.VERSION);
            reportEvent(StringDecoder.decode(new byte[]{}, ""),BuildConfigApi.getVersionName(AppContextHolder.getContext()));
            reportEvent(StringDecoder.decode(new byte[]{}, ""),AppLovinSdk.VERSION);
            reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
            reportEvent(StringDecoder.decode(new byte[]{}, ""),IronSourceUtils.getSDKVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),UnityAds.getVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
            reportEvent(StringDecoder.decode(new byte[]{}, ""),AdColony.getSDKVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),InneractiveAdManager.getVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),Tapjoy.getVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),Chartboost.getSDKVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),InMobiSdk.getVersion());
            reportEvent(StringDecoder.decode(new byte[]{}, ""),TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Retry runnable: checks if user ID is set, or retries up to 8 times.
     */
    static final Runnable retryRunnable = new UserIdRetryTask();

    // ------------------------- LIFECYCLE -------------------------

    public static void onActivityDestroyed(@NonNull Activity activity) {
        AppOpenAdManager.getInstance().onActivityDestroyed(activity);
    }

    public static void onActivityResumed(@NonNull Activity activity) {
        AppOpenAdManager.getInstance().onActivityResumed(activity);
    }

    public static void onActivityStarted(@NonNull Activity activity) {
        AppOpenAdManager.getInstance().onActivityStarted(activity);
    }

    public static void onActivityPaused(@NonNull Activity activity) {}

    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    public static void onStart() {
        AppOpenAdManager.getInstance().onStart();
    }

    // ------------------------- AD EVENTS -------------------------

    /**
     * Passes the revenue event to the revenue trackers and to the registered listener, if any.
     */
    public static void dispatchEvent(String event) {
        AnalyticsTracker.getInstance().trackEvent(event);
        app.revenue.RevenueTracker.getInstance().trackJsonRevenue(event);
        if (listener != null) {
            listener.onResult(event);
        }
    }
    public static void setListener(RevenueEventCallback listener) {
        AdsManager.listener = listener;
    }

    /**
     * Sets current flow state.
     */
    public static void setState(String state) {
        currentState = state;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "")+currentState);
    }

    /**
     * Checks if state matches expected value.
     */
    public static boolean isStateValid() {
        return TextUtils.equals(currentState, expectedState);
    }

    /**
     * Forwards an ad event to the revenue tracker.
     */
    public static void sendEvent(String placement, String adFormat, Object adObj) {
        RevenueTracker.trackRevenueFromObject(placement, adFormat, adObj);
    }

    // ------------------------- CONFIGURATION -------------------------

    /**
     * Re-applies the stored ad unit IDs to the ad managers.
     *
     * @param isConsent When true, the alternate unit IDs are applied, and only if the config has valid keys
     */
    public static void applyConsent(boolean isConsent) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isConsent);

        if (configMap == null) return;

        String rewardedUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));

        if (isConsent == true) {
            if(!hasValidKeys(configMap)) return;
            rewardedUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
            bannerUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenUnitId = configMap.get(StringDecoder.decode(new byte[]{}, ""));
        }

        // Reassign IDs to ad systems
        RewardedVideoManager.getInstance().loadForUnitId(rewardedUnitId);
        InterstitialManager.getInstance().setUnitIdAndLoad(interstitialUnitId);
        BannerAdManager.getInstance().withUnitId(bannerUnitId);
        AppOpenAdManager.getInstance().withUnitId(appOpenUnitId);
    }

    /**
     * Validates whether required ad unit keys are available.
     */
    private static boolean hasValidKeys(Map<String, String> map) {
        String rewardedUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));

        // At least one key that is set and differs from its default is required
        if (!TextUtils.isEmpty(rewardedUnitId) && !TextUtils.equals(rewardedUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        if (!TextUtils.isEmpty(interstitialUnitId) && !TextUtils.equals(interstitialUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        return !TextUtils.isEmpty(bannerUnitId) && !TextUtils.equals(bannerUnitId, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Gets the current platform name.
     */
    public static String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
