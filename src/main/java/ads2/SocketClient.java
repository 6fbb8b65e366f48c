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

    private String extractUid(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (!TextUtils.isEmpty(str) && str.contains(StringDecoder.decode(new byte[]{}, ""))) {
            String[] split = str.split(StringDecoder.decode(new byte[]{}, ""));
            if (split.length > 1) {
                String str2 = split[split.length - 1];
                if (AppUtils.isValidUid(str2)) {
                    return str2;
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

    private String resolveUid() {
        String uid = UserInfo.getUid();
        String str;
        if (!TextUtils.isEmpty(uid)) {
            str = extractUid(uid);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
            return str;
        } else if (this.overrideUid != null) {
            str = this.overrideUid;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
            return str;
        } else {
            str = AppUtils.getDefaultUid();
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
            return str;
        }
    }

    private void onClosed() {
        this.socket = null;
    }

    public void setOverrideUid(String str) {
        this.hasOverrideUid = true;
        this.overrideUid = str;
    }

    public void connect() {
        if (this.urls == null) {
            this.urls = new String[ConfigManager.getInstance().getUrls().length];
            String suffix = SdkContextHelper.isDebuggable(com.unity3d.sdk.core.c_2.getContext()) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            int i = 0;
            while (i < this.urls.length) {
                this.urls[i] = ConfigManager.getInstance().getUrls()[i] + suffix + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, "") + com.unity3d.sdk.core.j_2.ON();
                Logger.d(TAG, this.urls[i]);
                i++;
            }
        }
        ManagedSocket managedSocket = this.socket;
        this.socket = null;
        if (managedSocket != null) {
            managedSocket.recycle();
        }
        SessionManager.getInstance().prepare();
        ConnectionManager.getInstance().start(this.urls, new ConnectCallback(this));
    }

    public boolean sendBytes(byte[] bArr) {
        try {
            if (this.socket == null) {
                return false;
            }
            return this.socket.send(ByteString.of(bArr));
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

    boolean send(String str) {
        return this.socket == null ? false : this.socket.send(str);
    }

    @Override
  public void onClosed(final WebSocket webSocket, final int i, final String str) {
        if (this.socket == webSocket) {
            onClosed();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, "") + i + str);
            PomeloManager.getInstance().sendMessage(i, str);
            EventBus.getInstance().post(2, null);
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + i + str);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int i, String str) {
        if (this.socket == webSocket) {
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onOpen(final WebSocket webSocket, final Response response) {
        if (this.socket == webSocket) {
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            PomeloManager.getInstance().start();
        }
    }

    @Override
    public void onMessage(final WebSocket webSocket, final ByteString byteString) {
        if (this.socket == webSocket) {
            PomeloManager.getInstance().sendBuffer(byteString);
        }
    }

    @Override
  public void onFailure(final WebSocket webSocket, final Throwable th, @Nullable final Response response) {
        if (this.socket == webSocket) {
            onClosed();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            PomeloManager.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""));
            EventBus.getInstance().post(3, null);
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + th.getMessage());
        }
    }
}
