package socket;

import Ue.ba_2;
import Ue.v_2;

class FailureNotifier implements Runnable {
    final Throwable error;
    final v_2 response;
    final ManagedSocket socket;
    FailureNotifier(ManagedSocket socket, Throwable error, v_2 response) {
        this.socket = socket;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        for (ba_2 listener : this.socket.mListeners) {
            listener.a(this.socket, error, response);
        }
    }
}
