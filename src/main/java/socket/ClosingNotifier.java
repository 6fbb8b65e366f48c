/*
 * Handler task that tells each registered listener the peer has started closing, with its code and
 * reason. Unlike the closed path, ManagedSocket changes no state before posting it.
 */
package socket;

import okhttp3.WebSocketListener;

class ClosingNotifier implements Runnable {
    final int code;
    final String reason;
    final ManagedSocket socket;
    ClosingNotifier(ManagedSocket socket, int code, String reason) {
        this.socket = socket;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onClosing(socket, code, reason);
        }
    }
}
