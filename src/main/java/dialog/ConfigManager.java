/*
 * A single shared object that passes app-level calls on to the remote config, network option,
 * billing, exchange, session, ad and analytics singletons, so callers deal with one object. The
 * activity lifecycle hooks fan out to billing, ad revenue, attribution and ad managers, and post
 * numeric codes on the EventBus. Every track method ends in sendEvent, which builds a JSONObject
 * holding an event name, an optional duration and a first-launch flag, and hands it to
 * EventTracker. Update and notice dialogs are passed on to UpdateDialogManager.
 */
package dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import billing.BillingFacade;
import billing.store.BillingManager;
import billing.store.ExchangeManager;
import billing.store.ServerClock;
import config.NetOptManager;
import config.RemoteConfigManager;
import config.SessionManager;
import events.EventBus;
import analytics.EventTracker;
import app.adjust.AdjustTracker;
import app.referrer.InstallReferrerTracker;
import app.util.AppUtils;
import ads3.AdsManager;
import stats.AdRevenueStore;
import com.unity3d.sdk.core.AppRuntime;
import strings.StringDecoder;

public class ConfigManager {
    /**
     * Created when the class loads, so getInstance needs no locking and all callers share the same
     * counter.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    private long startTime = System.currentTimeMillis();
    /**
     * Raised once for each trackCountedStep call.
     */
    private int sessionCount = 0;

    /**
     * Private, so INSTANCE is the only instance there is.
     */
    private ConfigManager() {

    }

    /**
     * Read from AppRuntime, and attached by sendEvent to each event it sends.
     */
    private boolean isFirstLaunch() {
        return AppRuntime.isFirstLaunch();
    }

    public void applyServerSettings() {
        ads2.SessionManager.getInstance().applyServerSettings();
    }

    public void showUpdateDialog(String message, boolean exitApp, String pkg, String url) {
        UpdateDialogManager.getInstance().show(message, exitApp, pkg, url);
    }

