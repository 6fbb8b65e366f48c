/*
 * Starts the app's SDK services once per process in a fixed order. A static flag turns every call
 * after the first into a no-op. The steps point report endpoints at the configured base URL, hook
 * attribution and lifecycle tracking, apply consent to event tracking, then call init on each
 * billing, ads, network and sync singleton in turn. A verbose log line and an event carrying a
 * SettingsMap are sent last.
 */
package com.unity3d.sdk.core;

import billing.store.ServerClock;
import billing.PurchaseManager;
import billing.store.BillingManager;
import billing.store.ExchangeManager;
import app.adjust.AdjustTracker;
import app.config.ConfigManager;
import app.revenue.RevenueTracker;
import app.util.AppHelper;
import analytics.EventTracker;
import analytics.Logger;
import ads2.SocketClient;
import ads2.ConnectionController;
import network.ConnectionMonitor;
import sdk.AdsBridge;
import codec.StringDecoder;
import consent.ConsentManager;
import extension.ExtensionManager;
import service.ServiceRegistry;
import ads2.SessionManager;
import sync.SyncManager;

import android.app.Application;
import android.util.Log;

import analytics.ReportEndpoints;

import com.google.gson.Gson;

public class SdkInitializer {

    /**
     * Log tag, produced by StringDecoder when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Static guard shared by both initialize overloads; once set to true it is never reset.
     */
    private static boolean initialized = false;

    /**
     * Delegates to JsonMapper, so callers outside the package reach the shared Gson through this
     * class.
     */
    public static Gson getGson() {
        return JsonMapper.gson();
    }

    /**
     * Short form that reads both ids from ConfigManager, passing the tertiary id as the ad user id
     * and the primary id as the Adjust token.
     */
    public static void initialize(Application application, boolean isDebug) {
        initialize(application, isDebug,
                ConfigManager.getInstance().getTertiaryId(),
                ConfigManager.getInstance().getPrimaryId());
    }

    public static void initialize(Application application, boolean isDebug, String adToUserId, String adjustToken) {
        // Flag is set before any step runs, so a second call returns immediately even while the
        // first is still in progress.
        if (initialized) return;
        initialized = true;

        EventTracker.doNothing(isDebug);

        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + ConfigManager.getInstance().getBaseUrl() + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, ""));

        ReportEndpoints.setCurrentHost(ConfigManager.getInstance().getBaseUrl());

        AdjustTracker.setOnAttributionChangedListener(new AttributionListener());

        lifecycle.LifecycleTracker.getInstance().register(application);

        // Tracking is turned off for restricted consent before AdjustTracker.init runs.
        if (ConsentManager.getInstance().isRestricted()) EventTracker.setTrackingEnabled(false);

        AdjustTracker.init(application, adjustToken);

        stats.AdRevenueStore.init(application, adToUserId);

        AdsBridge.getInstance().initialize(application);

        // The extension manager is attached only when ExtensionSwitch allows it; the init calls
        // after it run either way.
        if (ExtensionSwitch.isEnabled()) {
            ExtensionManager.getInstance().attach(application);
        }

        ServiceRegistry.getInstance().init();

        RevenueTracker.getInstance().init();

        SessionManager.getInstance().init();

        SyncManager.getInstance().init();

        ServerClock.getInstance().init();

        SocketClient.getInstance().init();

        ConnectionMonitor.getInstance().init();

        ConnectionController.getInstance().init();

        PurchaseManager.getInstance().init();

        BillingManager.getInstance().init();

        ExchangeManager.getInstance().init();

        // Logs one manifest meta-data value read through AppHelper, then sends a tracking event
        // with a new SettingsMap.
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + AppHelper.getMetaData(application, StringDecoder.decode(new byte[]{}, "")));
        SettingsMap settingsParams = new SettingsMap();
        EventTracker.trackMap(StringDecoder.decode(new byte[]{}, ""), settingsParams);
    }
}
