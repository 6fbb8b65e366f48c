/*
 * Wraps an OkHttp WebSocket and acts as its own listener, reposting every OkHttp callback as a
 * notifier task onto the shared handler from AppRuntime, where the registered listeners are
 * called. The connection state is written on OkHttp's callback thread before the task is posted,
 * so a strategy calling getState from a notifier sees the new value. Clearing the listeners
 * detaches the strategy that opened the socket, so the socket's new owner can attach its own
 * listener.
 */
package socket;

import okhttp3.WebSocket;
import okhttp3.OkHttpClient;
import okhttp3.WebSocketListener;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ManagedSocket extends WebSocketListener implements WebSocket {

    /**
     * Notifier tasks walk this list on the handler thread, and AddListenerTask adds to it there.
     */
    final List<WebSocketListener> mListeners = new LinkedList<>();
    private final String mUrl;
    private final WebSocket socket;
    /**
     * Always one of the State constants.
     */
    private int mState = State.CONNECTING;

    public ManagedSocket(String url, WebSocketListener listener) {
        this.mUrl = url;
        this.mState = State.CONNECTING;
        // Posted before the OkHttp socket is created, so the first listener is queued ahead of any
        // notifier this socket posts later.
        this.addListener(listener);

        // Each socket builds its own client with 60-second pings, a 15-second connect timeout and
        // retry on connection failure. OkHttp starts connecting at once and reports to this
        // object.
        this.socket = new OkHttpClient()
                .newBuilder()
                .pingInterval(60L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
                .newWebSocket(
                        new Request.Builder().url(url).build(),
                        this
                );
    }

    public void clearListeners() {
        try {
            this.mListeners.clear();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // The state does not change while closing; only onClosed marks CLOSED.
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ClosingNotifier(this, code, reason));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.mState = State.CLOSED;
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new CloseNotifier(this, code, reason));
    }

    /**
     * Drops all listeners before cancelling, so any callback OkHttp posts afterwards reaches no
     * listener, although getState still changes if one arrives.
     */
    @Override
    public void cancel() {
        try {
            this.clearListeners();
            if (socket != null) {
                this.socket.cancel();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Starts a close handshake. The state changes only when OkHttp later reports onClosed or
     * onFailure.
     */
    @Override
    public boolean close(int code, String reason) {
        return this.socket.close(code, reason);
    }

    public int getState() {
        return mState;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * cancels connection, empty listeners.
     */
    public void recycle() {
        // Same steps as cancel.
        try {
            this.clearListeners();
            if (socket != null) {
                this.socket.cancel();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public boolean send(String text) {
        return this.socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return this.socket.send(bytes);
    }

    @Override
    public long queueSize() {
        return 0;
    }

    public void addListener(WebSocketListener listener) {
        // the listener is added on the handler's thread, like all callbacks
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new AddListenerTask(this, listener));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Set before posting, so listeners running in the notifier already see CONNECTED.
        this.mState = State.CONNECTED;
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new OpenNotifier(this, response));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new TextNotifier(this, text));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new BinaryNotifier(this, bytes));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, @Nullable Response response) {
        this.mState = State.FAILURE;
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new FailureNotifier(this, error, response));
    }

    @Override
    public Request request() {
        return null;
    }

    /**
     * Int constants. getState returns one of them, and checkAllFailed treats CLOSED and FAILURE as
     * finished.
     */
    public interface State {
        int CONNECTING = 48;
        int CONNECTED = 64;
        int CLOSED = 80;
        int FAILURE = 96;
    }
}
