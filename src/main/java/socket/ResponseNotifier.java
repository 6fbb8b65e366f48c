package socket;

import Ue.ba_2;
import Ue.v_2;

class ResponseNotifier implements Runnable {
    final v_2 response;
    final ManagedSocket socket;
    ResponseNotifier(ManagedSocket socket, v_2 response) {
        this.socket = socket;
        this.response = response;
    }

    @Override
    public void run() {
        for (ba_2 listener : this.socket.mListeners) {
            listener.a(socket, response);
        }
    }
}
