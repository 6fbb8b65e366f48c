/*
 * Runs one logged-in game-server session for the whole class against a local GameServer on a free
 * port, with the client's server list pointed at that port. The first startOnce call wires the bus
 * listeners, starts the socket client, connection controller and session manager, waits for the
 * login and snapshots the login body and the states seen so far. Every later test reuses that
 * session. Tests that drop the clients or change the server's replies wait for a fresh login, or
 * undo their change, so the session is usable again.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.DefaultServers;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

import analytics.EventTracker;
import analytics.UserInfo;
import config.RemoteConfigManager;
import events.EventBus;
import gameserver.GameServer;
import pomelo.ads.PomeloBridge;
import protocol.Reply;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game-server session against the stand-in server, on a free port that the server list is pointed at. */
@RunWith(RobolectricTestRunner.class)
public class GameServerSessionTest {
    /**
     * Static, together with the lists below, so the one server, its session and the recorded bus
     * traffic outlive each test instance; a non-null server marks the setup as done.
     */
    private static GameServer server;
    /**
     * Integer payloads of bus type 5 in arrival order; copy-on-write because they are added off
     * the test thread while the test reads them.
     */
    private static final List<Integer> states = new CopyOnWriteArrayList<>();
    /**
     * Each entry is {bus type, reply body} for a push delivered on type 8, 9 or 16.
     */
    private static final List<Object[]> pushes = new CopyOnWriteArrayList<>();
    private static JSONObject login;
    private static String loginStates;

    @Before
    public void startOnce() throws Exception {
        // @Before runs before every test, so this early return keeps the connection and login to a
        // single setup.
        if (server != null) {
            return;
        }
        Application application = RuntimeEnvironment.getApplication();
        AppRuntime.setContext(application);
        AppRuntime.inForeground = true;
        // Port 0 lets the system pick a free port, which getUrl then carries into the server list.
        server = new GameServer(0);
        DefaultServers.urls = new String[]{server.getUrl()};
        // Served to the client at login; the login test checks the version "7" and the netOpt
        // block reaching their stores.
        server.remoteConfig = new JSONObject().put("version", "7").put("netOptConfig", new JSONObject().put("mode", "fast"));
        AdjustAttribution attribution = new AdjustAttribution();
        // This adid is expected back as the login's appSignature.
        attribution.adid = "adjust-adid";
        Adjust.setAttribution(attribution);
        EventTracker.initWithDefaults(application);
        app.config.ConfigManager.getInstance().init();
        EventBus.getInstance().addListener((type, state) -> states.add((Integer) state), 5);
        for (int type : new int[]{8, 9, 16}) {
            EventBus.getInstance().addListener((t, msg) -> pushes.add(new Object[]{t, ((Reply) msg).body}), type);
        }
        SocketClient.getInstance().init();
        ConnectionController.getInstance().init();
        SessionManager.getInstance().init();
        await(() -> SessionManager.getInstance().isLoggedIn());
        // The first message the server received is the login request, kept for the login test's
        // field checks.
        login = server.received.get(0).body;
        // Taken now, before other tests clear or extend the shared states list.
        loginStates = states.toString();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Stops whatever server the field holds at the end, which is the replacement if the
        // reconnect test ran.
        server.stop();
    }

