/*
 * Runs once the client's handshake finishes. It logs a decoded verbose message, tells
 * ConfigManager that the connection is up, then dispatches event type 1 with no payload on the
 * EventBus. The handshake result argument is not read.
 */
package pomelo.ads;

import dialog.ConfigManager;
import connection.PomeloClient;
import connection.HandshakeListener;
import android.util.Log;

import org.json.JSONObject;

import strings.StringDecoder;

class InitListener implements HandshakeListener {
    final PomeloManager manager;
    InitListener(PomeloManager manager) {
        this.manager = manager;
    }
    @Override
    public void onInitialized(PomeloClient client, JSONObject result) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ConfigManager.getInstance().onConnected();
        events.EventBus.getInstance().dispatch(1, null);
    }
}
