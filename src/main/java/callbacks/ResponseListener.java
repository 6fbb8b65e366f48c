package callbacks;

import packets.Packet;

/** Told of a reply to a request, or of a push on a route. */
public interface ResponseListener {
    /**
     * A reply goes only to its request's listener. A push goes to every listener of its route.
     */
    void onResponse(Packet.Response msg);
}
