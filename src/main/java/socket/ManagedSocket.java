package socket;

import Ue.E_2;
import Ue.b_2;
import Ue.ba_2;
import Ue.r_2;
import Ue.v_2;
import cf.j_2;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ManagedSocket extends ba_2 implements E_2 {

    final List<ba_2> mListeners = new LinkedList<>();
    private final String mUrl;
    private final E_2 socket;
    private int mState = State.CONNECTING;

    public ManagedSocket(String url, ba_2 listener) {
        this.mUrl = url;
        this.mState = State.CONNECTING;
        this.addListener(listener);

        this.socket = new b_2()
                .newBuilder()
                .pingInterval(60L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
                .a(
                        new r_2.a_2().url(url).build(),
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
    public void a(E_2 webSocket, int code, String reason) {
        com.unity3d.sdk.core.c_2.getHandler().post(new CloseNotifier(this, code, reason));
    }

    @Override
    public void b(E_2 webSocket, int code, String reason) {
        this.mState = State.CLOSED;
        com.unity3d.sdk.core.c_2.getHandler().post(new ClosingNotifier(this, code, reason));
    }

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
    public boolean a(j_2 bytes) {
        return this.socket.a(bytes);
    }

    @Override
    public long queueSize() {
        return 0;
    }

    public void addListener(ba_2 listener) {
        // the listener is added on the handler's thread, like all callbacks
        com.unity3d.sdk.core.c_2.getHandler().post(new AddListenerTask(this, listener));
    }

    @Override
    public void a(E_2 webSocket, v_2 response) {
        this.mState = State.CONNECTED;
        com.unity3d.sdk.core.c_2.getHandler().post(new ResponseNotifier(this, response));
    }

    @Override
    public void a(E_2 webSocket, String text) {
        com.unity3d.sdk.core.c_2.getHandler().post(new TextNotifier(this, text));
    }

    @Override
    public void a(E_2 webSocket, j_2 bytes) {
        com.unity3d.sdk.core.c_2.getHandler().post(new BinaryNotifier(this, bytes));
    }

    @Override
    public void a(E_2 webSocket, Throwable error, @Nullable v_2 response) {
        this.mState = State.FAILURE;
        com.unity3d.sdk.core.c_2.getHandler().post(new FailureNotifier(this, error, response));
    }

    @Override
    public r_2 request() {
        return null;
    }

    public interface State {
        int CONNECTING = 48;
        int CONNECTED = 64;
        int CLOSED = 80;
        int FAILURE = 96;
    }
}
