/*
 * Hands messages on the given Looper's thread to the shared EventQueue: a message whose what is 1
 * makes it flush its events, and any other message does nothing.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EngineHandler extends Handler {

    final EventQueue eventQueue;

    EngineHandler(EventQueue eventQueue, Looper looper) {
        super(looper);
        this.eventQueue = eventQueue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                eventQueue.flushEvents();
                break;
        }
    }
}
