/*
 * A lazily created singleton that stands between callers and PomeloManager's current client. It
 * registers route listeners and sends requests encoded as JSON. Registration and sending first
 * check that the manager holds a client, and they return quietly, or return false, when it does
 * not, so PomeloManager must be started first. Replies to requests reach the caller's callback
 * through RouteResponseListener, and pushes on subscribed routes reach the EventBus through
 * RoutePushListener.
 */
package pomelo.ads;

import android.util.Log;

import callbacks.ResponseListener;
import net.ResponseCallback;
import ads2.SessionManager;
import com.unity3d.sdk.core.JsonMapper;
import events.Event;
import strings.StringDecoder;

public class PomeloBridge implements Event {
    private static PomeloBridge INSTANCE = null;
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }
    public
    PomeloBridge() {
    }
    private void subscribeRoute(String eventName) {
        PomeloManager.getInstance().getClient().addRouteListener(eventName, new RoutePushListener(this, eventName));
    }
    private void registerListener(String route, ResponseListener callback) {
        if (!isAvailable()) return;
        PomeloManager.getInstance().getClient().addRouteListener(route, callback);
    }
    @Override
    public void onMessage(int type, Object obj) {
    }
    /**
     * Creates the instance on first call without any locking.
     */
    public static PomeloBridge getInstance() {
        if (INSTANCE == null)
            INSTANCE = new PomeloBridge();
        return INSTANCE;
    }
    public void init() {
    }
    private boolean isAvailable() {
        return PomeloManager.getInstance().getClient() != null;
    }
    /**
     * Subscribes four decoded route names, each with its own RoutePushListener so that each push
     * is tagged with the route it arrived on.
     */
    public void registerDefaultRoutes() {
        if (!isAvailable()) return;
        subscribeRoute(StringDecoder.decode(new byte[]{}, ""));
        subscribeRoute(StringDecoder.decode(new byte[]{}, ""));
        subscribeRoute(StringDecoder.decode(new byte[]{}, ""));
        subscribeRoute(StringDecoder.decode(new byte[]{}, ""));
    }
    /**
     * Returns false without sending when there is no client, or when useAuth is set and
     * SessionManager reports no login. Otherwise it serializes message to a JSON string and
     * returns the client's own result for the request, with the reply routed to callback.
     */
    public boolean sendRequest(String route, Object message, ResponseCallback callback, boolean useAuth) {
        if (!isAvailable()) return false;
        if (useAuth && !SessionManager.getInstance().isLoggedIn()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        return PomeloManager.getInstance().getClient().request(route, JsonMapper.gson().toJson(message), new RouteResponseListener(this, route, callback));
    }
    /**
     * Defaults useAuth to true, so this overload sends only for logged-in sessions.
     */
    public boolean sendRequest(String route, Object message, ResponseCallback callback) {
        return sendRequest(route, message, callback, true);
    }
}
