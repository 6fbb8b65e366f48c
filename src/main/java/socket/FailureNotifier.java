/*
 * Handler task that passes a connection or protocol failure, with its throwable and possibly null
 * HTTP response, to each listener registered on the ManagedSocket. The socket is already in the
 * FAILURE state when this runs.
 */
package socket;

import okhttp3.WebSocketListener;
import okhttp3.Response;

class FailureNotifier implements Runnable {
    final Throwable error;
    final Response response;
    final ManagedSocket socket;
    FailureNotifier(ManagedSocket socket, Throwable error, Response response) {
        this.socket = socket;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.socket.mListeners) {
            listener.onFailure(this.socket, error, response);
        }
    }
}
