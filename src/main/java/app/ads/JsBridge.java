/*
 * Static entry points for script code that forward each call to config, analytics, ad or platform
 * helpers. Queries such as readiness checks, parameters, permissions, locale and time run on the
 * caller's thread and return a value directly. UI and ad actions are wrapped in task objects and
 * queued on the handler from AppRuntime.getHandler(), so those methods return before the work
 * happens. The callback methods compute a value right away and hand it back through
 * ExportJavaFunction.CallBackToJS. Short overloads funnel into a full form with a false flag, the
 * class holds no state besides the log tag, and init sets AdManager's adShowing flag before
 * queuing start-up.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import app.adjust.AdjustTracker;
import codec.StringDecoder;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;
import dialog.ConfigManager;
import ads3.AdsManager;
import sdk.AdsBridge;
import stats.AdRevenueStore;
import analytics.EventTracker;
import analytics.UserInfo;
import app.util.AppHelper;
import app.util.AppUtils;
import com.java.game.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Shared log tag for every Log call in the class, computed once when the class is initialised;
     * it is not final, so any assignment changes the tag for all later log lines.
     */
    static String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Stores the user id on the AdManager singleton first, so it is already set before init()
     * raises the showing flag and queues start-up.
     */
    public static void configureAndInit(String name, String key, String channel, String userId) {
        AdManager.getInstance().setUserId(userId);
        init();
    }

    public static boolean isNetOptSuccess() {
        // Stays false when the build switch is off, and NetOptCtrl is then never consulted.
        boolean successUsed = false;
        if (BuildSwitches.isNetOptEnabled()) {
            successUsed = NetOptCtrl.getInstance().isSuccessUsed();
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + successUsed);
        return successUsed;
    }

    /**
     * Full form of the map-event path; sendMap and sendObject reach here with flag false, and the
     * map goes to EventTracker synchronously on the caller's thread.
     */
    public static void sendMapEvent(final String eventName, final Map<String, Object> map, final boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + flag);
        EventTracker.trackMapEvent(eventName, map, flag);
    }

    public static void sendObject(String eventName, String key, Object value) {
        // A fresh single-entry HashMap per call: key "level" with value 3 becomes {level=3} and is
        // tracked through sendMap with flag false.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        sendMap(eventName, map);
    }

    /**
     * Unlike the other event methods, this passes the JSONObject straight on, with no logging and
     * no exception handling here.
     */
    public static void sendJsonEvent(String eventName, JSONObject jsonObject, boolean flag) {
        EventTracker.trackObjectEvent(eventName, jsonObject, flag);
    }

    public static void sendMap(String eventName, Map<String, Object> map) {
        sendMapEvent(eventName, map, false);
    }

    public static void savePref(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        // One-argument requestOrder overload; storeValue uses the two-argument form with a key.
        ConfigManager.getInstance().requestOrder(value);
    }

    public static void setIntList(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Created before parsing so fetchExchangeItems still runs if parsing fails: malformed JSON
        // or a missing key leaves it empty, and a bad element leaves only the elements before it.
        List arrayList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray(StringDecoder.decode(new byte[]{1, 91, 89, 84, 60, 8, 6, 71}, ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be an Integer; org.json reads a literal like 7 as Integer but
                // 3000000000 as Long and 1.5 as Double, which throws ClassCastException here. For
                // [4, 9, 1.5] the list handed on is [4, 9].
                arrayList.add((Integer) jsonArray.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigManager.getInstance().fetchExchangeItems(arrayList);
    }

    public static void logMessage(String message) {
        Log.v(TAG, message);
    }

    public static void logEventFlag(final String eventName, final boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + flag);
        // Names equal to one fixed decoded value are dropped before tracking; a null name is not
        // filtered, since equals(null) returns false.
        if (StringDecoder.decode(new byte[]{}, "").equals(eventName)) {
            return;
        }
        // Each call records one occurrence of the event.
        EventTracker.trackCountFlagged(eventName, 1, flag);
    }

    public static void logEvent(String eventName) {
        logEventFlag(eventName, false);
    }

    public static String getSessionId() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The same session JSON that callbackStringToJs delivers through a callback; here it is
        // returned directly and logged first.
        String sessionId = ConfigManager.getInstance().getSessionJson();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + sessionId);
        return sessionId;
    }

    public static String getUserId() {
        // UserInfo.getUid() is called once for the log line and again for the return value.
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + UserInfo.getUid());
        return UserInfo.getUid();
    }

    public static void storeValue(String key, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + value);
        ConfigManager.getInstance().requestOrder(key, value);
    }

    public static void removeValue(String key) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ConfigManager.getInstance().consumeIfPending(key);
    }

    public static boolean getBoolParam(String key, boolean defaultValue) {
        return ConfigManager.getInstance().getBoolean(key, defaultValue);
    }

    public static float getFloatParam(String key, float defaultValue) {
        return ConfigManager.getInstance().getFloat(key, defaultValue);
    }

    public static float getFloatSetting(String key) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Permission check first; on failure -1.0f is returned and AppHelper is never asked for
        // the foreground time, so callers must read -1.0f as the failure result.
        if (!checkPermission(StringDecoder.decode(new byte[]{}, ""))) {
            return -1.0f;
        }
        float foregroundTime = AppHelper.getForegroundTime(key);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + foregroundTime);
        return foregroundTime;
    }

    public static float getElapsedSeconds() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Float division by 1000f keeps the fraction: an elapsed value of 2500 becomes 2.5f rather
        // than 2.
        return AppRuntime.getElapsedSinceStart() / 1000f;
    }

    public static long getTimestamp() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Same server time that callbackLongValue delivers through a callback.
        return ConfigManager.getInstance().getServerTime();
    }

    public static void trackParamsEvent(String eventName, String params) {
        trackEventWithParams(eventName, params, false);
    }

    public static void postRect(String key, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The icon task is built on the caller's thread from the key and rectangle, then queued;
        // the method returns before it runs. The sibling methods below differ only in which task
        // class they create.
        AppRuntime.getHandler().post(new ShowIconForActivityTask(key, x, y, width, height));
    }

    public static void postRectFlagged(String key, int x, int y, int width, int height, boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        // Same as postRect but the task also receives the flag.
        AppRuntime.getHandler().post(new ShowAdFlyIconAutoTask(key, x, y, width, height, flag));
    }

    public static void postArea(String key, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        AppRuntime.getHandler().post(new ShowFlatAdsIconAutoTask(key, x, y, width, height));
    }

    public static void postBounds(String key, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        AppRuntime.getHandler().post(new ShowMediationIconAutoTask(key, x, y, width, height));
    }

    public static void postFrame(String key, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        AppRuntime.getHandler().post(new ShowOkSpinIconTask(key, x, y, width, height));
    }

    public static void postRegion(String key, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        AppRuntime.getHandler().post(new ShowCashCatIconTask(key, x, y, width, height));
    }

    public static void dispatchPairWithCount(String place, String name, int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + place + StringDecoder.decode(new byte[]{}, "") + name);
        // The task gets place, name and value; nothing is checked before queuing.
        AppRuntime.getHandler().post(new FetchByNetworkTask(place, name, value));
    }

    public static void trackEventWithParams(String eventName, String params, boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + flag);
        // TextUtils.isEmpty treats both null and "" as empty, so such params are logged as an
        // error and nothing is tracked.
        if (TextUtils.isEmpty(params)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Exceptions from EventTracker.trackJsonString are printed and swallowed, so the caller
        // never sees a failure.
        try {
            EventTracker.trackJsonString(eventName, params, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String eventName, String params, boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + params + StringDecoder.decode(new byte[]{}, "") + flag);
        // Same fixed-name filter as logEventFlag; a null name passes through to trackScreen.
        if (StringDecoder.decode(new byte[]{}, "").equals(eventName)) {
            return;
        }
        // The params string goes to EventTracker.trackScreen as is, with no empty check, unlike
        // trackEventWithParams.
        EventTracker.trackScreen(eventName, params, flag);
    }

    public static void recordEvent(String eventName, String params) {
        sendEvent(eventName, params, false);
    }

    public static void sendPair(String key, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Tracked synchronously on the caller's thread, whereas dispatchPair queues a
        // SendEventTask for the same pair.
        EventTracker.sendEvent(key, value);
    }

    public static void logBoolean(boolean flag) {
        // Only writes a log line; the flag has no other effect.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + flag);
    }

    public static void dispatchMapEvent(String eventName, String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // A null parse result drops the event after the log line; dispatchLookedUpMap substitutes
        // an empty map instead.
        Map map = AdsBridge.getInstance().parseStringMap(json);
        if (map != null) {
            AppRuntime.getHandler().post(new TrackEventTask(eventName, map));
        }
    }

    public static void dispatchMessage(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        // Each single-string dispatch method from here builds one task from the value and queues
        // it; the value is not checked, so null or empty strings reach the task unchanged.
        AppRuntime.getHandler().post(new LogInfoTask(value));
    }

    public static void dispatchCommand(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new LaunchMarketTask(value));
    }

    public static void dispatchData(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new OpenOfferTask(value));
    }

    public static void dispatchConfig(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new SetAnalyticsConfigTask(value));
    }

    public static void dispatchSetting(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new HidePromoSlotTask(value));
    }

    public static void dispatchState(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new HideFlatAdsIconTask(value));
    }

    public static void dispatchUpdate(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new LoadOkSpinIconTask(value));
    }

    public static void dispatchResult(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new HideOkSpinIconTask(value));
    }

    public static void dispatchRequest(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new OpenUrlTask(value));
    }

    public static void dispatchNotice(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new HideMediationIconTask(value));
    }

    public static void dispatchAction(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new OpenOkSpinInteractiveTask(value));
    }

    public static void dispatchPayload(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        // Creates the same task class as dispatchOption; this one also logs the value.
        AppRuntime.getHandler().post(new ShowRewardedVideoAdTask(value));
    }

    public static void dispatchQuery(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new HideCashCatIconTask(value));
    }

    public static void dispatchSignal(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new ShowPromoSlotTask(value));
    }

    public static void dispatchToken(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new ConsumeGSpaceOrderTask(value));
    }

    public static void dispatchRecord(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new HideAdFlyIconTask(value));
    }

    public static void dispatchReport(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new RemovePromoSlotTask(value));
    }

    public static void dispatchStatus(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new LoadMediationIconTask(value));
    }

    public static void dispatchOption(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new ShowRewardedVideoAdTask(value));
    }

    public static boolean isNetworkAvailable() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Synchronous check; callbackNetworkState reports the same result through a callback.
        return AppUtils.isNetworkConnected(AppRuntime.getContext());
    }

    public static void dispatchTextInt(final String key, final int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        // ToastTask receives both the key and the int value.
        AppRuntime.getHandler().post(new ToastTask(key, value));
    }

    public static void dispatchInt(final int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new NetOptTask(value));
    }

    public static void postIntValue(int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        AppRuntime.getHandler().post(new ShowAdTypeTask(value));
    }

    public static void dispatchNoArg() {
        // Queues StartSdkTask with no arguments and writes no log line.
        AppRuntime.getHandler().post(new StartSdkTask());
    }

    public static boolean hasPermission(String permission) {
        // Always uses the context lookup, so the usage-access path of checkPermission is never
        // taken here.
        return AppHelper.hasPermission(AppRuntime.getContext(), permission);
    }

    public static boolean checkPermission(String permission) {
        boolean granted;
        // One permission name is checked by a dedicated helper instead of the context lookup
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(permission)) {
            granted = AppHelper.hasUsageAccess();
        } else {
            granted = AppHelper.hasPermission(AppRuntime.getContext(), permission);
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + granted);
        return granted;
    }

    public static void dispatchIntPair(final int first, final int second) {
        // Both ints go to ScheduleTask unchanged.
        AppRuntime.getHandler().post(new ScheduleTask(first, second));
    }

    public static void dispatchStringInt(final String key, final int value) {
        // Queued, so the permission outcome is not returned here.
        AppRuntime.getHandler().post(new RequestPermissionTask(key, value));
    }

    public static String lookupString(String key, String defaultValue) {
        // ConfigManager supplies defaultValue when it has nothing for the key.
        return ConfigManager.getInstance().getString(key, defaultValue);
    }

    public static boolean isCached(String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
        // The answer comes from AdsBridge's icon-readiness check for the placement and is logged
        // before returning.
        boolean cached = AdsBridge.getInstance().isOkSpinIconReady(placement);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + cached);
        return cached;
    }

    public static boolean canPlayAd(String placement) {
        // The placement is used as the key of a ConfigManager boolean flag.
        return ConfigManager.getInstance().getBooleanFlag(placement);
    }

    public static void applyValue(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The value is forwarded synchronously to ConfigManager.onSessionChanged.
        ConfigManager.getInstance().onSessionChanged(value);
    }

    public static boolean isRewardedVideoReady(String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Pure check with no load request, unlike showRewardedVideo and callbackRewardedVideo.
        return AdsBridge.getInstance().hasRewardedVideo(placement);
    }

    public static boolean isLoaded(String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
        // Uses AdsBridge's interactive-readiness check for the placement.
        return AdsBridge.getInstance().isOkSpinInteractiveReady(placement);
    }

    public static boolean isConsentGranted() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Comes from ConfigManager.isBillingReady and matches what callbackConsent delivers.
        boolean granted = ConfigManager.getInstance().isBillingReady();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + granted);
        return granted;
    }

    public static boolean hasCachedEntry(String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Same AdsBridge.isAdReady check that callbackHasCached reports through a callback.
        return AdsBridge.getInstance().isAdReady(placement);
    }

    public static boolean showRewardedVideo(final String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // loadBanner runs before the readiness check whatever the outcome, so a false return still
        // leaves that request made.
        AdsBridge.getInstance().loadBanner(placement);
        if (!AdsBridge.getInstance().hasRewardedVideo(placement)) {
            return false;
        }
        // True means the show task was queued, not that the video has played.
        AppRuntime.getHandler().post(new RewardedVideoShowTask(placement));
        return true;
    }

    public static void showInterstitialAd(final String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // No readiness check here; the task is always queued.
        AppRuntime.getHandler().post(new ShowInterstitialTask(placement));
    }

    public static void removeEntry(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The value is passed to AdsBridge.setBannerPosition synchronously.
        AdsBridge.getInstance().setBannerPosition(value);
    }

    public static void init() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The flag is set before the task is queued, so it is already true during the delay and
        // when InitSdkTask runs.
        AdManager.getInstance().adShowing = true;
        // postDelayed with 10L defers start-up by at least ten milliseconds; configureAndInit
        // reaches this path after storing the user id.
        AppRuntime.getHandler().postDelayed(new InitSdkTask(), 10L);
    }

    public static void callbackStringToJs(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Each callback method computes its value on the calling thread and passes it, with the
        // callback object and a fixed decoded string, to CallBackToJS.
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), ConfigManager.getInstance().getSessionJson());
    }

    public static void callbackLongValue(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), ConfigManager.getInstance().getServerTime());
    }

    public static void callbackNetworkState(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), AppUtils.isNetworkConnected(AppRuntime.getContext()));
    }

    public static void callbackLocale(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Uses getLocaleString, so the trimmed locale is delivered and its log lines are written
        // too.
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), getLocaleString());
    }

    public static void callbackCountryCode(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), getCountryCode());
    }

    public static void callbackHasCached(Object callback, String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), AdsBridge.getInstance().isAdReady(placement));
    }

    public static void callbackConsent(Object callback) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), ConfigManager.getInstance().isBillingReady());
    }

    public static void callbackRewardedStatus(Object callback, String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        boolean hasRewardedVideo = AdsBridge.getInstance().hasRewardedVideo(placement);
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), hasRewardedVideo);
    }

    public static void callbackRewardedVideo(Object callback, final String placement) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Same load-then-check order as showRewardedVideo; the result reaches the callback before
        // CheckRewardedVideoTask is queued, and that task is queued only when a video is
        // available.
        AdsBridge.getInstance().loadBanner(placement);
        boolean hasRewardedVideo = AdsBridge.getInstance().hasRewardedVideo(placement);
        ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), hasRewardedVideo);
        if (hasRewardedVideo) {
            AppRuntime.getHandler().post(new CheckRewardedVideoTask(placement));
        }
    }

    public static void dispatchDefault() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Queues the task with no arguments.
        AppRuntime.getHandler().post(new InitializeAdServicesTask());
    }

    public static void showMediationDebugger() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Any exception from showDebugger is printed and swallowed, so the caller gets no error.
        try {
            AdsManager.showDebugger(AdManager.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(String message) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The message is passed to AdRevenueStore.reportError synchronously.
        AdRevenueStore.reportError(message);
    }

    public static String getDeviceInfo() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Returned unmodified from SdkUtils.
        return SdkUtils.getSystemInfo();
    }

    public static String getAppInfo() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        return SdkUtils.getVerInfo();
    }

    public static void flushPending() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Forwards to ConfigManager.fetchAll on the caller's thread.
        ConfigManager.getInstance().fetchAll();
    }

    public static String getAttribution() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        return AdjustTracker.getAttribution();
    }

    public static String getCountryCode() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Reads the default Locale rather than the resources configuration used by
        // getLocaleString, so the two come from different sources; getCountry() returns an empty
        // string when the locale has no region.
        String country = Locale.getDefault().getCountry();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + country);
        return country;
    }

    public static String getLocaleString() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Locale.toString() joins language, country and variant with underscores, for example
        // en_US.
        String locale = AppRuntime.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + locale);
        // An empty string skips the rewrite and is returned as is.
        if (!TextUtils.isEmpty(locale)) {
            // String.replace changes every occurrence of one fixed substring into another before
            // splitting.
            locale = locale.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // String.split treats its argument as a regular expression and drops trailing empty
            // parts.
            String[] split = locale.split(StringDecoder.decode(new byte[]{}, ""));
            // Keep only the first two parts of the locale
            if (split.length > 2) {
                // With three or more parts only the first two survive, joined by a fixed string:
                // parts a, b, c become a, the joiner, then b. Two or fewer parts leave the
                // replaced string as it is.
                locale = split[0] + StringDecoder.decode(new byte[]{}, "") + split[1];
            }
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + locale);
        return locale;
    }

    public static String getTrackingId() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The channel is resolved by the tracker class and logged before returning.
        String channel = AdjustTracker.resolveChannel();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + channel);
        return channel;
    }

    public static void forwardIntString(int groupId, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + groupId);
        try {
            // Exceptions are printed and swallowed, so the caller gets no sign that submission
            // failed.
            ConfigManager.getInstance().submitExchangeCode(groupId, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void forwardIntMap(int groupId, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + groupId);
        try {
            Map<String, String> map = AdsBridge.getInstance().parseStringMap(value);
            // A null or empty map is logged as an error with the raw value and nothing is
            // submitted; input that parses to {a=1} sends groupId and that map to submitExchange.
            if (map == null || map.isEmpty()) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
            } else {
                ConfigManager.getInstance().submitExchange(groupId, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void forwardIntPair(int groupId, String name, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + groupId);
        try {
            // groupId, name and value go to ConfigManager together; any exception is printed and
            // swallowed.
            ConfigManager.getInstance().sendEventWithParam(groupId, name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEventMap(String eventName, Map<String, String> map) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // A null map is dropped after the log line; otherwise the map is handed to the queued task
        // as given.
        if (map != null) {
            AppRuntime.getHandler().post(new TrackEventTask(eventName, map));
        }
    }

    public static void dispatchLookedUpMap(String place, String data, int count) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Map map = AdsBridge.getInstance().parseStringMap(data);
        // A null parse result becomes an empty HashMap, so this path always queues a task carrying
        // place and count but no entries.
        if (map == null) {
            map = new HashMap();
        }
        dispatchMapWithCount(place, map, count);
    }

    public static void dispatchMapWithCount(final String place, final Map<String, String> data, final int count) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The null check only matters for direct callers, since dispatchLookedUpMap never passes
        // null.
        if (data != null) {
            AppRuntime.getHandler().post(new TrackEventWithValueTask(place, data, count));
        }
    }

    public static void sendSignal(final String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        // Forwarded synchronously to ConfigManager.onRefresh.
        ConfigManager.getInstance().onRefresh(value);
    }

    public static void dispatchFlag(final String key, final boolean flag) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The key and flag go to SetAnalyticsEnabledTask, so the change takes effect only when the
        // task runs.
        AppRuntime.getHandler().post(new SetAnalyticsEnabledTask(key, flag));
    }

    public static void dispatchPair(final String key, final String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Queued version of sendPair: the pair is tracked later by SendEventTask instead of on the
        // caller's thread.
        AppRuntime.getHandler().post(new SendEventTask(key, value));
    }
}
