package ads2;

import android.util.Log;

import codec.StringDecoder;
import socket.ConnectionManager;
import socket.ManagedSocket;
import dialog.ConfigManager;
import okhttp3.Response;

class ConnectCallback implements ConnectionManager.Callback {
    final SocketClient socketClient;

    ConnectCallback(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void onConnected(ManagedSocket socket, Response response) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ConfigManager.getInstance().trackStartupStep();
        this.socketClient.hasOverrideUid = false;
        this.socketClient.overrideUid = null;
        this.socketClient.mUrl = socket.getUrl();
        this.socketClient.socket = socket;
        this.socketClient.socket.addListener(this.socketClient);
        this.socketClient.onOpen(this.socketClient.socket, response);
    }

    @Override
    public void onAllFailed() {
        this.socketClient.onClosed(null, 0, "");
    }
}
