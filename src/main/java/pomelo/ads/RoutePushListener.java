/*
 * Turns each server push on one route into a Reply that carries the body text and the route, then
 * dispatches it on the EventBus as event type 9 and then as type 16. A missing message or body is
 * dropped, and exceptions are printed, not thrown.
 */
package pomelo.ads;

import callbacks.ResponseListener;
import packets.Packet;

class RoutePushListener implements ResponseListener {
    final PomeloBridge bridge;
    final String route;

    RoutePushListener(PomeloBridge bridge, String route) {
        this.bridge = bridge;
        this.route = route;
    }

    @Override
    public void onResponse(Packet.Response msg) {
        try {
            if (msg != null && msg.getBody() != null) {
                String result = msg.getBody().toString();
                protocol.Reply message = new protocol.Reply();
                message.body = result;
                message.route = route;
                events.EventBus.getInstance().dispatch(9, message);
                events.EventBus.getInstance().dispatch(16, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
