package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.sdk.core.AppRuntime;

import gameserver.GameServer;

import java.net.ServerSocket;

import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private GameServer server;
    /**
     * URL of a port that was free when setUp ran, used as the unreachable host.
     */
    private String down;
    private ManagedSocket winner;
    private int allFailed;

    private final ConnectionManager.Callback callback = new ConnectionManager.Callback() {
        @Override
        public void onConnected(ManagedSocket socket, Response response) {
            winner = socket;
        }

        @Override
        public void onAllFailed() {
            allFailed++;
        }
    };

    @Before
    public void setUp() throws Exception {
        AppRuntime.setContext(RuntimeEnvironment.getApplication());
        server = new GameServer(0);
        try (ServerSocket free = new ServerSocket(0)) {
            down = "ws://localhost:" + free.getLocalPort();
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls for up to 500 rounds of about 10 ms (about 5 s), idling the main looper each round so
     * that work posted to it runs. done[0] only ends the loop.
     */
    private void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done[0] = winner != null || allFailed > 0;
            Thread.sleep(10);
        }
    }

    @Test
    public void theFirstRunRacesAllHostsTheFirstToOpenWinsAndIsTriedFirstNextTime() throws Exception {
        GameServer other = new GameServer(0);
        String[] hosts = {down, server.getUrl(), other.getUrl()};
        ConnectionManager manager = new ConnectionManager();
        manager.start(hosts, callback);
        await(new boolean[1]);
        assertEquals(ManagedSocket.State.CONNECTED, winner.getState());
        String best = winner.getUrl();
        // the race ends once no other host is still connecting: weights are kept, the others closed
        for (int i = 0; i < 200 && manager.getWeight(best) <= manager.getWeight(down); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.getWeight(best) > manager.getWeight(down));
        // Either server may win, so whichever did not is taken as the loser, and its connection
        // must be closed.
        GameServer loser = best.equals(server.getUrl()) ? other : server;
        for (int i = 0; i < 200 && loser.connectionCount() > 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, loser.connectionCount());

        // within five minutes the hosts are opened one after another, the best weight first
        winner.cancel();
        winner = null;
        manager.start(hosts, callback);
        await(new boolean[1]);
        assertEquals(best, winner.getUrl());
        other.stop();
    }

    @Test
    public void whenEveryHostIsDownAllFailedIsCalled() throws Exception {
        // Stopping the server makes its URL a second dead host.
        server.stop();
        new ConnectionManager().start(new String[]{down, server.getUrl()}, callback);
        await(new boolean[1]);
        // Both hosts are down, yet onAllFailed is called exactly once and no socket is reported.
        assertEquals(1, allFailed);
        assertEquals(null, winner);
    }
}
