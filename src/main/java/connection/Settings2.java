package connection;

import org.json.JSONObject;

/** Told when the Pomelo handshake is done, with the server's handshake reply. */
public interface Settings2 {
    void onInitialized(DebugSettings2 client, JSONObject result);
}
