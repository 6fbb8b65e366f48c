/*
 * Handler task that reports a completed close, with its code and reason, to each listener
 * registered when it runs. ManagedSocket has already set its state to CLOSED before posting it.
 */
package socket;

import okhttp3.WebSocketListener;

class CloseNotifier implements Runnable {
    final int code;
    final String reason;
    final ManagedSocket socket;
    CloseNotifier(ManagedSocket socket, int code, String reason) {
        this.socket = socket;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onClosed(socket, code, reason);
        }
    }
}
