/*
 * Handler task that passes one received text message to each listener registered on the
 * ManagedSocket, with the wrapper given as the source.
 */
package socket;

import okhttp3.WebSocketListener;

class TextNotifier implements Runnable {
    final String text;
    final ManagedSocket socket;

    TextNotifier(ManagedSocket socket, String text) {
        this.socket = socket;
        this.text = text;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onMessage(this.socket, text);
        }
    }
}
