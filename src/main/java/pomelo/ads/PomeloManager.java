/*
 * Holds one process-wide PomeloClient behind a lazily created singleton. start replaces any
 * previous client and wires in handshake, push and error listeners. It then registers the default
 * routes through PomeloBridge, prepares ConfigManager and records the start time before
 * connecting. Socket callbacks for frames, failures and closes are passed to the current client
 * and dropped while none exists.
 */
package pomelo.ads;

import dialog.ConfigManager;
import connection.PomeloClient;
import okio.ByteString;
import analytics.Logger;
import strings.StringDecoder;

import java.nio.ByteBuffer;

public class PomeloManager {
    private static String TAG = "UnityAds_PomeloMgr";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }
    private static PomeloManager INSTANCE = null;
    private PomeloClient client;
    private long startTime = 0;
    public PomeloManager() {
    }
    public static PomeloManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PomeloManager();
        }
        return INSTANCE;
    }
    public PomeloClient getClient() {
        return client;
    }
    public void onFailure(String message) {
        if (client != null) {
            client.onFailure(message);
        }
    }
    /**
     * Returns the current time until start has recorded one, so any elapsed time measured from it
     * before start comes out near zero.
     */
    public long getStartTime() {
        return startTime > 0 ? startTime : System.currentTimeMillis();
    }
    public void onClosed(int code, String reason) {
        if (client != null) {
            client.onClosed(code, reason);
        }
    }
    public void init() {
        PomeloBridge.getInstance().init();
    }
    /**
     * Copies the okio ByteString into a new byte array and wraps it as a ByteBuffer for the
     * client's frame handling.
     */
    public void onMessage(ByteString bytes) {
        if (client != null) {
            client.onFrame(ByteBuffer.wrap(bytes.toByteArray()));
        }
    }

    /**
     * The old client is recycled first so that only one is live. Routes are registered after the
     * new client is stored, because registerDefaultRoutes checks getClient. connect runs last so
     * every listener is in place before any handshake or push can arrive.
     */
    public void start() {
        if (client != null) {
            client.recycle();
            client = null;
        }

        client = new PomeloClient();
        client.setVerboseLogging(Logger.getDebug());
        client.setInitListener(new InitListener(this));
        client.setEventListener(new EventSender(this));
        client.setErrorListener(new ErrorListener(this));
        PomeloBridge.getInstance().registerDefaultRoutes();
        ConfigManager.getInstance().prepare();
        startTime = System.currentTimeMillis();
        client.connect();
    }
}
