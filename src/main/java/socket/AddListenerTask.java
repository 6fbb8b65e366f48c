/*
 * Adds a listener to a ManagedSocket from a task posted to the socket's handler. A listener
 * already in the list is skipped, so each one appears at most once.
 */
package socket;

import okhttp3.WebSocketListener;

class AddListenerTask implements Runnable {
    final WebSocketListener listener;
    final ManagedSocket socket;
    AddListenerTask(ManagedSocket socket, WebSocketListener listener) {
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.socket.mListeners.contains(listener)) {
            return;
        }
        this.socket.mListeners.add(listener);
    }
}
