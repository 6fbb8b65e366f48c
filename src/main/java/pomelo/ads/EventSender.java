/*
 * Wraps each pushed event body in a new Reply and dispatches it on the EventBus as event type 8.
 * Any exception is printed, not thrown.
 */
package pomelo.ads;

import callbacks.PushListener;

class EventSender implements PushListener {
    final PomeloManager manager;
    EventSender(PomeloManager manager) {
        this.manager = manager;
    }
    @Override
    public void onEvent(String body) {
        try {
            protocol.Reply message = new protocol.Reply();
            message.body = body;
            events.EventBus.getInstance().dispatch(8, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
