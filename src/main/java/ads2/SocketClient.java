/*
 * Singleton WebSocket listener that builds the server URL list, starts connections through
 * ConnectionManager and forwards socket traffic to PomeloManager. connect builds the URLs once
 * from ConfigManager, recycles any previous socket, prepares the session manager and passes the
 * URLs with a ConnectCallback to ConnectionManager. Each listener callback first checks that the
 * event comes from the current socket, so events from a replaced socket are ignored. Close and
 * failure clear the socket, notify PomeloManager, post bus events 2 and 3, and report the error to
 * AdRevenueStore.
 */
package ads2;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;
import okio.ByteString;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import analytics.Logger;
import analytics.UserInfo;
import app.config.ConfigManager;
import events.EventBus;
import pomelo.ads.PomeloManager;
import stats.AdRevenueStore;
import socket.ConnectionManager;
import socket.ManagedSocket;
import strings.StringDecoder;
import app.util.AppUtils;
import sdk.SdkContextHelper;

public class SocketClient extends WebSocketListener {
    private static SocketClient INSTANCE = null;
    private static String TAG = "";
    ManagedSocket socket;
    String[] urls;
    String mUrl = "";
    boolean hasOverrideUid = false;
    String overrideUid = null;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Splits the value on a decoded separator and returns the last piece only if
     * AppUtils.isValidUid accepts it. An empty value, a value without the separator, a single
     * piece or an invalid last piece all yield an empty string.
     */
    private String extractUid(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else if (!TextUtils.isEmpty(value) && value.contains(StringDecoder.decode(new byte[]{}, ""))) {
            String[] parts = value.split(StringDecoder.decode(new byte[]{}, ""));
            if (parts.length > 1) {
                String last = parts[parts.length - 1];
                if (AppUtils.isValidUid(last)) {
                    return last;
                }
            }
        }
        return "";
    }

    public static SocketClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SocketClient();
        }
        return INSTANCE;
    }

    /**
     * A non-empty UserInfo uid always wins, even when extractUid turns it into an empty string.
     * Only without it is the override used, then the AppUtils default.
     */
    private String resolveUid() {
        String uid = UserInfo.getUid();
        String result;
        if (!TextUtils.isEmpty(uid)) {
            result = extractUid(uid);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
            return result;
        } else if (this.overrideUid != null) {
            result = this.overrideUid;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
            return result;
        } else {
            result = AppUtils.getDefaultUid();
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
            return result;
        }
    }

    private void clearSocket() {
        this.socket = null;
    }

    public void setOverrideUid(String uid) {
        this.hasOverrideUid = true;
        this.overrideUid = uid;
    }

    public void connect() {
        // Built on the first call only. Each entry is the configured base URL plus a suffix chosen
        // by whether the app is debuggable, two decoded parts and the build's URL tag.
        if (this.urls == null) {
            this.urls = new String[ConfigManager.getInstance().getUrls().length];
            String suffix = SdkContextHelper.isDebuggable(com.unity3d.sdk.core.AppRuntime.getContext()) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            int i = 0;
            while (i < this.urls.length) {
                this.urls[i] = ConfigManager.getInstance().getUrls()[i] + suffix + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, "") + com.unity3d.sdk.core.BuildSwitches.getUrlTag();
                Logger.d(TAG, this.urls[i]);
                i++;
            }
        }
        // Detaching the old socket before recycling makes its late callbacks fail the identity
        // check below.
        ManagedSocket managedSocket = this.socket;
        this.socket = null;
        if (managedSocket != null) {
            managedSocket.recycle();
        }
        // The session manager is prepared before ConnectionManager starts, so it is ready before
        // any connect callback.
        SessionManager.getInstance().prepare();
        ConnectionManager.getInstance().start(this.urls, new ConnectCallback(this));
    }

    /**
     * Returns false instead of throwing when no socket is current or the send fails.
     */
    public boolean sendBytes(byte[] bytes) {
        try {
            if (this.socket == null) {
                return false;
            }
            return this.socket.send(ByteString.of(bytes));
        } catch (Exception e) {
            return false;
        }
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void init() {
        PomeloManager.getInstance().init();
    }

    /**
     * Unlike sendBytes, an exception thrown by send is not caught here.
     */
    boolean send(String text) {
        return this.socket == null ? false : this.socket.send(text);
    }

    @Override
  public void onClosed(final WebSocket webSocket, final int code, final String reason) {
        // Only the current socket may clear state and raise events. A stale socket closing after a
        // reconnect is ignored.
        if (this.socket == webSocket) {
            clearSocket();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, "") + code + reason);
            PomeloManager.getInstance().onClosed(code, reason);
            EventBus.getInstance().post(2, null);
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + code + reason);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (this.socket == webSocket) {
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onOpen(final WebSocket webSocket, final Response response) {
        if (this.socket == webSocket) {
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            // The Pomelo layer starts only after the socket reports open.
            PomeloManager.getInstance().start();
        }
    }

    @Override
    public void onMessage(final WebSocket webSocket, final ByteString byteString) {
        if (this.socket == webSocket) {
            PomeloManager.getInstance().onMessage(byteString);
        }
    }

    @Override
  public void onFailure(final WebSocket webSocket, final Throwable error, @Nullable final Response response) {
        if (this.socket == webSocket) {
            clearSocket();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            PomeloManager.getInstance().onFailure(StringDecoder.decode(new byte[]{}, ""));
            EventBus.getInstance().post(3, null);
            // If the error has no message, Java string concatenation appends the text "null".
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + error.getMessage());
        }
    }
}
