/*
 * Every outgoing package goes through send, which frames a Packet and writes it with
 * SocketClient's shared instance; incoming frames enter at onFrame, are split into packages and
 * are dispatched by type in onPacket. A request files its listener and route under a fresh id, so
 * onMessage can later choose the schema for the response and call that listener once. Pushes go to
 * the event listener and then to each listener added for their route. The handshake reply sets the
 * protobuf decoder and the heartbeat period, and recycle, reached from onClosed and onFailure,
 * stops the heartbeat and drops pending requests but keeps the route listeners and the decoder.
 */
package connection;

import android.os.Handler;
import android.util.Log;

import callbacks.ResponseListener;
import callbacks.PushListener;
import callbacks.ServerErrorListener;
import packets.Packet;
import wire.WireDecoder;

import ads2.SocketClient;
import com.unity3d.sdk.core.AppRuntime;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Pomelo protocol client over the game-server socket of ads2.SocketClient: handshake and
 * its ack, heartbeats at the interval the handshake reply gives, requests with ids and their
 * replies, pushes by route, and kick. It runs on the handler that the socket's
 * callbacks come on; as the heartbeat task it sends one heartbeat and schedules the next.
 */
public class PomeloClient implements Runnable {
    private static final String TAG = "Pomelo";

    private final Handler handler = AppRuntime.getHandler();
    /**
     * Push listeners by route, and a route may have several; recycle does not clear them.
     */
    private final Map<String, List<ResponseListener>> routeListeners = new HashMap<>();
    /**
     * Listener of each pending request by id, removed when its response arrives or on recycle.
     */
    private final Map<Integer, ResponseListener> callbacks = new HashMap<>();
    /**
     * Route of each pending request, kept because a response carries only its id; onMessage needs
     * the route to choose the protobuf schema.
     */
    private final Map<Integer, String> requestRoutes = new HashMap<>();
    private boolean verbose;
    private HandshakeListener initListener;
    private PushListener eventListener;
    private ServerErrorListener errorListener;
    /**
     * Built from the handshake's server protos; while it is null, every body is read as JSON text.
     */
    private WireDecoder decoder;
    /**
     * Heartbeat period in ms; zero means no heartbeat is scheduled.
     */
    private long heartbeatMs;
    /**
     * Pre-incremented in request, so the first three requests get ids 1, 2 and 3.
     */
    private int lastId;

    public void setVerboseLogging(boolean verbose) {
        this.verbose = verbose;
    }

    public void setInitListener(HandshakeListener listener) {
        this.initListener = listener;
    }

    public void setEventListener(PushListener listener) {
        this.eventListener = listener;
    }

    public void setErrorListener(ServerErrorListener listener) {
        this.errorListener = listener;
    }

    public void addRouteListener(String route, ResponseListener listener) {
        List<ResponseListener> listeners = routeListeners.get(route);
        if (listeners == null) {
            listeners = new LinkedList<>();
            routeListeners.put(route, listeners);
        }
        // Nothing checks for duplicates, so a listener added twice is called twice for each push.
        listeners.add(listener);
    }

    /** Starts the handshake on the open socket. */
    public void connect() {
        String hello = "{\"sys\":{\"type\":\"java\",\"version\":\"0.0.1\"},\"user\":{}}";
        // The server's answer is a HANDSHAKE package, handled in onPacket.
        send(Packet.HANDSHAKE, hello.getBytes(StandardCharsets.UTF_8));
    }

    public boolean request(String route, String json, ResponseListener listener) {
        int id = ++lastId;
        // The listener and route are filed before the send and stay even if send returns false,
        // until a response or recycle removes them.
        callbacks.put(id, listener);
        requestRoutes.put(id, route);
        return send(Packet.DATA, Packet.encodeMessage(id, Packet.REQUEST, route, json.getBytes(StandardCharsets.UTF_8)));
    }