    /**
     * Polls up to 1500 times, each advancing the main looper's clock by 10 ms and sleeping 10 ms
     * of real time so socket threads can run; that gives up to about 15 s before the final assert
     * fails.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loginSendsTheDeviceAndStoresTheSessionCredentialsAndConfig() throws Exception {
        JSONObject appInfo = login.getJSONObject("appInfo");
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), appInfo.getString("appId"));
        assertEquals("adjust-adid", appInfo.getString("appSignature"));
        assertTrue(login.getJSONObject("device").has("manufacturer"));
        assertEquals("[33, 34, 35, 37]", loginStates);

        long uid = config.SessionManager.getInstance().getUid();
        // Masking with 0x7fffffffL clears the sign bit of the hash, so the expected uid is never
        // negative.
        assertEquals(appInfo.getString("installId").hashCode() & 0x7fffffffL, uid);
        assertEquals("key-" + appInfo.getString("appId"), config.SessionManager.getInstance().getAppKey());
        await(() -> UserInfo.getStoredUserId() == uid);
        assertEquals(config.SessionManager.getInstance().getToken(), UserInfo.getStoredToken());
        assertEquals("7", RemoteConfigManager.getInstance().getConfig().version);
        assertEquals("{\"mode\":\"fast\"}", NetOptCtrl.getInstance().getConfig());
        assertEquals(uid + "", NetOptCtrl.getInstance().getUid());
    }

    @Test
    public void aRefusedLoginIsReportedLeavesTheSessionLoggedOutAndRequestsAreRefused() throws Exception {
        int asked = server.received.size();
        // A mismatched appId makes the server refuse the next login; dropping the clients forces
        // the client to attempt it.
        server.appId = "another.game";
        server.dropClients();
        await(() -> server.received.size() > asked);
        // The refusal is seen only through this log line, so the test waits for it before reading
        // the state.
        await(() -> ShadowLog.getLogsForTag("AdRevenueStore").stream().anyMatch(log -> log.msg.endsWith("unknown app " + RuntimeEnvironment.getApplication().getPackageName())));
        assertEquals(SessionManager.State.LOGGING_IN, SessionManager.getInstance().getState());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertFalse(PomeloBridge.getInstance().sendRequest("", new JSONObject(), reply -> { }));

        // Restoring the appId and dropping again leaves a logged-in session for the tests that
        // follow.
        server.appId = null;
        server.dropClients();
        await(() -> SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void aLoginReplyWithoutTheInfoBlockStillLogsIn() throws Exception {
        // One-element array so the handler lambda reads a token the test can change later; null
        // makes the handler return null.
        String[] token = {"bare"};
        // Answers only login bodies, with uid 5 and the token but no info block.
        server.on((route, body) -> body.has("appInfo") && token[0] != null
                ? new JSONObject().put("code", 0).put("data", new JSONObject().put("uid", 5).put("token", token[0])) : null);
        states.clear();
        server.dropClients();
        await(() -> states.contains(SessionManager.State.LOGGED_IN));
        assertEquals("bare", config.SessionManager.getInstance().getToken());
        assertNotNull(config.SessionManager.getInstance().getAppKey());   // the stored key, as before any login

        // With the handler now returning null, the next login's reply must again give the session
        // its info block.
        token[0] = null;
        server.dropClients();
        await(() -> SessionManager.getInstance().isLoggedIn() && config.SessionManager.getInstance().getSession().info != null);
    }

    @Test
    public void requestsGetTheirReplyAndPushesReachTheBus() throws Exception {
        // Replies to bodies carrying an "item" field with ten times its length: "sword" has 5
        // characters, so the price is 50.
        server.on((route, body) -> body.has("item") ? new JSONObject().put("code", 0).put("price", body.getString("item").length() * 10) : null);
        Reply[] answer = new Reply[1];
        assertTrue(PomeloBridge.getInstance().sendRequest("", new Item("sword"), reply -> answer[0] = reply));
        await(() -> answer[0] != null);
        assertEquals(50, new JSONObject(answer[0].body).getInt("price"));

        pushes.clear();
        server.push("chat", new JSONObject().put("text", "hi"));
        server.push("", new JSONObject().put("order", 12));
        // The two pushes arrive as four bus events, checked in order as types 8, 8, 9 and 16.
        await(() -> pushes.size() >= 4);
        assertEquals(8, pushes.get(0)[0]);
        assertEquals("{\"text\":\"hi\"}", pushes.get(0)[1]);
        assertEquals(8, pushes.get(1)[0]);
        assertEquals(9, pushes.get(2)[0]);
        assertEquals(16, pushes.get(3)[0]);
        assertEquals("{\"order\":12}", pushes.get(3)[1]);
    }

    /**
     * Sent as the request body; its one field is what the handler tests for and measures.
     */
    static class Item {
        String item;

        Item(String item) {
            this.item = item;
        }
    }

    @Test
    public void whenTheServerGoesAwayTheControllerReconnectsWithBackoffAndOnANetworkChange() throws Exception {
        int logins = server.logins;
        states.clear();
        server.dropClients();
        await(() -> server.logins == logins + 1 && SessionManager.getInstance().isLoggedIn());
        // The first state after a drop is 36.
        assertEquals(36, (int) states.get(0));

        // the server stays away: the retries back off (1 s, 2 s, then 4 s)
        server.stop();
        states.clear();
        // Three 36 states mean the client went on retrying while nothing listened.
        await(() -> states.stream().filter(s -> s == 36).count() >= 3);
        JSONObject remoteConfig = server.remoteConfig;
        // Same port, so the client's server list still points at it; the remote config is carried
        // over for the next login.
        server = new GameServer(server.getPort());
        server.remoteConfig = remoteConfig;
        server.heartbeatSeconds = 1;
        long start = System.currentTimeMillis();
        network.ConnectionMonitor.getInstance().init();   // as the start registers it
        // A connectivity broadcast should start a reconnect at once, so the login must come within
        // 3 s instead of waiting out the next backoff.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> SessionManager.getInstance().isLoggedIn());
        assertTrue(System.currentTimeMillis() - start < 3000);
        // heartbeats go at the interval the handshake gave
        await(() -> server.heartbeats >= 2);
    }
}
