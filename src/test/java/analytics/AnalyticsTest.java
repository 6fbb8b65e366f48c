/*
 * Tests the event tracker against a local HTTP server that records each request body and answers
 * from a queue of scripted replies. Events are tracked through EventTracker and the tests wait on
 * the recorded bodies. They cover queuing until a report server is handed over, batching, pausing,
 * retry after a refused batch and a new start sequence after a rejected one. The tracker's engine
 * and the session manager's initialized flag are reset before each test, so each test's init
 * starts over.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.session.SessionManager;

/**
 * Robolectric drives the main looper and activities while the HTTP server runs on real threads, so
 * tests block on the queues with timeouts.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private HttpServer server;
    private final BlockingQueue<String> arrived = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private String url;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A scripted reply is "CODE body": "500 {}" gives status 500 and body "{}"; an empty
            // queue gives 200 with {"":0}.
            String next = replies.poll();
            arrived.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = (next == null ? "200 {\"\":0}" : next).substring(4).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt((next == null ? "200" : next).substring(0, 3)), reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        // Both are static, so without this reset one test's tracker and session would carry into
        // the next.
        EventTracker.engine = null;
        Field started = SessionManager.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(null, false);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsQueueUntilTheReportServerIsHandedOverThenABatchIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventTracker.initWithDefaults(app);
        EventTracker.trackCount("level_start", 3);
        EventTracker.sendEvent("shop", "open");
        // Nothing may be posted yet, because no report server has been handed over.
        assertNull(arrived.poll(300, TimeUnit.MILLISECONDS));

        // Every pref key is hidden (""), so the token is stored last over the URL: hand the URL as both.
        EventTracker.postTimedEvent(7, url, url);
        idleMain();
        idleMain();
        String batch = arrived.poll(10, TimeUnit.SECONDS);
        assertTrue(batch, batch.contains("level_start") && batch.contains("\"total\":3") && batch.contains("shop"));

        EventTracker.setTrackingEnabled(false);
        EventTracker.trackCount("while_off", 1);
        // While tracking is off the event is held, and re-enabling it sends the held event.
        assertNull(arrived.poll(500, TimeUnit.MILLISECONDS));
        EventTracker.setTrackingEnabled(true);
        String later = arrived.poll(10, TimeUnit.SECONDS);
        assertTrue(later, later.contains("while_off"));
    }

    @Test
    public void sessionTimesReachTheEventLogAndPausingFlushesQueuedEvents() throws Exception {
        EventTracker.initWithDefaults(RuntimeEnvironment.getApplication());
        EventTracker.trackCount("queued_before_login", 1);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // 35 s of looper time gives one 30 s heartbeat and leaves 5 s until the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));   // one 30 s heartbeat

        new EventSubmitTask(7, url, url).run();   // the login hands over the server, its reload not yet run
        activity.pause().stop();
        String batch = arrived.poll(10, TimeUnit.SECONDS);
        assertTrue(batch, batch.contains("queued_before_login"));

        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdRevenueStore")) {
            // Session times are logged as " {} " followed by milliseconds; whole seconds are
            // compared.
            if (item.msg.startsWith(" {} ")) values.add(Long.parseLong(item.msg.substring(4)) / 1000 + " s");
        }
        // heartbeat, time since the heartbeat at pause, whole session when the last activity stops
        assertEquals(List.of("30 s", "5 s", "35 s"), values);
    }

    @Test
    public void aRefusedBatchIsSentAgainAndARejectedSequenceIsAskedForAnew() throws Exception {
        EventTracker.initWithDefaults(RuntimeEnvironment.getApplication());
        EventTracker.postTimedEvent(7, url, url);
        idleMain();
        idleMain();

        replies.add("500 {}");
        EventTracker.trackCount("refused", 1);
        // The 500 reply refuses this batch, so it is sent again with the next event.
        assertTrue(arrived.poll(10, TimeUnit.SECONDS).contains("refused"));
        EventTracker.trackCount("next", 1);
        String again = arrived.poll(10, TimeUnit.SECONDS);
        assertTrue(again, again.contains("refused") && again.contains("next"));

        // This reply's -1 rejects the sequence, so the next send asks for a start sequence, and
        // its "not json" answer leaves the reports queued.
        replies.add("200 {\"\":-1}");
        EventTracker.trackCount("rejected", 1);
        assertTrue(arrived.poll(10, TimeUnit.SECONDS).contains("rejected"));
        replies.add("200 not json");
        EventTracker.trackCount("after", 1);
        assertEquals(url, new JSONObject(arrived.poll(10, TimeUnit.SECONDS)).get(""));   // asks for a start sequence
        EventTracker.trackCount("later", 1);   // the unreadable start sequence kept the reports queued
        assertEquals(url, new JSONObject(arrived.poll(10, TimeUnit.SECONDS)).get(""));
        // The default reply to the second request gives a start sequence, and every queued report
        // then goes out in one batch.
        String resent = arrived.poll(10, TimeUnit.SECONDS);
        assertTrue(resent, resent.contains("rejected") && resent.contains("after") && resent.contains("later"));
    }
}
