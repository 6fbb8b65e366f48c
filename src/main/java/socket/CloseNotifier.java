package socket;

import Ue.ba_2;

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
        for (ba_2 listener : this.socket.mListeners) {
            listener.a(socket, code, reason);
        }
    }
}
