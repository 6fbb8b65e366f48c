/*
 * Handler task that announces a successful handshake, with the server's upgrade response, to each
 * listener registered on the ManagedSocket. The socket is already CONNECTED when it runs.
 */
package socket;

import okhttp3.WebSocketListener;
import okhttp3.Response;

class OpenNotifier implements Runnable {
    final Response response;
    final ManagedSocket socket;
    OpenNotifier(ManagedSocket socket, Response response) {
        this.socket = socket;
        this.response = response;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onOpen(socket, response);
        }
    }
}
