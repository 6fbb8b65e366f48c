/*
 * Turns the server's response to one request into a Reply that holds the body text and the request
 * route, then passes it to the caller's callback if one was given. A null response, null body or
 * null callback means no call is made. Any exception, including one thrown by the callback, is
 * printed and swallowed.
 */
package pomelo.ads;

import callbacks.ResponseListener;
import net.ResponseCallback;
import packets.Packet;

class RouteResponseListener implements ResponseListener {
    final PomeloBridge bridge;
    final String route;
    final ResponseCallback callback;

    RouteResponseListener(PomeloBridge bridge, String route, ResponseCallback callback) {
        this.bridge = bridge;
        this.route = route;
        this.callback = callback;
    }

    @Override
    public void onResponse(Packet.Response msg) {
        try {
            if (msg != null && msg.getBody() != null) {
                String result = msg.getBody().toString();
                protocol.Reply message = new protocol.Reply();
                message.body = result;
                message.route = route;
                if (callback != null) {
                    callback.onResponse(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
