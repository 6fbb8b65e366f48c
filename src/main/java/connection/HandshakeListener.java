package connection;

import org.json.JSONObject;

/** Told when the Pomelo handshake is done, with the server's handshake reply. */
public interface HandshakeListener {
    /**
     * Called after the ack is sent and heartbeats are scheduled, with the full reply.
     */
    void onInitialized(PomeloClient client, JSONObject result);
}
