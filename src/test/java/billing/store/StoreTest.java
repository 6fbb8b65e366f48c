/*
 * Runs the shop end to end against a local GameServer that a Shop answers, with billing and Adjust
 * classes that record their calls. JUnit runs the jobs in name order, job1 to job6, and the
 * server's and shop's state carries from one job to the next. startOnce builds the shared server,
 * shop and game list only once, and the server is stopped after the class. The app is seen only
 * from outside, through the payloads the game adapter receives and the request bodies the server
 * records, waited for by polling.
 */
package billing.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.DefaultServers;

import java.net.URI;
import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.ConnectionController;
import ads2.SessionManager;
import ads2.SocketClient;
import analytics.EventTracker;
import app.adjust.AdjustTracker;
import app.ads.AbstractAdEventListener;
import app.ads.AdManagerImpl;
import billing.BillingFacade;
import dialog.ConfigManager;
import events.EventBus;
import gameserver.GameServer;
import gameserver.Shop;
import offerwall.OfferJsonBuilder;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;

/** The shop against the Play Billing stand-in and the game-server stand-in (on the server_urls port). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoreTest {
    /**
     * Shared by every job; being non-null also marks that setup has already run.
     */
    static GameServer server;
    static Shop shop;
    /** What reaches the game: every event's payload (the event names are hidden). */
    static final List<String> game = new CopyOnWriteArrayList<>();

    /**
     * Installed into AdManagerImpl so each event the app sends to the game is recorded; returning
     * true reports it as delivered.
     */
    static class Game extends AbstractAdEventListener {
        @Override
        protected boolean sendEvent(String eventName, String payload) {
            game.add(payload);
            return true;
        }
    }

    /**
     * Builds a paid purchase (purchaseState 1) with order id "GPA."+token and signature
     * "sig-"+token; token "t3" gives GPA.t3 and sig-t3, which job3 checks.
     */
    static Purchase purchase(String sku, String token) throws Exception {
        // the purchase's order id also under the hidden key the app reads it by
        return new Purchase(new JSONObject().put("", "GPA." + token).put("orderId", "GPA." + token)
                .put("productIds", new JSONArray().put(sku)).put("purchaseToken", token).put("purchaseState", 1).toString(), "sig-" + token);
    }

    /**
     * Polls at most 1000 rounds; each advances the main looper by 10 ms and sleeps 10 ms, about 10
     * s of wall time in all. Advancing runs main-thread callbacks and timers, and sleeping gives
     * other threads time. The final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));   // the main clock keeps pace
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A substring match over every payload received so far, including those from earlier jobs.
     */
    static boolean gameGot(String text) {
        for (String payload : game) {
            if (payload.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns each recorded request body that has the key, in arrival order; callers index it, for
     * example get(0) for the first.
     */
    static List<JSONObject> serverGot(String key) {
        List<JSONObject> found = new CopyOnWriteArrayList<>();
        for (GameServer.Request request : server.received) {
            if (request.body.has(key)) {
                found.add(request.body);
            }
        }
        return found;
    }

    @Before
    public void startOnce() throws Exception {
        // @Before runs before every job, but the static state survives, so setup happens only
        // once.
        if (server != null) {
            return;
        }
        Application application = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("", "on");   // the manifest switch for the Facebook logger; its key is hidden
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = metaData;
        AppRuntime.init(application);
        ServerClock.getInstance().init();   // as the SDK's start does
        AppRuntime.inForeground = true;
        // the app keeps the server list it read first: a session of an earlier test stays on its address
        boolean before = SessionManager.getInstance().getState() != SessionManager.State.INIT;
        // Reusing the old port lets a session left by an earlier test class reconnect to this
        // server; otherwise port 0 picks a free one.
        server = new GameServer(before ? URI.create(DefaultServers.urls[0]).getPort() : 0);
        // The server list points at the new server before the session's init reads it.
        DefaultServers.urls = new String[]{server.getUrl()};
        shop = new Shop(server);
        server.on(shop);
        // The catalog holds item 11 for gem and subscription 12 for vip; job2 checks that the
        // order request names item 11.
        shop.items.put(new JSONObject("{\"id\":11,\"details\":{\"productId\":\"gem\"}}"));
        shop.subscriptions.put(new JSONObject("{\"id\":12,\"details\":{\"productId\":\"vip\"}}"));
        // Play prices for both SKUs; job1 expects $0.99 and $4.99 in the game's catalog.
        BillingClient.setSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"),
                new SkuDetails("{\"productId\":\"vip\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}"));
        BillingClient.setPurchases();
        // Installed before the activity is built, so the first catalog payload is recorded.
        AdManagerImpl.getInstance().setAdapter(new Game());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().onActivityCreated(activity, null);   // Play billing and the shop's bus events
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.adid = "adjust-adid";   // the login waits for the attribution id
        Adjust.setAttribution(attribution);
        EventTracker.initWithDefaults(application);
        app.config.ConfigManager.getInstance().init();
        SocketClient.getInstance().init();
        ConnectionController.getInstance().init();
        SessionManager.getInstance().init();
        if (before) {
            ConfigManager.getInstance().onNetworkChanged();   // and reconnects now
        }
        await(() -> gameGot("gem"));   // the catalog reaches the game after the login (bus event 5)
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Frees the port once the last job has run.
        server.stop();
    }

    @Test
    public void job1_afterLoginTheGameGetsTheCatalogWithPlayPrices() throws Exception {
        // Setup waited only for gem, so vip is waited for on its own.
        assertTrue(serverGot("productIds").size() >= 1);
        await(() -> gameGot("vip"));
        JSONObject gem = null;
        JSONObject vip = null;
        for (String payload : game) {
            // Each payload is a JSON array; its first object's id tells the SKUs apart.
            if (payload.startsWith("[{\"id\":\"gem\"")) {
                gem = new JSONArray(payload).getJSONObject(0);
            } else if (payload.startsWith("[{\"id\":\"vip\"")) {
                vip = new JSONArray(payload).getJSONObject(0);
            }
        }
        assertEquals("$0.99", gem.getString("price"));
        assertEquals("$4.99", vip.getString("price"));
        // The title holds the product's Play JSON, not a display title.
        assertTrue(gem.getString("title").contains("price_amount_micros"));   // the product's Play JSON
        assertTrue(BillingFacade.isConnected());
    }

    @Test
    public void job2_anOrderOpensThePlayPurchaseFlowWhichDoesNotPayAndAnUnknownSkuIsRefused() throws Exception {
        // The order names item 11 and opens the Play flow, which completes nothing, so no
        // verification request with details follows.
        ConfigManager.getInstance().requestOrder("gem");
        await(() -> "gem".equals(BillingClient.getOpenFlowSku()));
        assertEquals(11, serverGot("itemId").get(0).getLong("itemId"));
        // The pause gives any further request time to arrive before the count is checked.
        Thread.sleep(200);
        assertTrue(serverGot("details").isEmpty());   // nothing paid, nothing to verify

        int asked = server.received.size();
        // "sword" is not in the catalog, so the number of requests must not grow.
        ConfigManager.getInstance().requestOrder("sword", "{\"level\":3}");
        Thread.sleep(200);
        assertEquals(asked, server.received.size());
    }

    @Test
    public void job3_aPaidPurchaseIsConsumedVerifiedGrantedAndReportedAndKeptUntilVerified() throws Exception {
        // Adjust is initialised here so that the purchase's revenue is tracked with the mapped
        // token.
        AdjustTracker.init(RuntimeEnvironment.getApplication(), "app-token");
        AdjustTracker.setGlobalParams(Map.of("", "adjust-purchase"));   // the revenue event's (hidden) name has a token
        BillingClient.completePurchase(purchase("gem", "t3"));
        await(() -> gameGot("\"purchaseToken\":\"t3\""));   // granted by the server's push (onPaidOrders)
        // The first verification body's details carry the Play signature and the app's package
        // name.
        JSONObject details = serverGot("details").get(0).getJSONObject("details");
        assertEquals("sig-t3", details.getString("signature"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), details.getString("packageName"));
        AdjustEvent revenue = Adjust.getTrackedEvents().get(Adjust.getTrackedEvents().size() - 1);
        assertEquals("adjust-purchase", revenue.eventToken);
        // The revenue and order id match the gem's price and the purchase's order id.
        assertEquals(0.99, revenue.revenue, 1e-9);
        assertEquals("GPA.t3", revenue.orderId);
        assertEquals(0.99, AppRuntime.getAppEventsLogger().getLoggedEvents().get(
                AppRuntime.getAppEventsLogger().getLoggedEvents().size() - 1).valueToSum, 1e-9);
        // A verified purchase leaves the pending map, which is keyed by order id, as "GPA.t4"
        // shows below.
        await(() -> BillingManager.getInstance().pendingPurchases.isEmpty());

        // a purchase the server can't verify yet stays pending, also across pause and resume
        JSONObject gem = shop.items.getJSONObject(0);
        // With gem taken out of the shop, the second verification (details count 2) finds no item;
        // the object is kept to put back.
        shop.items.remove(0);
        BillingClient.completePurchase(purchase("gem", "t4"));
        await(() -> server.received.size() > 0 && serverGot("details").size() == 2);
        Thread.sleep(200);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Pausing and resuming must not drop the unverified purchase.
        ConfigManager.getInstance().onActivityPaused(activity);
        ConfigManager.getInstance().onActivityResumed(activity);
        assertTrue(BillingManager.getInstance().pendingPurchases.containsKey("GPA.t4"));
        shop.items.put(gem);
        server.dropClients();   // the next login fetches the catalog, which sends it again
        // Once the catalog is sent again, verification succeeds, t4 is granted and the pending map
        // empties.
        await(() -> gameGot("\"purchaseToken\":\"t4\""));
        await(() -> BillingManager.getInstance().pendingPurchases.isEmpty());
    }

    @Test
    public void job4_aResyncedSubscriptionIsGrantedConsumedOnceAndTheServerClockFollowsTheServer() throws Exception {
        // Play now reports an owned vip subscription, s5, which the re-sync has to find.
        BillingClient.setPurchases(purchase("vip", "s5"));
        BillingFacade.queryPurchases();   // re-sync of the purchase history
        await(() -> gameGot("\"purchaseToken\":\"s5\""));
        // The newest verification body; its purchaseJson carries the package name.
        JSONObject verified = serverGot("details").get(serverGot("details").size() - 1).getJSONObject("details");
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),   // added under its hidden key
                new JSONObject(verified.getString("purchaseJson")).getString(""));
        // The shop's newest order is the one made for s5; its id is what gets consumed.
        JSONObject order = shop.orders.get(shop.orders.size() - 1);
        assertEquals("s5", order.getString("purchaseToken"));
        String orderId = order.getString("id");
        ConfigManager.getInstance().consumeIfPending(orderId);
        // The shop sets the order's status to 3 once it is consumed.
        await(() -> order.optInt("status") == 3);
        // Requests with an "id" are counted before the refused call; the count must stay the same.
        int consumptions = serverGot("id").size();
        ConfigManager.getInstance().consumeIfPending("not-a-number");   // refused before the server
        Thread.sleep(200);
        assertEquals(consumptions, serverGot("id").size());

        server.push("", new JSONObject().put("", 1_000_000_000_000L));   // server time, under its hidden key
        // The pushed server time must be taken up: getServerTime has to come within 60000 ms of
        // 1000000000000.
        await(() -> Math.abs(ConfigManager.getInstance().getServerTime() - 1_000_000_000_000L) < 60_000);
    }

    @Test
    public void job5_exchangeItemsAnExchangeAndItsOrderReachTheGame() throws Exception {
        // Exchange item 1 costs 100 with condition "lv5"; its type field does not appear in the
        // payload the game receives.
        shop.exchange.put(new JSONObject("{\"id\":1,\"cost\":100,\"condition\":\"lv5\",\"type\":1}"));
        ConfigManager.getInstance().fetchExchangeItems(List.of(1));
        await(() -> gameGot("[{\"id\":1,\"cost\":100,\"condition\":\"lv5\"}]"));
        Map<String, String> params = new HashMap<>();
        params.put("name", "Ann");
        // A submitted exchange comes back with status 0.
        ConfigManager.getInstance().submitExchange(1, params);
        await(() -> gameGot("{\"status\":0,\"type\":\"\",\"exchangeId\":1}"));
        ConfigManager.getInstance().submitExchangeCode(9, "CODE9");
        // Exchange 9 is unknown to the shop, so the result has status 4 and the shop's error text.
        await(() -> gameGot("{\"status\":4,\"type\":\"\",\"exchangeId\":9,\"err\":\"unknown exchange\"}"));
        ConfigManager.getInstance().fetchAll();
        // fetchAll returns the exchange orders; the submitted params arrive as a JSON string under
        // info, with amount 1.
        await(() -> gameGot("\"exchangeId\":1,\"type\":\"\",\"amount\":1,\"info\":\"{\\\"name\\\":\\\"Ann\\\"}\""));
    }

    @Test
    public void job6_theOfferWallStartsItsProviderAndTheGameGetsANetworksOffers() throws Exception {
        List<String> provider = new CopyOnWriteArrayList<>();
        // Records the provider's callbacks; a failure gets a prefix, so it can never equal the
        // expected list.
        OfferWallManager.getInstance().setListener(new OfferWallListener() {
            public void onOfferSuccess(String msg) {
                provider.add(msg);
            }

            public void onOfferFailure(String error) {
                provider.add("failed " + error);
            }
        });
        OfferWallManager.getInstance().init(RuntimeEnvironment.getApplication(), Map.of("", "wall-app"));   // id and key share a hidden key
        OfferWallManager.getInstance().handleReady("");   // the provider's (hidden) name
        // handleReady passes the app id to the listener as a success.
        assertEquals(List.of("wall-app"), provider);

        // One offer under the network "net", which fetchByNetwork asks for.
        shop.offers.put("net", new JSONArray().put(new JSONObject().put("id", "o1").put("title", "Play 5 levels")
                .put("icon", "https://cdn/o1.png").put("link", "https://offers/o1").put("urlTemplate", "https://track/o1")));
        List<String> messages = new CopyOnWriteArrayList<>();
        // The redeem listener receives the game's JSON built from the fetched offers.
        RedeemManager.getInstance().setListener(messages::add);
        OfferWallManager.getInstance().fetchByNetwork("wall", "net", 5);
        await(() -> !messages.isEmpty());
        // every key of the game's JSON is hidden, so each object keeps the last value put: the offers, the icon
        assertEquals("{\"\":[{\"\":\"https:\\/\\/cdn\\/o1.png\"}]}", messages.get(0));
        // OfferJsonBuilder keeps each offer's link by its id, though the game's JSON carries only
        // the icon.
        assertEquals("https://offers/o1", OfferJsonBuilder.getInstance().getOfferLink("o1"));
    }
}
