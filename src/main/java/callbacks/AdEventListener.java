package callbacks;

import packets.Packet;

/** Told of a reply to a request, or of a push on a route. */
public interface AdEventListener {
    void onResponse(Packet.Response msg);
}
