package socket;

import Ue.ba_2;

class AddListenerTask implements Runnable {
    final ba_2 listener;
    final ManagedSocket socket;
    AddListenerTask(ManagedSocket socket, ba_2 listener) {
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
