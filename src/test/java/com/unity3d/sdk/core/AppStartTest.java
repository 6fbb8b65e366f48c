package com.unity3d.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.unity3d.sdk.api.core.v242.AdUnitActivity;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ExportJavaFunction;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdManager;
import app.ads.AdManagerImpl;
import app.ads.JsBridge;
import app.referrer.InstallReferrerTracker;
import billing.BillingFacade;
import ad.manager.InterstitialManager;
import ads3.AdsManager;
import dialog.ConfigManager;
import gameserver.GameServer;

/** The program's start: the manifest's Application, then its main activity, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebViewApp.class)
public class AppStartTest {
    private static GameServer server;

    /** The server on the setting's port, up before the app starts and connects. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = serve(3014);
    }

    static GameServer serve(int port) throws Exception {
        GameServer server = new GameServer(port);
        // The "" flag of 0.001 is what getFloatParam reads back in the script test.
        server.remoteConfig = new JSONObject().put("version", "1").put("flags", new JSONObject().put("", 0.001))
                .put("client", new JSONObject().put("ratio", 1));   // interstitials on
        return server;
    }

    /**
     * Where the app keeps an earlier test's server list, the server answers there and the app
     * connects at once; the ad units are given as the app's stored config would give them (its own
     * is hidden), before the main activity starts the ads.
     */
    @Before
    public void followTheAppsServerList() throws Exception {
        // This port comes from the first default server URL, which a previous test may have
        // redirected.
        int port = URI.create(DefaultServers.urls[0]).getPort();
        if (port != server.getPort()) {
            server.stop();
            server = serve(port);
            // This makes the app reconnect to the new server now instead of keeping the old
            // address.
            ConfigManager.getInstance().onNetworkChanged();
        }
        // This must run before any test builds the main activity, which starts the ads.
        AdsManager.initWithConsent(RuntimeEnvironment.getApplication(), Map.of("", "unit"), false);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Reads a private field declared on the owner's exact class. getDeclaredField does not see
     * superclass fields and throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Polls up to 1000 times, and each pass idles the main looper 10 ms and sleeps 10 ms of real
     * time. That gives the server's threads about 10 s. If the condition still fails, the assert
     * fails.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theApplicationStartsEveryPartAndTheMainActivityRunsThemAndReachesTheScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppRuntime.getContext());
        // The start began the install referrer connection on this Application (no Play Store here: it ended unavailable).
        Object referrerClient = field(InstallReferrerTracker.getInstance(), "referrerClient");
        assertSame(app, field(referrerClient, "mApplicationContext"));
        // The login must land before the activity is built.
        await(() -> server.logins > 0);

        AdUnitActivity activity = Robolectric.buildActivity(AdUnitActivity.class).setup().get();
        assertSame(activity, AdManager.getInstance().getActivity());
        assertSame(activity, AppRuntime.getCurrentActivity());
        assertTrue(AppRuntime.inForeground);
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());   // the first resume started the ad stack

        // The activity gave the native-to-script channel its delegate, ScriptChannel, which the script gets.
        AdManager.getInstance().adShowing = true;   // the script has started
        // Clearing first leaves onOrders' call as the only evaluated script.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        assertTrue(AdManagerImpl.getInstance().onOrders("[]"));
        // The orders string reaches the script as one quoted argument.
        assertEquals(List.of("(\"[]\")"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    /** A second game activity off the task root, which finishes at once, leaves the shared parts to the first. */
    @Test
    public void aSecondActivityOffTheTaskRootLeavesTheSharedParts() throws Exception {
        // This first activity is the task root and owns the shared parts.
        Robolectric.buildActivity(com.unity3d.sdk.api.core.v220.AdUnitActivity.class).setup();
        // Counting logins is not enough. The session must also have handled the reply before the
        // second activity starts.
        await(() -> server.logins > 0 && ads2.SessionManager.getInstance().isLoggedIn());   // its reply handled too
        ActivityController<com.unity3d.sdk.api.core.v220.AdUnitActivity> second =
                Robolectric.buildActivity(com.unity3d.sdk.api.core.v220.AdUnitActivity.class);
        // Because the second activity is not the task root, it finishes during setup.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().destroy();
        assertEquals(0, BillingFacade.getPriceAmountMicros("sku"));   // the first one's billing still answers
    }

    @Test
    public void theScriptDrivesTheNativePartsAndGetsTheirAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AdUnitActivity.class).setup();
        await(() -> server.logins > 0);
        JsBridge.init();
        // Lets the work that init posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        JsBridge.dispatchPair("level_end", "3");   // an analytics event
        // The analytics dispatch is posted to the main looper and is logged only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdRevenueStore").stream().anyMatch(item -> item.msg.equals("level_end 3")));

        assertEquals(0.001f, JsBridge.getFloatParam("", 0), 0);   // a read of the server's config (its keys are hidden: "")

        // An exchange: the script's code goes to the server, whose answer reaches the script.
        server.on((route, body) -> body.has("exchangeId") ? new JSONObject().put("code", 0).put("message", "ok") : null);
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        JsBridge.forwardIntString(7, "GIFT-2026");
        await(() -> server.received.stream().anyMatch(r -> r.body.optInt("exchangeId") == 7
                && r.body.optJSONObject("params").optString("").equals("GIFT-2026")));
        // The answer is embedded as a quoted string in the script call, so its quotes appear
        // escaped.
        await(() -> Cocos2dxJavascriptJavaBridge.evaluated.stream().anyMatch(js -> js.contains("\\\"exchangeId\\\":7")));

        // An interstitial, shown by MAX; its revenue JSON reaches the script (all its keys are hidden: "").
        long before = InterstitialManager.getInstance().getLastTimestamp();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        JsBridge.showInterstitialAd("level_end");
        await(() -> InterstitialManager.getInstance().getLastTimestamp() > before);
        // The expected call is {"":""} escaped inside a quoted argument.
        await(() -> Cocos2dxJavascriptJavaBridge.evaluated.contains("(\"{\\\"\\\":\\\"\\\"}\")"));

        // Device queries answered back to the script.
        ExportJavaFunction.answers.clear();
        // Each answer holds the callback name at index 0 and the value at index 2.
        JsBridge.callbackNetworkState("onNet");
        JsBridge.callbackCountryCode("onCountry");
        assertEquals("onNet", ExportJavaFunction.answers.get(0)[0]);
        assertEquals(true, ExportJavaFunction.answers.get(0)[2]);
        // The country is read from the default locale.
        assertEquals(Locale.getDefault().getCountry(), ExportJavaFunction.answers.get(1)[2]);
    }
}