    /** A frame that came from the server. */
    public void onFrame(ByteBuffer buffer) {
        for (Packet packet : Packet.decode(buffer)) {
            try {
                // Each package is handled on its own: one that throws is logged and reported to
                // the error listener, and the rest of the frame is still processed.
                onPacket(packet);
            } catch (Exception e) {
                Log.w(TAG, "unreadable package " + packet.type, e);
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        }
    }

    /** The socket closed with this code and reason. */
    public void onClosed(int code, String reason) {
        log("closed " + code + " " + reason);
        // Both closing paths end in recycle, so no heartbeat stays posted once the socket is gone.
        recycle();
    }

    /** The socket failed. */
    public void onFailure(String event) {
        log("failed " + event);
        recycle();
    }

    /** Stops the heartbeats and forgets the pending requests. */
    public void recycle() {
        // This object is itself the heartbeat Runnable, so this removes any heartbeat run still
        // posted.
        handler.removeCallbacks(this);
        callbacks.clear();
        requestRoutes.clear();
    }

    @Override
    public void run() {
        send(Packet.HEARTBEAT, new byte[0]);
        // Each run posts the next one, so the single postDelayed after the handshake keeps
        // heartbeats going until recycle removes them.
        handler.postDelayed(this, heartbeatMs);
    }

    private void onPacket(Packet packet) throws Exception {
        log("package " + packet.type + " of " + packet.body.length + " bytes");
        switch (packet.type) {
            case Packet.HANDSHAKE:
                JSONObject reply = new JSONObject(new String(packet.body, StandardCharsets.UTF_8));
                // A code other than 200, or no code at all (read as 0), throws, and onFrame turns
                // that into an error callback.
                if (reply.optInt("code") != 200) {
                    throw new IllegalStateException("handshake refused: " + reply);
                }
                JSONObject sys = reply.optJSONObject("sys");
                // Takes sys.protos.server only when every level exists; any missing level leaves
                // protos null.
                JSONObject protos = sys == null || sys.optJSONObject("protos") == null ? null : sys.optJSONObject("protos").optJSONObject("server");
                decoder = protos == null ? null : new WireDecoder(protos);
                // The ack goes out before the heartbeat is scheduled and before the init listener
                // is told.
                send(Packet.HANDSHAKE_ACK, new byte[0]);
                // A heartbeat of 3 seconds gives 3000 ms; a missing sys or heartbeat gives 0, and
                // then no heartbeat is scheduled.
                heartbeatMs = sys == null ? 0 : sys.optLong("heartbeat") * 1000;
                if (heartbeatMs > 0) {
                    handler.postDelayed(this, heartbeatMs);
                }
                if (initListener != null) {
                    initListener.onInitialized(this, reply);
                }
                break;
            case Packet.DATA:
                onMessage(Packet.decodeMessage(packet.body));
                break;
            case Packet.KICK:
                // A kick is logged and reported as an error; the socket is not closed here.
                log("kicked " + new String(packet.body, StandardCharsets.UTF_8));
                if (errorListener != null) {
                    errorListener.onError();
                }
                break;
            default:
                break;
        }
    }

    private void onMessage(Packet.Response msg) throws Exception {
        // A response's route comes from requestRoutes by id and is null for an unknown id, for
        // example after recycle; a push carries its own route.
        String route = msg.type == Packet.RESPONSE ? requestRoutes.remove(msg.id) : msg.route;
        msg.route = route;
        byte[] bytes = (byte[]) msg.body;
        // Protobuf decoding is used only when a decoder exists and its schema has the route;
        // otherwise the bytes are parsed as UTF-8 JSON text.
        if (decoder != null && route != null && decoder.getSchema().has(route)) {
            msg.body = new JSONObject(decoder.decode(route, bytes));
        } else {
            msg.body = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        }
        if (msg.type == Packet.RESPONSE) {
            // The callback is removed as it is taken, so it fires only once; responses never reach
            // the route listeners.
            ResponseListener callback = callbacks.remove(msg.id);
            if (callback != null) {
                callback.onResponse(msg);
            }
            return;
        }
        // A push reaches the event listener as JSON text before it reaches the route listeners.
        if (eventListener != null) {
            eventListener.onEvent(msg.body.toString());
        }
        List<ResponseListener> listeners = routeListeners.get(route);
        if (listeners != null) {
            // Iterating over a copy lets a listener add listeners for this route while it is being
            // called.
            for (ResponseListener listener : new LinkedList<>(listeners)) {
                listener.onResponse(msg);
            }
        }
    }

    private boolean send(int type, byte[] body) {
        // The result is whatever sendBytes returns for the framed package.
        return SocketClient.getInstance().sendBytes(new Packet(type, body).encode());
    }

    private void log(String message) {
        // Logs only after setVerboseLogging(true).
        if (verbose) {
            Log.v(TAG, message);
        }
    }
}