    /**
     * The server's update or notice dialog: its message, whether dismissing it exits, and the
     * package or URL its button opens.
     */
    public void applyServerConfig(String pkg, boolean exitOnDismiss, String message, String url) {
        // The parameter order differs from showUpdateDialog: the package comes first here and is
        // moved to third place, so callers must keep message and pkg in the right slots.
        showUpdateDialog(message, exitOnDismiss, pkg, url);
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void initEventTracker(Application app) {
        // Initialize analytics tracker
        EventTracker.init(app, StringDecoder.decode(new byte[]{}, ""));
    }

    public void initInstallReferrer(Application app) {
        InstallReferrerTracker.getInstance().init(app);
    }

    /**
     * The remote config reads are passed through unchanged, so what comes back for an unknown id
     * is decided by RemoteConfigManager.
     */
    public String getString(String id, String defaultValue) {
        return RemoteConfigManager.getInstance().getString(id, defaultValue);
    }

    public boolean getBoolean(String id, boolean defaultValue) {
        return RemoteConfigManager.getInstance().getBoolean(id, defaultValue);
    }

    public float getFloat(String id, float defaultValue) {
        return RemoteConfigManager.getInstance().getFloat(id, defaultValue);
    }

    public boolean getBooleanFlag(String id) {
        return RemoteConfigManager.getInstance().getBooleanFlag(id);
    }

    public float getClientRatio() {
        return RemoteConfigManager.getInstance().getClientRatio();
    }

    public boolean isNetOptEnabled() {
        return NetOptManager.getInstance().isEnabled();
    }

    public void refreshNetOpt() {
        NetOptManager.getInstance().refresh();
    }

    public float getFullRatio() {
        return NetOptManager.getInstance().getFullRatio();
    }

    /**
     * Counts the call and sends a timed event.
     */
    public void trackCountedStep() {
        // The counter goes up before the event is sent, so a call whose send fails inside
        // sendEvent is still counted.
        sessionCount++;
        // Elapsed time since app start; sendEvent drops it unless it lies between 1 and 119999 ms.
        long duration = AppRuntime.getElapsedSinceStart();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), duration, isFirstLaunch());
    }

    /**
     * Sends a timed event.
     */
    public void trackStartupStep() {
        long duration = AppRuntime.getElapsedSinceStart();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), duration, isFirstLaunch());
    }

    /**
     * Sends two events without a duration.
     */
    public void trackUntimedEvents() {
        // Read once, so both events carry the same first-launch value.
        boolean firstLaunch = isFirstLaunch();

        // -1 fails the timeMs > 0 test in sendEvent, so neither event gets a duration field.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, firstLaunch);
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, firstLaunch);
    }

    /**
     * Sends a timed event.
     */
    public void trackLoadStep() {
        long duration = AppRuntime.getElapsedSinceStart();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), duration, isFirstLaunch());
    }

    /**
     * Sends a timed event.
     */
    public void trackReadyStep() {
        long duration = AppRuntime.getElapsedSinceStart();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), duration, isFirstLaunch());
    }

    /**
     * Sends a timed event.
     */
    public void trackEnterStep() {
        long duration = AppRuntime.getElapsedSinceStart();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), duration, isFirstLaunch());
    }

    public String getClientId() {
        return NetOptManager.getInstance().getClientId();
    }

    /**
     * Builds the payload field by field. A timeMs of 3500 is written, while 0, -1 or 120000 are
     * left out. Any exception, such as a JSONException from put, is caught and printed, so
     * tracking never throws back to the caller.
     */
    private void sendEvent(String eventName, long timeMs, boolean firstLaunch) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            // Only durations under two minutes are reported.
            if (timeMs > 0 && timeMs < 120000) {
                eventData.put(StringDecoder.decode(new byte[]{}, ""), timeMs);
            }
            // The flag key is added only when it is true, so on later launches it is missing
            // rather than false.
            if (firstLaunch) {
                eventData.put(StringDecoder.decode(new byte[]{}, ""), true);
            }

            EventTracker.trackWithData(StringDecoder.decode(new byte[]{}, ""), eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Despite its name, this sends nothing to EventTracker: it builds a string map and submits it
     * as an exchange under id. The key is always put, and the value only when it is neither null
     * nor empty.
     */
    public void sendEventWithParam(int id, String key, String value) {
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(new byte[]{}, ""), key);
        if (!TextUtils.isEmpty(value)) {
            params.put(StringDecoder.decode(new byte[]{}, ""), value);
        }

        submitExchange(id, params);
    }

    /**
     * This and the next two hooks do nothing.
     */
    public void prepare() {
        // Nothing to do.
    }

    public void onConnected() {
        // Nothing to do.
    }

    public void cleanup() {
        // Nothing to do.
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BillingManager.getInstance().attach(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        BillingFacade.release(activity);
    }

    /**
     * Code 7 is posted on the EventBus with no payload before each SDK is paused;
     * onActivityResumed does the same with code 6 before resuming them.
     */
    public void onActivityPaused(Activity activity) {
        EventBus.getInstance().notifyListeners(7,null);
        AdRevenueStore.onPause(activity);
        AdjustTracker.onPause();
        AdsManager.onPause(activity);
        BillingManager.getInstance().onPause(activity);

    }
    public void onActivityResumed(Activity activity) {
        EventBus.getInstance().notifyListeners(6, null);
        AdRevenueStore.onResume(activity);
        AdjustTracker.onResume();
        AdsManager.onResume(activity);
        BillingManager.getInstance().onResume(activity);
    }

    public void onNetworkChanged() {
        // Connectivity is checked when this is called and posted as a Boolean payload under code
        // 4.
        boolean connected = AppUtils.isNetworkConnected(AppRuntime.getContext());
        EventBus.getInstance().notifyListeners(4, connected);
    }

    public void requestOrder(String skuId, String payload) {
        BillingManager.getInstance().requestOrder(skuId, payload);
    }

    public boolean isBillingReady() {
        return BillingManager.getInstance().isReady();
    }

    public void onSessionChanged(String sessionId) {
        ExchangeManager.getInstance().onSessionChanged(sessionId);
    }

    public void requestOrder(String productId) {
        // Same as the two-argument form with an empty payload.
        requestOrder(productId, "");
    }

    public void consumeIfPending(String orderId) {
        BillingManager.getInstance().consumeIfPending(orderId);
    }

    public String getAppKey() {
        return SessionManager.getInstance().getAppKey();
    }

    /**
     * @see ExchangeManager#submitExchange(int, Map)
     */
    public void submitExchange(int exchangeId, Map<String, String> params) {
        ExchangeManager.getInstance().submitExchange(exchangeId, params);
    }

    /**
     * @see ExchangeManager#fetchExchangeItems(List)
     */
    public void fetchExchangeItems(List<Integer> conditions) {
        ExchangeManager.getInstance().fetchExchangeItems(conditions);
    }

    public void submitExchangeCode(int exchangeId, String code) {
        ExchangeManager.getInstance().submitExchangeCode(exchangeId, code);
    }

    public void fetchAll() {
        ExchangeManager.getInstance().fetchAll();
    }

    public void onRefresh(String eventId) {
        ExchangeManager.getInstance().onRefresh(eventId);
    }

    public String getSessionJson() {
        return SessionManager.getInstance().getSessionJson();
    }

    public long getServerTime() {
        return ServerClock.getInstance().getServerTime();
    }

    /**
     * Always returns false.
     */
    public boolean isSupported() {
        return false;
    }
}
