package socket;

import Ue.ba_2;
import cf.j_2;

class BinaryNotifier implements Runnable {
    final j_2 bytes;
    final ManagedSocket socket;
    BinaryNotifier(ManagedSocket socket, j_2 bytes) {
        this.socket = socket;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        for (ba_2 listener : this.socket.mListeners) {
            listener.a(this.socket, bytes);
        }
    }
}
