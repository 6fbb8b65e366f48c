package packets;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Pomelo framing: a package is a type byte, a three-byte body length and the body; a data
 * package's body is a message: a flag byte (message type and route compression), a varint id
 * for requests and responses, the route for requests, notifies and pushes, then the body.
 */
public class Packet {
    public static final int HANDSHAKE = 1;
    public static final int HANDSHAKE_ACK = 2;
    public static final int HEARTBEAT = 3;
    public static final int DATA = 4;
    public static final int KICK = 5;

    public static final int REQUEST = 0;
    public static final int NOTIFY = 1;
    public static final int RESPONSE = 2;
    public static final int PUSH = 3;

    public final int type;
    public final byte[] body;

    public Packet(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    /**
     * The header is the type byte, then the body length as three big-endian bytes, so a body must
     * stay under 16,777,216 bytes. For example, a DATA package with a 300-byte body starts 04 00
     * 01 2C.
     */
    public byte[] encode() {
        ByteBuffer out = ByteBuffer.allocate(4 + body.length);
        out.put((byte) type).put((byte) (body.length >> 16)).put((byte) (body.length >> 8)).put((byte) body.length);
        return out.put(body).array();
    }

    /** The packages of one frame. */
    public static List<Packet> decode(ByteBuffer in) {
        List<Packet> packets = new ArrayList<>();
        while (in.remaining() >= 4) {
            int type = in.get() & 0xff;
            int length = (in.get() & 0xff) << 16 | (in.get() & 0xff) << 8 | (in.get() & 0xff);
            byte[] body = new byte[length];
            in.get(body);
            packets.add(new Packet(type, body));
        }
        return packets;
    }

    /**
     * The flag's compression bit is never set, so the route is always sent as text.
     */
    public static byte[] encodeMessage(int id, int type, String route, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type << 1);
        if (type == REQUEST || type == RESPONSE) {
            // The id is written as a varint: seven bits per byte, low bits first, with the high
            // bit set while more bytes follow. For example, 300 is AC 02. Notifies and pushes
            // carry no id.
            do {
                int low = id & 0x7f;
                id >>>= 7;
                out.write(id != 0 ? low | 0x80 : low);
            } while (id != 0);
        }
        // Responses carry no route. write(int) keeps only the low byte of the length, so a route
        // must be under 256 UTF-8 bytes.
        if (type != RESPONSE) {
            byte[] name = route.getBytes(StandardCharsets.UTF_8);
            out.write(name.length);
            out.write(name, 0, name.length);
        }
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** Reads a message; the body is left as bytes, for the client to read as JSON or protobuf. */
    public static Response decodeMessage(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        Response msg = new Response();
        int flag = in.get() & 0xff;
        // Bit 0 is route compression; bits 1 to 3 hold the message type.
        msg.type = (flag >> 1) & 0x07;
        if (msg.type == REQUEST || msg.type == RESPONSE) {
            int shift = 0;
            int b;
            do {
                b = in.get() & 0xff;
                msg.id |= (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
        }
        if (msg.type != RESPONSE) {
            if ((flag & 1) != 0) {
                // A compressed route is a two-byte code, kept as its decimal string.
                msg.route = String.valueOf(in.getShort() & 0xffff);
            } else {
                byte[] name = new byte[in.get() & 0xff];
                in.get(name);
                msg.route = new String(name, StandardCharsets.UTF_8);
            }
        }
        // Whatever remains is the body, which may be empty.
        byte[] body = new byte[in.remaining()];
        in.get(body);
        msg.body = body;
        return msg;
    }

    /** A message the server sent: a response (with the id of its request) or a push (with its route). */
    public static class Response {
        public int type;
        public int id;
        public String route;
        public Object body;

        public Object getBody() {
            return body;
        }
    }
}
