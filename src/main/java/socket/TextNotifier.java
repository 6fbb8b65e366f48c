package socket;

import Ue.ba_2;

class TextNotifier implements Runnable {
    final String text;
    final ManagedSocket socket;

    TextNotifier(ManagedSocket socket, String text) {
        this.socket = socket;
        this.text = text;
    }

    @Override
    public void run() {
        for (ba_2 listener : this.socket.mListeners) {
            listener.a(this.socket, text);
        }
    }
}
