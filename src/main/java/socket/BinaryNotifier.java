/*
 * Handler task that passes one received binary frame to each listener registered on the
 * ManagedSocket. The ManagedSocket wrapper, not the raw OkHttp socket, is given as the source.
 */
package socket;

import okhttp3.WebSocketListener;
import okio.ByteString;

class BinaryNotifier implements Runnable {
    final ByteString bytes;
    final ManagedSocket socket;
    BinaryNotifier(ManagedSocket socket, ByteString bytes) {
        this.socket = socket;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onMessage(this.socket, bytes);
        }
    }
}
